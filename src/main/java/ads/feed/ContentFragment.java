/*
 * Hosts a Baidu content holder's root view as a Fragment and stops or restarts the holder's
 * display listening with the fragment's pause and resume.
 */
package ads.feed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zenralix.uniads.baidu.BaiduContentViewHolder;

public class ContentFragment extends Fragment {

    public BaiduContentViewHolder viewHolder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With no holder set before the view is created, the fragment ends up without a view.
        if (viewHolder != null) {
            return viewHolder.rootView;
        }
        return null;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (viewHolder != null) {
            // Pausing marks the holder detached and stops display callbacks; onResume leaves the
            // restart to resumeListening.
            viewHolder.attached = false;
            viewHolder.displayManager.unregisterDisplayListener(viewHolder);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (viewHolder != null) {
            viewHolder.resumeListening();
        }
    }
}
