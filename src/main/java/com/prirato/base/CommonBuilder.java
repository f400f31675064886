/*
 * Holds the five start-up values that PriraTo.init reads. The Builder collects them through
 * chained setters, and build copies them into an immutable object, so later setter calls on the
 * same Builder don't change an object already built.
 */
package com.prirato.base;

/**
 * The settings PriraTo.init starts with, made through its Builder.
 */
public class CommonBuilder {

    private final String appId;
    private final String appKey;
    private final String hostUrl;
    private final String deviceId;
    private final String channel;

    private CommonBuilder(Builder builder) {
        appId = builder.appId;
        appKey = builder.appKey;
        hostUrl = builder.hostUrl;
        deviceId = builder.deviceId;
        channel = builder.channel;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getHostUrl() {
        return hostUrl;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getChannel() {
        return channel;
    }

    /**
     * Any setter left uncalled leaves its value null. init fails at once only when the app id or
     * the host URL is empty.
     */
    public static class Builder {

        private String appId;
        private String appKey;
        private String hostUrl;
        private String deviceId;
        private String channel;

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder setHostUrl(String hostUrl) {
            this.hostUrl = hostUrl;
            return this;
        }

        public Builder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        /**
         * Each call makes a new CommonBuilder from the current values, so one Builder can build
         * several.
         */
        public CommonBuilder build() {
            return new CommonBuilder(this);
        }
    }
}
