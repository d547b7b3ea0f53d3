package app.lockscreen.core;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gives the lock-screen pages the list of quick actions they show; the app supplies it.
 */
public interface LsAdapterProvider {
    RecyclerView.Adapter<?> createAdapter(FragmentActivity activity);
}
