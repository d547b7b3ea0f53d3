/*
 * Receives the MTG SDK's initialisation result and records it in the owning provider's ready flag,
 * which loadAds checks before each request.
 */
package app.mtg;

import com.zenralix.uniads.mtg.MBridgeSDKManager;

public class MtgInitListener implements MBridgeSDKManager.InitListener {
    public final MtgAdsProvider owner;

    public MtgInitListener(MtgAdsProvider owner) {
        this.owner = owner;
    }

    @Override
    public void onInitSuccess() {
        // Loads are taken from here on.
        owner.ready = true;
    }

    @Override
    public void onInitFailed(String message) {
        owner.ready = false;
    }
}
