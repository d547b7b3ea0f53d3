/*
 * Contract for the page that opens the result screen. The page supplies header and ad views, a
 * title, a page key, optional extras and its own PerResultType. PerResultViewModel.loadData uses
 * that type to leave out the row for the feature just finished. Being Parcelable lets an instance
 * travel as an Intent extra.
 */
package app.result.ui;

import android.os.Parcelable;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.quavomex.server.ctshelper.function.result.PerResultType;

import java.util.Collections;
import java.util.Map;

public interface ResultItemProvider extends Parcelable {
    View createAdView(FragmentActivity fragmentActivity);

    View createHeaderView(FragmentActivity fragmentActivity);

    Map<String, Object> getExtras();

    String getPageKey();

    String getTitle(FragmentActivity fragmentActivity);

    void setExtras(Map<String, Object> map);

    PerResultType type();

    /**
     * The interface's default bodies, which the providers call: no ad view, no extras.
     */
    final class DefaultImpls {
        private DefaultImpls() {
        }

        public static View createAdView(ResultItemProvider provider, FragmentActivity fragmentActivity) {
            return null;
        }

        public static Map<String, Object> getExtras(ResultItemProvider provider) {
            // Collections.emptyMap is immutable, so callers cannot put entries into the map this
            // default returns.
            return Collections.emptyMap();
        }

        public static void setExtras(ResultItemProvider provider, Map<String, Object> map) {
        }
    }
}
