/*
 * Stand-in for the closed Klevin ad SDK (com.tencent.klevin): the SDK set-up.
 */
package com.tencent.klevin;

public class KlevinConfig {
    public final String appId;
    public final int networkType;
    public final String fileProvider;

    KlevinConfig(Builder builder) {
        appId = builder.appId;
        networkType = builder.networkType;
        fileProvider = builder.fileProvider;
    }

    public static class Builder {
        public String appId;
        public int networkType;
        public String fileProvider;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder networkType(int networkType) {
            this.networkType = networkType;
            return this;
        }

        public Builder setFileProvider(String authority) {
            this.fileProvider = authority;
            return this;
        }

        public KlevinConfig build() {
            return new KlevinConfig(this);
        }
    }
}
