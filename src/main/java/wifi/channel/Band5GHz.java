/*
 * Describes the 5 GHz band: frequencies 4900 to 5899 and three channel ranges in ascending order,
 * 36 to 64, 100 to 144 and 149 to 177, handed to WiFiBand.
 */
package wifi.channel;

import kotlin.collections.CollectionsKt;

import java.util.List;

import kotlin.Pair;

public final class Band5GHz extends WiFiBand {
    /**
     * Each frequency follows 5000 + 5 * channel, for example 36 gives 5180 and 64 gives 5320. The
     * same rule yields 5500, 5720, 5745 and 5885 for the other ranges.
     */
    public static final Pair<WiFiChannel, WiFiChannel> RANGE_36_64 = new Pair<>(new WiFiChannel(36, 5180), new WiFiChannel(64, 5320));
    public static final Pair<WiFiChannel, WiFiChannel> RANGE_100_144 = new Pair<>(new WiFiChannel(100, 5500), new WiFiChannel(144, 5720));
    public static final Pair<WiFiChannel, WiFiChannel> RANGE_149_177 = new Pair<>(new WiFiChannel(149, 5745), new WiFiChannel(177, 5885));
    /**
     * Static fields initialize in textual order, so this list must stay below the three ranges or
     * it would hold nulls.
     */
    public static final List<Pair<WiFiChannel, WiFiChannel>> CHANNEL_PAIRS = CollectionsKt.listOf((Pair<WiFiChannel, WiFiChannel>[]) new Pair[]{RANGE_36_64, RANGE_100_144, RANGE_149_177});
    public static final Pair<Integer, Integer> FREQUENCY_RANGE = new Pair<>(4900, 5899);

    public Band5GHz() {
        super(FREQUENCY_RANGE, CHANNEL_PAIRS);
    }
}
