/*
 * Immutable pair of a DetailItem and an int position. A null model throws at construction.
 */
package app.wifi.pwdinput.function;

import app.wifi.ui.detail.DetailItem;

import kotlin.jvm.internal.Intrinsics;

public final class ModelWithPosition {
    public final DetailItem model;
    public final int position;

    public ModelWithPosition(DetailItem model, int position) {
        Intrinsics.checkNotNullParameter(model, "model");
        this.model = model;
        this.position = position;
    }
}
