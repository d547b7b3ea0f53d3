package app.allevex;


/**
 * Single action that NetworkReceiver runs when a Wi-Fi prompt is due.
 */
public interface ActionCallback {

    void onAction();
}
