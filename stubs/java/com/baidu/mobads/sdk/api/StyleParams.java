/*
 * Stand-in for the closed Baidu ad SDK (com.baidu.mobads.sdk.api): how a feed view is drawn.
 */
package com.baidu.mobads.sdk.api;

public class StyleParams {
    public boolean showActionButton;
    /**
     * Whether the view offers its close (dislike) mark.
     */
    public boolean useDislike = true;

    public static class Builder {
        public boolean showActionButton;

        public Builder setShowActionButton(boolean show) {
            this.showActionButton = show;
            return this;
        }

        public StyleParams build() {
            StyleParams params = new StyleParams();
            params.showActionButton = showActionButton;
            return params;
        }
    }
}
