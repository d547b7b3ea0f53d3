package wifi.channel;

import app.util.ErrorMapper;


import java.util.Comparator;

public final class ChannelComparator<T> implements Comparator<WiFiChannel> {
    @Override
    public final int compare(WiFiChannel first, WiFiChannel second) {
        return ErrorMapper.compareValues(Integer.valueOf(first.channel), Integer.valueOf(second.channel));
    }
}
