/*
 * Orders channels by channel number alone, ascending. Frequency is ignored, so two channels with
 * the same number compare as equal.
 */
package wifi.channel;

import kotlin.comparisons.ComparisonsKt;


import java.util.Comparator;

public final class ChannelComparator<T> implements Comparator<WiFiChannel> {
    @Override
    public final int compare(WiFiChannel first, WiFiChannel second) {
        return ComparisonsKt.compareValues(Integer.valueOf(first.channel), Integer.valueOf(second.channel));
    }
}
