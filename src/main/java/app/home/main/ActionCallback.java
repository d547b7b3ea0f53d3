/*
 * Callbacks a host screen supplies for confirm, dismiss and toggling protection.
 */
package app.home.main;

public interface ActionCallback {
    void onConfirm();
    void onDismiss();
    void setProtectionEnabled(boolean enabled);
}
