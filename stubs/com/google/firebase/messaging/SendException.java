// Stands in for Firebase Cloud Messaging's SendException: an upstream message that could not be
// sent, with the reason's code (2: the message is too big).
package com.google.firebase.messaging;

public class SendException extends Exception {
    public static final int ERROR_SIZE = 2;

    private final int errorCode;

    public SendException(int errorCode) {
        super("Upstream message not sent, error " + errorCode);
        this.errorCode = errorCode;
    }

    public int getErrorCode() { return errorCode; }
}
