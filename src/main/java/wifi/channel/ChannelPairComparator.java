/*
 * Wraps another comparator and breaks its ties by frequency, ascending.
 */
package wifi.channel;

import kotlin.comparisons.ComparisonsKt;


import java.util.Comparator;

public final class ChannelPairComparator<T> implements Comparator<WiFiChannel> {
    public final Comparator<WiFiChannel> comparator;

    public ChannelPairComparator(Comparator<WiFiChannel> comparator) {
        this.comparator = comparator;
    }

    @Override
    public final int compare(WiFiChannel first, WiFiChannel second) {
        int compare = this.comparator.compare(first, second);
        // Example with ChannelComparator: channel 6 at 2437 and channel 6 at 2442 tie at 0, so the
        // frequencies decide and the result is negative.
        return compare == 0 ? ComparisonsKt.compareValues(Integer.valueOf(first.frequency), Integer.valueOf(second.frequency)) : compare;
    }
}
