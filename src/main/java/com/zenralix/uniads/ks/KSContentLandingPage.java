/*
 * Activity that shows a Kuaishou content page for the placement id in its intent, loading on
 * creation and again on each new intent.
 */
package com.zenralix.uniads.ks;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsContentPage;
import com.kwad.sdk.api.KsScene;
import com.zenralix.uniads.R;

public class KSContentLandingPage extends AppCompatActivity {
    public static final int NONE = 0;

    public final void loadPage(@NonNull Intent intent) {
        long placementId = intent.getLongExtra("placement_id", 0L);
        // A missing extra reads as 0, so the activity closes when no placement is given.
        if (placementId == 0L) {
            finish();
            return;
        }

        // The theme is set from dark_mode before the page is loaded.
        if (intent.getBooleanExtra("dark_mode", false)) {
            KsAdSDK.setThemeMode(1);
        } else {
            KsAdSDK.setThemeMode(0);
        }
        KsContentPage page = KsAdSDK.getLoadManager().loadContentPage(new KsScene.Builder(placementId).build());
        if (page == null) {
            finish();
            return;
        }

        // replace swaps out any page shown by an earlier intent.
        getSupportFragmentManager().beginTransaction().replace(R.id.ks_container_id, page.getFragment()).commitAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kscontent_landing_page);
        // Lets the page appear over the lock screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);

        loadPage(getIntent());
    }

    @Override
    public void onNewIntent(@NonNull Intent intent) {
        super.onNewIntent(intent);
        loadPage(intent);
    }
}
