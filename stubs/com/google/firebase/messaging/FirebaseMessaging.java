// Stands in for Firebase Cloud Messaging's FirebaseMessaging. There is no server: it hands out a
// device token, keeps the topics subscribed and the upstream messages sent where a test or run
// can read them, tells the app's messaging service how each send ended (sent, or the
// SendException a test asked for with failNextSend), and delivers downstream messages to that
// service with deliver. The service hears on a thread of the stand-in's own, as with the real one,
// and a send's result a moment after the send, as it comes back from the server.
package com.google.firebase.messaging;

import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class FirebaseMessaging {
    private static final long SEND_RESULT_DELAY_MS = 50;
    private static final Map<Context, FirebaseMessaging> instances = new HashMap<>();

    private final Context context;
    private final String token = UUID.randomUUID().toString();
    private final List<RemoteMessage> sentMessages = new CopyOnWriteArrayList<>();
    private final Set<String> topics = new CopyOnWriteArraySet<>();
    private final ScheduledExecutorService serviceThread = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "firebase-messaging");
        thread.setDaemon(true);
        return thread;
    });
    private FirebaseMessagingService service;
    private volatile Integer nextSendError;

    private FirebaseMessaging(Context context) {
        this.context = context;
    }

    /**
     * The instance of [context]'s application; a new application gets a new one (and token), and
     * an earlier application keeps its own.
     */
    public static synchronized FirebaseMessaging getInstance(Context context) {
        return instances.computeIfAbsent(context.getApplicationContext(), FirebaseMessaging::new);
    }

    public String getToken() { return token; }

    public void subscribeToTopic(String topic) { topics.add(topic); }

    public Set<String> getTopics() { return topics; }

    public void send(RemoteMessage message) {
        sentMessages.add(message);
        Integer error = nextSendError;
        nextSendError = null;
        toService(SEND_RESULT_DELAY_MS, service -> {
            if (error == null) service.onMessageSent(message.getMessageId());
            else service.onSendError(message.getMessageId(), new SendException(error));
        });
    }

    /** The upstream messages sent, oldest first. */
    public List<RemoteMessage> getSentMessages() { return sentMessages; }

    /** The next send fails with a SendException of [errorCode]. */
    public void failNextSend(int errorCode) { nextSendError = errorCode; }

    /** Delivers a downstream message to the app's messaging service. */
    public void deliver(RemoteMessage message) { toService(0, service -> service.onMessageReceived(message)); }

    private interface ServiceCall { void run(FirebaseMessagingService service); }

    private void toService(long delayMs, ServiceCall call) {
        serviceThread.schedule(() -> {
            synchronized (this) {
                if (service == null) service = FirebaseMessagingService.create(context);
            }
            if (service != null) call.run(service);
        }, delayMs, TimeUnit.MILLISECONDS);
    }
}
