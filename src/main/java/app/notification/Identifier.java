/*
 * Mutable holder of an id kind and its value, plus optional device, app and token fields that
 * callers fill in directly.
 */
package app.notification;

/**
 * An id of a given {@link IdType} together with its value.
 */
public class Identifier {
    public IdType type;

    public String value;

    public String adId;

    public String customId;

    public String fcmToken;

    public String pushedId;

    public String deviceId;

    public String data;

    public String pusheVersion;

    public String appName;

    public String appVersion;

    public enum IdType {
        AD_ID, DEVICE_ID, CUSTOM_ID
    }

    public static Identifier forCustomId(String customId) {
        return new Identifier(Identifier.IdType.CUSTOM_ID, customId);
    }

    public static Identifier forDeviceId(String deviceId) {
        return new Identifier(Identifier.IdType.DEVICE_ID, deviceId);
    }

    /**
     * Returns this so calls can be chained, e.g. Identifier.forDeviceId(id).setData(json).
     */
    public Identifier setData(String dbData) {
        this.data = dbData;
        return this;
    }

    /**
     * Sets only type and value; every other String field stays null until assigned.
     */
    public Identifier(IdType idType, String value) {
        this.value = value;
        this.type = idType;
    }
}
