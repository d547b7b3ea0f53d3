/*
 * Shows how many apps are in the cleanedApps list in the cleaning fragment's text view. The count
 * is drawn large and bold, and a plain unit suffix follows it. It runs on each emission of the
 * list and rebuilds the whole text each time.
 */
package app.norrebex.ui;

import com.quavomex.server.ctshelper.R;
import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;

import androidx.lifecycle.Observer;

import java.util.List;

public final class CleanedCountObserver implements Observer {
    public final DeepAccCleaningFragment fragment;

    public CleanedCountObserver(DeepAccCleaningFragment deepAccFragment) {
        this.fragment = deepAccFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        DeepAccCleaningFragment deepAccFragment = this.fragment;
        List list = (List) obj;
        int size = list.size();
        // When the fragment is not attached, getContext returns null and the text is left
        // unchanged.
        Context context = deepAccFragment.getContext();
        if (context != null) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            // The pixel size comes from a dimension resource, so it follows the device density.
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(R.dimen.per_deep_acc_count_size));
            StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
            String valueOf = String.valueOf(size);
            Object[] spans = new Object[2];
            int i = 0;
            spans[0] = absoluteSizeSpan;
            spans[1] = styleSpan;
            // The start index is read before the count is appended. The builder is still empty, so
            // for a count of 12 the spans cover indices 0 to 2, and the suffix is added at index
            // 2, outside them.
            int length = spannableStringBuilder.length();
            spannableStringBuilder.append(valueOf);
            // apply every span to the count text only
            while (i < 2) {
                Object span = spans[i];
                i++;
                // Exclusive at both ends, so the later "个" does not inherit the size or bold.
                spannableStringBuilder.setSpan(span, length, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            spannableStringBuilder.append("个");
            deepAccFragment.getBinding().textView.setText(spannableStringBuilder);
        }
    }
}
