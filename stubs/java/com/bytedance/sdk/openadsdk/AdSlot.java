/*
 * Stand-in for the closed TT (Pangle) ad SDK (com.bytedance.sdk.openadsdk, 3.8.0.6): only the
 * members the app calls.
 */
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    public static final int TYPE_INTERACTION_AD = 2;

    private final String codeId;
    private final int adCount;
    private final float expressWidthDp;
    private final float expressHeightDp;

    AdSlot(Builder builder) {
        codeId = builder.codeId;
        adCount = builder.adCount;
        expressWidthDp = builder.expressWidthDp;
        expressHeightDp = builder.expressHeightDp;
    }

    public String getCodeId() {
        return codeId;
    }

    public int getAdCount() {
        return adCount;
    }

    public float getExpressViewAcceptedWidth() {
        return expressWidthDp;
    }

    public float getExpressViewAcceptedHeight() {
        return expressHeightDp;
    }

    public static class Builder {
        String codeId = "";
        int adCount = 1;
        float expressWidthDp;
        float expressHeightDp;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder setAdCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        /**
         * In dp; a height of 0 fits the ad's content.
         */
        public Builder setExpressViewAcceptedSize(float widthDp, float heightDp) {
            expressWidthDp = widthDp;
            expressHeightDp = heightDp;
            return this;
        }

        public Builder setImageAcceptedSize(int widthPx, int heightPx) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public Builder setSupportDeepLink(boolean support) {
            return this;
        }

        public Builder setNativeAdType(int type) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
