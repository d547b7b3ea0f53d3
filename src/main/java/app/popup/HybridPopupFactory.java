package app.popup;

import androidx.annotation.NonNull;

import com.zenralix.uniads.UniAds;

public interface HybridPopupFactory {

    void preloadHybridPopup();

    /**
     * Pick the popup class for ads from {@code provider}
     *
     * @param type         ads type
     * @param provider     ads provider
     * @param adsId        ads unit id from {@code provider}
     * @return popup class to create
     */
    Class<? extends HybridPopup> createHybridPopup(@NonNull UniAds.AdsType type, @NonNull UniAds.AdsProvider provider, @NonNull String adsId);
}
