package app.util.rx

/** RxRelay 2's PublishRelay under the package the SDK's code imports it from. */
typealias PublishRelay<T> = com.jakewharton.rxrelay2.PublishRelay<T>
