/*
 * Stand-in for the closed KS ad SDK (com.kwad.sdk.api): what a request asks for.
 */
package com.kwad.sdk.api;

public class KsScene {
    public final long posId;
    public final int width;
    public final int adNum;

    KsScene(Builder builder) {
        posId = builder.posId;
        width = builder.width;
        adNum = builder.adNum;
    }

    public static class Builder {
        public final long posId;
        public int width;
        public int adNum = 1;

        public Builder(long posId) {
            this.posId = posId;
        }

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder adNum(int adNum) {
            this.adNum = adNum;
            return this;
        }

        public KsScene build() {
            return new KsScene(this);
        }
    }
}
