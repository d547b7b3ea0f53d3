/*
 * Result screen provider for the security check; OpenResultRunnable passes it as the header
 * provider. It reports type SECURITY_CHECK and page key "security_check", and it uses the
 * interface's default bodies to supply no ad view and no extras. Its header shows one of two
 * messages, chosen by the time elapsed since a stored hardware optimisation time. When the threat
 * message shows, the action button opens the next page through FinishPageClickListener. The class
 * has no fields, so parceling writes one int and unparceling builds a fresh instance.
 */
package app.seccheck.ui;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.quavomex.server.ctshelper.R;
import com.zenralix.matrix.SystemInfo;
import com.quavomex.server.ctshelper.function.result.PerResultType;

import app.result.ui.ResultItemProvider;

import app.clean.storage.SpUtils;

import java.util.Map;

public final class SecCheckHeaderProvider implements ResultItemProvider {
    public static final Parcelable.Creator<SecCheckHeaderProvider> CREATOR;

    static {
        // The parcel only carries a marker int; every instance is stateless
        final class HeaderCreator implements Parcelable.Creator {
            @Override
            public Object createFromParcel(Parcel parcel) {
                // Reading the int keeps the parcel position in step with what writeToParcel wrote.
                parcel.readInt();
                return new SecCheckHeaderProvider();
            }

            @Override
            public Object[] newArray(int size) {
                return new SecCheckHeaderProvider[size];
            }
        }
        CREATOR = new HeaderCreator();
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // app.result.ui.ResultItemProvider
    public View createAdView(FragmentActivity activity) {
        // The default body gives null, and null is returned, so the result screen gets no ad view
        // from this provider.
        ResultItemProvider.DefaultImpls.createAdView(this, activity);
        return null;
    }

    @Override // app.result.ui.ResultItemProvider
    public View createHeaderView(FragmentActivity activity) {
        View headView = View.inflate(activity, R.layout.per_layout_sec_check_header, null);
        View header = headView.findViewById(R.id.content);
        View tvAction = headView.findViewById(R.id.tv_action);
        // parseColor reads the #AARRGGBB form, so the leading FF makes the background fully
        // opaque.
        header.setBackgroundColor(Color.parseColor("#FFF6F9FF"));
        int paddingTop = header.getPaddingTop();
        int statusBarHeight = SystemInfo.getStatusBarHeight(activity);
        // Left and right padding are set to 0 and bottom is kept. Top grows by the value from
        // SystemInfo.getStatusBarHeight.
        header.setPadding(0, paddingTop + statusBarHeight, 0, header.getPaddingBottom());
        // Within 30 minutes of the last hardware optimisation the network counts as safe
        boolean optimizedRecently = true;
        // Example: a stored time 10 minutes ago gives 600000 ms, which is not above 1800000, so
        // the safe message shows. A difference of exactly 1800000 still counts as recent because
        // the comparison is strict. With no stored time, the default 0 makes the difference far
        // larger, and the threat message shows.
        if (System.currentTimeMillis() - SpUtils.getLong("HARDWARE_OPTING_TIME", 0L) > 1800000) {
            optimizedRecently = false;
        }
        if (optimizedRecently) {
            tvAction.setVisibility(View.GONE);
            ((TextView) headView.findViewById(R.id.text)).setText("当前网络很安全");
        } else {
            tvAction.setVisibility(View.VISIBLE);
            ((TextView) headView.findViewById(R.id.text)).setText("当前网络有1个威胁");
            // Only this branch attaches a click listener; the hidden button gets none.
            tvAction.setOnClickListener(new FinishPageClickListener(activity));
        }
        return headView;
    }

    @Override // app.result.ui.ResultItemProvider
    public String getPageKey() {
        return "security_check";
    }

    @Override // app.result.ui.ResultItemProvider
    public void setExtras(Map<String, Object> map) {
        ResultItemProvider.DefaultImpls.setExtras(this, map);
    }

    @Override // app.result.ui.ResultItemProvider
    public String getTitle(FragmentActivity activity) {
        return "安全检测";
    }

    @Override // app.result.ui.ResultItemProvider
    public PerResultType type() {
        // loadData compares this type with each row's type, so the security check row is never
        // offered on this result screen.
        return PerResultType.SECURITY_CHECK;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel out, int flags) {
        // createFromParcel reads this marker value and discards it.
        out.writeInt(1);
    }

    @Override // app.result.ui.ResultItemProvider
    public Map<String, Object> getExtras() {
        return ResultItemProvider.DefaultImpls.getExtras(this);
    }
}
