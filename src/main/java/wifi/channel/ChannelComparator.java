package wifi.channel;

import app.util.ErrorMapper;

import j.Metadata;

import java.util.Comparator;

@Metadata
public final class ChannelComparator<T> implements Comparator<WiFiChannel> {
    @Override
    public final int compare(WiFiChannel first, WiFiChannel second) {
        return ErrorMapper.compareValues(Integer.valueOf(first.channel), Integer.valueOf(second.channel));
    }
}
