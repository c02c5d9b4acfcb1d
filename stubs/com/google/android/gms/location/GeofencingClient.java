// Stands in for Play services' GeofencingClient. Like the system service it keeps the app's
// registered geofences, each with the PendingIntent it reports to, and needs the fine location
// permission to add them. No location is watched: a test or run fires a geofence's transition
// with fireTransition, which sends its PendingIntent as Play services would.
package com.google.android.gms.location;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import com.google.android.gms.tasks.Task;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GeofencingClient {
    private static final Map<String, PendingIntent> registered = new LinkedHashMap<>();

    private final Context context;

    GeofencingClient(Context context) {
        this.context = context;
    }

    public Task<Void> addGeofences(GeofencingRequest request, PendingIntent pendingIntent) {
        if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return new Task<>(null, new SecurityException("Geofencing needs ACCESS_FINE_LOCATION"));
        }
        synchronized (registered) {
            for (Geofence geofence : request.getGeofences()) {
                registered.put(geofence.getRequestId(), pendingIntent);
            }
        }
        return new Task<>(null, null);
    }

    public Task<Void> removeGeofences(List<String> geofenceRequestIds) {
        synchronized (registered) {
            for (String id : geofenceRequestIds) registered.remove(id);
        }
        return new Task<>(null, null);
    }

    /** The ids of the registered geofences, in the order they were added. */
    public static List<String> getRegisteredIds() {
        synchronized (registered) {
            return new ArrayList<>(registered.keySet());
        }
    }

    /**
     * Reports a transition (Geofence.GEOFENCE_TRANSITION_*) of a registered geofence to its
     * PendingIntent. False when no geofence has this id.
     */
    public static boolean fireTransition(Context context, String requestId, int transition)
            throws PendingIntent.CanceledException {
        PendingIntent pendingIntent;
        synchronized (registered) {
            pendingIntent = registered.get(requestId);
        }
        if (pendingIntent == null) return false;
        Intent event = new Intent()
                .putExtra(GeofencingEvent.EXTRA_TRANSITION, transition)
                .putExtra(GeofencingEvent.EXTRA_IDS, new String[]{requestId});
        pendingIntent.send(context, 0, event);
        return true;
    }
}
