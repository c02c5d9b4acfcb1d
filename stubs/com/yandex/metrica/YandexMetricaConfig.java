// Stands in for com.yandex.metrica.YandexMetricaConfig (AppMetrica analytics, served only as an
// AAR): the settings the app activates analytics with.
package com.yandex.metrica;

public class YandexMetricaConfig {
    public final String apiKey;
    public final String appVersion;
    public final boolean nativeCrashReporting;
    public final boolean locationTracking;

    private YandexMetricaConfig(Builder builder) {
        apiKey = builder.apiKey;
        appVersion = builder.appVersion;
        nativeCrashReporting = builder.nativeCrashReporting;
        locationTracking = builder.locationTracking;
    }

    public static Builder newConfigBuilder(String apiKey) {
        return new Builder(apiKey);
    }

    public static class Builder {
        private final String apiKey;
        private String appVersion;
        private boolean nativeCrashReporting = true;
        private boolean locationTracking = true;

        private Builder(String apiKey) {
            this.apiKey = apiKey;
        }

        public Builder withNativeCrashReporting(boolean enabled) {
            nativeCrashReporting = enabled;
            return this;
        }

        public Builder withLocationTracking(boolean enabled) {
            locationTracking = enabled;
            return this;
        }

        public Builder withAppVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public YandexMetricaConfig build() {
            return new YandexMetricaConfig(this);
        }
    }
}
