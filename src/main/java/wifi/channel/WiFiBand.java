/*
 * Base for a Wi-Fi band that keeps its list of channel ranges, each a pair of first and last
 * channel. The constructor rejects a null frequency range or list but stores only the list.
 */
package wifi.channel;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import kotlin.Pair;

public abstract class WiFiBand {
    /**
     * Each pair holds the first and last channel of one range; a single channel appears as a pair
     * with itself.
     */
    public final List<Pair<WiFiChannel, WiFiChannel>> wiFiChannelPairs;

    static {
        // Pair of empty channels; the result is not kept.
        WiFiChannel empty = WiFiChannel.EMPTY;
        new Pair<>(empty, empty);
    }

    public WiFiBand(Pair<Integer, Integer> wiFiRange, List<Pair<WiFiChannel, WiFiChannel>> wiFiChannelPairs) {
        Intrinsics.checkNotNullParameter(wiFiRange, "wiFiRange");
        Intrinsics.checkNotNullParameter(wiFiChannelPairs, "wiFiChannelPairs");
        this.wiFiChannelPairs = wiFiChannelPairs;
    }
}
