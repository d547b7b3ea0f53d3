package com.zenralix.uniads.baidu;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

import com.baidu.mobads.sdk.api.IBasicCPUData;

/**
 * One row of the content feed: the item's title.
 */
public class NativeCPUView extends TextView {
    public IBasicCPUData itemData;

    public NativeCPUView(Context context) {
        super(context);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
    }

    public void setItemData(IBasicCPUData data) {
        itemData = data;
        setText(data.getTitle());
    }
}
