// Stands in for Firebase Cloud Messaging's FirebaseMessagingService: the app's service that hears
// of downstream messages, new tokens and how upstream sends ended. FirebaseMessaging (the
// stand-in) creates the one the manifest declares for com.google.firebase.MESSAGING_EVENT.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.IBinder;

import java.util.List;

public abstract class FirebaseMessagingService extends Service {
    public static final String ACTION = "com.google.firebase.MESSAGING_EVENT";

    public void onMessageReceived(RemoteMessage message) {}

    public void onNewToken(String token) {}

    public void onMessageSent(String messageId) {}

    public void onSendError(String messageId, Exception exception) {}

    @Override
    public IBinder onBind(Intent intent) { return null; }

    /** The app's messaging service as the manifest names it, created on [context]; null if none. */
    static FirebaseMessagingService create(Context context) {
        Intent intent = new Intent(ACTION).setPackage(context.getPackageName());
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(intent, 0);
        if (services.isEmpty()) return null;
        try {
            FirebaseMessagingService service = (FirebaseMessagingService)
                    Class.forName(services.get(0).serviceInfo.name).getDeclaredConstructor().newInstance();
            service.attachBaseContext(context);
            service.onCreate();
            return service;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Messaging service can't be created", e);
        }
    }
}
