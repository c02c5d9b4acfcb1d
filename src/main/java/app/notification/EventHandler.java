package app.notification;

import java.util.Map;

/**
 * One callback per event kind. handleData receives a raw map, not a NotificationDetails.
 */
public interface EventHandler {

    void handleStart(NotificationDetails event);

    void handlePair(NotificationAction eventPair, NotificationDetails event);

    void handleStop(NotificationDetails event);

    void handlePause(NotificationDetails event);

    void handleData(Map<String, Object> data);
}
