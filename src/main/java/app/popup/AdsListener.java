package app.popup;

import com.zenralix.uniads.UniAds;

import java.util.Map;

public interface AdsListener {

    void onAdsShown(UniAds adapter, int vendor, int group, Map<String, Integer> slots);

    void onAdsHidden(UniAds adapter, int vendor, int group, Map<String, Integer> slots);
}
