package app.allevex;

import kotlin.Metadata;

/**
 * Single action that NetworkReceiver runs when a Wi-Fi prompt is due.
 */
@Metadata
public interface ActionCallback {

    void onAction();
}
