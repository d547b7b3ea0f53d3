/*
 * Immutable channel number and frequency. equals and hashCode use both fields. compareTo orders by
 * channel and then by frequency, so it returns 0 exactly when equals is true. EMPTY and the
 * no-argument constructor both give channel 0 at frequency 0.
 */
package wifi.channel;

import app.util.StringUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class WiFiChannel implements Comparable<WiFiChannel> {
    public static final Companion companion = new Companion(null);
    /**
     * Built after companion, in textual order, as the shared (0, 0) channel.
     */
    public static final WiFiChannel EMPTY = new WiFiChannel(0, 0);
    public final int channel;
    public final int frequency;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }

    public WiFiChannel() {
        this(0, 0);
    }

    @Override
    public int compareTo(WiFiChannel other) {
        Intrinsics.checkNotNullParameter(other, "other");
        // Builds a new comparator pair on each call: channel first, with frequency breaking ties.
        return new ChannelPairComparator<>(new ChannelComparator<>()).compare(this, other);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WiFiChannel)) {
            return false;
        }
        WiFiChannel wiFiChannel = (WiFiChannel) obj;
        if (this.channel != wiFiChannel.channel) {
            return false;
        }
        return this.frequency == wiFiChannel.frequency;
    }

    @Override
    public int hashCode() {
        // Example: channel 6 at 2437 gives 6 * 31 + 2437 = 2623.
        return (this.channel * 31) + this.frequency;
    }

    @Override
    public String toString() {
        StringBuilder builder = StringUtils.newBuilder("WiFiChannel(channel=");
        builder.append(this.channel);
        builder.append(", frequency=");
        // StringUtils.appendAndFinish adds the frequency and the closing parenthesis and returns
        // the string.
        return StringUtils.appendAndFinish(builder, this.frequency, ')');
    }

    public WiFiChannel(int channel, int frequency) {
        this.channel = channel;
        this.frequency = frequency;
    }
}
