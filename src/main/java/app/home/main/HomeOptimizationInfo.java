/*
 * Holds one row of the optimization list: a fixed title and content plus a mutable state that
 * OptimizationTickCallback rewrites on each tick. Equality and hash cover all three fields, so two
 * rows are equal only while their states match, and a row's hash changes when setState changes its
 * state.
 */
package app.home.main;

import com.quavomex.server.ctshelper.function.main.HomeOptimizationState;

import kotlin.jvm.internal.Intrinsics;

public final class HomeOptimizationInfo {
    public final String title;
    public final String content;
    /**
     * This field is mutable and part of equals and hashCode. A row used as a key in a hash-based
     * set or map cannot be found after its state changes.
     */
    public HomeOptimizationState state;

    public HomeOptimizationInfo(String title, String content, HomeOptimizationState state) {
        // Each argument is checked by Intrinsics, which throws on null instead of storing it.
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(content, "content");
        Intrinsics.checkNotNullParameter(state, "state");
        this.title = title;
        this.content = content;
        this.state = state;
    }

    public final void setState(HomeOptimizationState homeOptimizationState) {
        Intrinsics.checkNotNullParameter(homeOptimizationState, "<set-?>");
        this.state = homeOptimizationState;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HomeOptimizationInfo)) {
            return false;
        }
        HomeOptimizationInfo homeOptimizationInfo = (HomeOptimizationInfo) other;
        if (!Intrinsics.areEqual(this.title, homeOptimizationInfo.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.content, homeOptimizationInfo.content)) {
            return false;
        }
        // State is compared by reference, not by equals.
        if (this.state != homeOptimizationInfo.state) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The usual 31-multiplier mix: title hash times 961, plus content hash times 31, plus
        // state hash. Int overflow wraps silently.
        return (((this.title.hashCode() * 31) + this.content.hashCode()) * 31) + this.state.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("HomeOptimizationInfo(title=");
        sb.append(this.title);
        sb.append(", content=");
        sb.append(this.content);
        sb.append(", state=");
        sb.append(this.state);
        sb.append(')');
        return sb.toString();
    }
}
