package i.q.a.app;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quavomex.server.ctshelper.function.ls.PerLsFunAdapter;


import app.lockscreen.core.LsAdapterProvider;

/**
 * Gives the lock-screen module this app's function list adapter, with a new adapter on every call.
 */
public final class PerLsAdapterFactory implements LsAdapterProvider {
    @Override // app.lockscreen.core.LsAdapterProvider
    public RecyclerView.Adapter<?> createAdapter(FragmentActivity fragmentActivity) {
        return new PerLsFunAdapter(fragmentActivity);
    }
}
