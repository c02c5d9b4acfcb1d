// Stands in for Play services' GeofencingEvent: the geofences that a geofence intent reports, as
// GeofencingClient.fireTransition writes them.
package com.google.android.gms.location;

import android.content.Intent;
import java.util.ArrayList;
import java.util.List;

public final class GeofencingEvent {
    static final String EXTRA_TRANSITION = "com.google.android.location.intent.extra.transition";
    static final String EXTRA_IDS = "com.google.android.location.intent.extra.geofence_list";

    private final List<Geofence> triggeringGeofences = new ArrayList<>();

    private GeofencingEvent(Intent intent) {
        String[] ids = intent.getStringArrayExtra(EXTRA_IDS);
        if (ids != null) {
            for (String id : ids) {
                triggeringGeofences.add(new Geofence(id));
            }
        }
    }

    /** Null when the intent is not a geofence intent. */
    public static GeofencingEvent fromIntent(Intent intent) {
        return intent.hasExtra(EXTRA_TRANSITION) ? new GeofencingEvent(intent) : null;
    }

    public List<Geofence> getTriggeringGeofences() {
        return triggeringGeofences;
    }
}
