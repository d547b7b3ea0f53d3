/*
 * Describes the 2.4 GHz band: frequencies 2400 to 2499 and two channel ranges, channels 1 to 13
 * from 2412 to 2472 and channel 14 alone at 2484. Both are passed up to WiFiBand.
 */
package wifi.channel;

import kotlin.collections.CollectionsKt;

import java.util.List;

import kotlin.Pair;

public final class Band24GHz extends WiFiBand {
    public static final List<Pair<WiFiChannel, WiFiChannel>> CHANNEL_PAIRS;
    public static final Pair<Integer, Integer> FREQUENCY_RANGE = new Pair<>(2400, 2499);

    static {
        Pair<WiFiChannel, WiFiChannel>[] pairs = new Pair[2];
        pairs[0] = new Pair<>(new WiFiChannel(1, 2412), new WiFiChannel(13, 2472));
        // Channel 14 is a pair with itself because it lies off the 5-step spacing of 1 to 13 (2412
        // + 12 * 5 = 2472, while 14 sits at 2484).
        pairs[1] = new Pair<>(new WiFiChannel(14, 2484), new WiFiChannel(14, 2484));
        CHANNEL_PAIRS = CollectionsKt.listOf(pairs);
        Pair<WiFiChannel, WiFiChannel> firstPair = CHANNEL_PAIRS.get(0);
        Pair<WiFiChannel, WiFiChannel> lastPair = CHANNEL_PAIRS.get(CHANNEL_PAIRS.size() - 1);
        // Overall channel range of the band; the result is not kept.
        new Pair<>(firstPair.getFirst(), lastPair.getSecond());
    }

    public Band24GHz() {
        super(FREQUENCY_RANGE, CHANNEL_PAIRS);
    }
}
