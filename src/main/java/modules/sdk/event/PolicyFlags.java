package modules.sdk.event;

/**
 * The app's verify-mode switches as the event SDK asks them.
 */
public interface PolicyFlags {
    boolean isStrictVerify();

    boolean isFlagEnabled();

    boolean isDisableAndroidId();
}
