package i.q.a.app;

import com.quavomex.server.ctshelper.App;


import modules.sdk.event.PolicyFlags;

/**
 * Exposes verify-mode state to the event SDK. isFlagEnabled reports App.isVerified.
 */
public final class PolicyFlagsProvider implements PolicyFlags {
    @Override // modules.sdk.event.PolicyFlags
    public boolean isStrictVerify() {
        return VerifyModeManager.INSTANCE.isStrictVerifyMode();
    }

    @Override // modules.sdk.event.PolicyFlags
    public boolean isFlagEnabled() {
        return App.isVerified;
    }

    @Override // modules.sdk.event.PolicyFlags
    public boolean isDisableAndroidId() {
        return VerifyModeManager.INSTANCE.isAndroidIdDisabled();
    }
}
