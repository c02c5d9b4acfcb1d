package app.notification;

import java.util.Map;

/**
 * One callback per event kind. handleData receives a raw map, not an Event.
 */
public interface EventHandler {

    void handleStart(Event event);

    void handlePair(EventPair eventPair, Event event);

    void handleStop(Event event);

    void handlePause(Event event);

    void handleData(Map<String, Object> data);
}
