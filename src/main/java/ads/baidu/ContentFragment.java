/*
 * Fragment host for a content view holder: it shows the holder's root view and ties display
 * monitoring to the fragment being resumed, stopping it and marking the holder invisible on pause.
 * With no holder set it creates no view.
 */
package ads.baidu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zenralix.uniads.baiduobf.BaiduContentViewHolder;

public class ContentFragment extends Fragment {
    public BaiduContentViewHolder contentView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // contentView is set by BaiduContentAds before the fragment is handed out.
        return contentView == null ? null : contentView.rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (contentView != null) {
            contentView.startDisplayMonitoring();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (contentView != null) {
            contentView.visible = false;
            contentView.displayManager.unregisterDisplayListener(contentView);
        }
    }
}
