/*
 * Supplies a fixed list of three title and content string-resource pairs to a RecyclerView. The
 * constructor builds the PerCameraTipsBean list and hands it to setNewData. convertBinding then
 * writes each pair into the bold title and the body text of the row binding.
 */
package com.quavomex.server.ctshelper.function.camera;

import androidx.databinding.ViewDataBinding;

import com.quavomex.server.ctshelper.R;
import com.quavomex.server.ctshelper.base.PerBaseAdapter;

import app.databinding2.TextAndBoldTitleBinding;

import java.util.ArrayList;
import java.util.List;

public final class PerTipsAdapter extends PerBaseAdapter {

    /**
     * Value holder for one tip; equals and hashCode both use the two resource ids, so beans that
     * are equal also hash alike.
     */
    public static final class PerCameraTipsBean {
        public final int titleResId;
        public final int contentResId;

        public PerCameraTipsBean(int titleResId, int contentResId) {
            this.titleResId = titleResId;
            this.contentResId = contentResId;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof PerCameraTipsBean)) {
                return false;
            }
            PerCameraTipsBean other = (PerCameraTipsBean) obj;
            return this.titleResId == other.titleResId && this.contentResId == other.contentResId;
        }

        @Override
        public int hashCode() {
            // For example, title 2 and content 5 give 2*31+5 = 67; large ids wrap on int overflow,
            // and the result stays consistent with equals.
            return (this.titleResId * 31) + this.contentResId;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder("PerCameraTipsBean(titleResId=");
            builder.append(this.titleResId);
            builder.append(", contentResId=");
            builder.append(this.contentResId);
            builder.append(')');
            return builder.toString();
        }
    }

    public PerTipsAdapter() {
        // Every row inflates per_adapter_camera_tips, and convertBinding expects its binding
        // to be TextAndBoldTitleBinding.
        super(R.layout.per_adapter_camera_tips);
        // The order of these additions is the display order.
        List<PerCameraTipsBean> arrayList = new ArrayList<>();
        arrayList.add(new PerCameraTipsBean(R.string.per_tips_one_title, R.string.per_tips_one_content));
        arrayList.add(new PerCameraTipsBean(R.string.per_tips_two_title, R.string.per_tips_two_content));
        arrayList.add(new PerCameraTipsBean(R.string.per_tips_three_title, R.string.per_tips_three_content));
        setNewData(arrayList);
    }

    @Override
    public void convertBinding(ViewDataBinding viewDataBinding, Object obj) {
        // Both casts assume the rows and beans come from this adapter.
        TextAndBoldTitleBinding textAndBoldTitleBinding = (TextAndBoldTitleBinding) viewDataBinding;
        PerCameraTipsBean bean = (PerCameraTipsBean) obj;
        // setText with an int treats the value as a string resource id, not as a number to
        // display.
        textAndBoldTitleBinding.boldTitleText.setText(bean.titleResId);
        textAndBoldTitleBinding.titleText.setText(bean.contentResId);
    }
}
