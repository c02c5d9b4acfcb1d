package app.courier

/** The parcel a courier sends, under the name the FCM code uses. */
typealias Parcel = UpstreamParcel
