// Stands in for com.yandex.metrica.YandexMetricaConfig (AppMetrica analytics, served only as an
// AAR): the settings the app activates analytics with. The stand-in sends nothing, so only the app
// version, which it logs, is kept.
package com.yandex.metrica;

public class YandexMetricaConfig {
    final String appVersion;

    private YandexMetricaConfig(String appVersion) {
        this.appVersion = appVersion;
    }

    public static Builder newConfigBuilder(String apiKey) {
        return new Builder();
    }

    public static class Builder {
        private String appVersion;

        private Builder() {
        }

        public Builder withNativeCrashReporting(boolean enabled) {
            return this;
        }

        public Builder withLocationTracking(boolean enabled) {
            return this;
        }

        public Builder withAppVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public YandexMetricaConfig build() {
            return new YandexMetricaConfig(appVersion);
        }
    }
}
