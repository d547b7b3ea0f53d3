/*
 * Handles child clicks in a function list. When the tv_start view of an LsFunBean row is clicked,
 * the row's flag picks a screen to open, always with the source lock_screen. The activity behind
 * the adapter's activityRef is finished only if a launch happened.
 */
package app.sellarix;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavomex.server.ctshelper.R;
import com.quavomex.server.ctshelper.function.hardwareac.PerPelvaTiaActivity;
import com.quavomex.server.ctshelper.function.ls.PerLsFunAdapter;
import com.quavomex.server.ctshelper.function.seccheck.PerSecCheckActivity;
import com.quavomex.server.ctshelper.function.velocity.PerVelocityActivity;

import kotlin.jvm.internal.Intrinsics;

public final class LsFunItemClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final PerLsFunAdapter owner;

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
        LsFunBean model = null;
        PerLsFunAdapter owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        // get(i) throws if the position is outside the data. Items that are not LsFunBean leave
        // model null and are ignored.
        Object item = adapter.getData().get(i);
        if (item instanceof LsFunBean) {
            model = (LsFunBean) item;
        }
        // Clicks on any other child view of the row do nothing.
        if (model != null && view.getId() == R.id.tv_start) {
            Context context = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "view.context");
            boolean launched = false;
            switch (model.flag) {
                // Flag 1 always counts as launched because start returns nothing. Flags 2 and 3
                // use the launcher's boolean result. Any other flag opens nothing and finishes
                // nothing.
                case 1:
                    PerPelvaTiaActivity.Companion.start(context, "lock_screen");
                    launched = true;
                    break;
                case 2:
                    launched = PerSecCheckActivity.Companion.launchWithLocation(context, "lock_screen");
                    break;
                case 3:
                    launched = PerVelocityActivity.Launcher.start(context, null, "lock_screen");
                    break;
            }
            if (launched) {
                // When get returns null, finishing is skipped.
                Activity activity = owner.activityRef.get();
                if (activity != null) {
                    activity.finish();
                }
            }
        }
    }

    public LsFunItemClickListener(PerLsFunAdapter owner) {
        this.owner = owner;
    }
}
