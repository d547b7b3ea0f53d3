/*
 * Sorts waterfall placement requests by placement priority, highest first. For example, comparing
 * priority 5 against 2 gives 2 - 5 = -3.
 */
package ads.core.request;

import com.zenralix.uniads.loader.WaterfallAdsLoader;

import java.util.Comparator;

public class LoaderComparator implements Comparator {

    public LoaderComparator(WaterfallAdsLoader loader) {
    }

    @Override
    public int compare(Object o1, Object o2) {
        return ((WaterfallAdsLoader.PlacementRequest) o2).config.placement.priority - ((WaterfallAdsLoader.PlacementRequest) o1).config.placement.priority;
    }
}
