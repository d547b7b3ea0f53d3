package ads.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * A fragment that shows an ad's view, for callers that host ads as fragments.
 */
public class AdViewFactory extends Fragment {
    public View adView;

    public static Fragment createFragment(View adView) {
        AdViewFactory fragment = new AdViewFactory();
        fragment.adView = adView;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view may still sit in an earlier container, so it is moved here.
        AdUtils.removeFromParent(adView);
        return adView;
    }
}
