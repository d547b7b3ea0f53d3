package app.home.main;

import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.quavomex.server.ctshelper.function.main.PerMainActivity;

public final class BottomNavListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    public final PerMainActivity activity;

    public BottomNavListener(PerMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // The menu order is the page index: home first, then the news tab.
        activity.getBinding().viewPager.setCurrentItem(item.getOrder(), false);
        return true;
    }
}
