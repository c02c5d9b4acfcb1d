// Stands in for Firebase Cloud Messaging's RemoteMessage: a message to or from the server, an id
// and a map of string data.
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private final String messageId;
    private final Map<String, String> data;

    RemoteMessage(String messageId, Map<String, String> data) {
        this.messageId = messageId;
        this.data = Collections.unmodifiableMap(new HashMap<>(data));
    }

    public String getMessageId() { return messageId; }

    public Map<String, String> getData() { return data; }

    public static class Builder {
        private String messageId;
        private final Map<String, String> data = new HashMap<>();

        /** [to] addresses the message; there is no server to route it, so it is not kept. */
        public Builder(String to) { }

        public Builder setMessageId(String messageId) {
            this.messageId = messageId;
            return this;
        }

        public Builder setData(Map<String, String> data) {
            this.data.clear();
            this.data.putAll(data);
            return this;
        }

        public Builder addData(String key, String value) {
            data.put(key, value);
            return this;
        }

        public RemoteMessage build() { return new RemoteMessage(messageId, data); }
    }
}
