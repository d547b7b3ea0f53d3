/*
 * Parcelable header for the result screen of the deep-acceleration flow. It carries one message
 * string, which it writes to and reads from the parcel. It supplies a fixed page key, result type
 * and title resource, and inflates a single icon-and-text card that shows the message under
 * status-bar padding. Extras and the ad view are left to the ResultItemProvider defaults.
 */
package app.norrebex.ui;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import app.databinding2.CardBinding;
import app.result.ui.ResultItemProvider;
import app.util3.DisplayUtils;

import com.quavomex.server.ctshelper.R;
import com.quavomex.server.ctshelper.function.result.PerResultType;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class PowerAccelerateHeader implements ResultItemProvider {
    /**
     * Parcelable requires this static CREATOR so the header can be rebuilt from the intent extra.
     */
    public static final Parcelable.Creator<PowerAccelerateHeader> CREATOR = new HeaderCreator();
    public final String text;

    @Override
    public int describeContents() {
        return 0;
    }

    private static final class HeaderCreator implements Parcelable.Creator<PowerAccelerateHeader> {
        @Override
        public PowerAccelerateHeader[] newArray(int i) {
            return new PowerAccelerateHeader[i];
        }

        @Override
        public PowerAccelerateHeader createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // If the parcel yields a null string, the constructor's null check throws.
            return new PowerAccelerateHeader(parcel.readString());
        }
    }

    /**
     * The message must not be null, which is why callers substitute an empty string.
     */
    public PowerAccelerateHeader(String str) {
        Intrinsics.checkNotNullParameter(str, "msg");
        this.text = str;
    }

    @Override
    public Map<String, Object> getExtras() {
        return ResultItemProvider.DefaultImpls.getExtras(this);
    }

    @Override
    public String getPageKey() {
        // Fixed key for the power_accelerate page. It is separate from the AdsPage enum that is
        // passed alongside it.
        return "power_accelerate";
    }

    @Override
    public String getTitle(FragmentActivity fragmentActivity) {
        Intrinsics.checkNotNullParameter(fragmentActivity, "activity");
        String string = fragmentActivity.getString(R.string.per_deep_acc_title);
        Intrinsics.checkNotNullExpressionValue(string, "activity.getString(R.string.per_deep_acc_title)");
        return string;
    }

    @Override
    public PerResultType type() {
        return PerResultType.DEEP_ACC;
    }

    @Override
    public View createAdView(FragmentActivity fragmentActivity) {
        // The default implementation is still invoked, but its result is discarded and null is
        // returned, so this header never supplies an ad view.
        ResultItemProvider.DefaultImpls.createAdView(this, fragmentActivity);
        return null;
    }

    @Override
    public void setExtras(Map<String, Object> map) {
        ResultItemProvider.DefaultImpls.setExtras(this, map);
    }

    @Override
    public View createHeaderView(FragmentActivity fragmentActivity) {
        Intrinsics.checkNotNullParameter(fragmentActivity, "activity");
        // The card is inflated with no parent and not attached, so the caller decides where it
        // goes.
        CardBinding cardBinding = (CardBinding) DataBindingUtil.inflate(fragmentActivity.getLayoutInflater(), R.layout.per_single_icon_text_result_view, null, false, DataBindingUtil.getDefaultComponent());
        Intrinsics.checkNotNullExpressionValue(cardBinding, "inflate(activity.layoutInflater, null, false)");
        cardBinding.textView.setText(this.text);
        ConstraintLayout constraintLayout = cardBinding.rootLayout;
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.contentContainer");
        // Padding for the status bar is added to the content container so the text is not drawn
        // under it.
        DisplayUtils.applyStatusBarPadding(constraintLayout, true);
        View root = cardBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // Only the text is written, which matches the single readString in HeaderCreator. Parcel
        // order must stay the same on both sides.
        parcel.writeString(this.text);
    }
}
