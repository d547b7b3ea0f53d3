/*
 * Full-screen host activity that shows one dialog fragment chosen by the "module" extra of its
 * intent. It does this when created and again each time a new intent reaches an existing instance.
 * Its window is made not touch-modal and set to watch outside touches. showFragment picks the
 * fragment, passes it the package-name or state extra, and places it in R.id.container. An
 * unrecognised module finishes the activity.
 */
package com.zennora.outside.ui.outside;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.zennora.outside.R;

import app.outside.ui.OutsideDialogFragment;
import app.outside.ui.WifiStateDialog;
import outside.power.dialog.PowerDialogFragment;

import kotlin.jvm.internal.Intrinsics;

public final class OtsOutsideDialogActivity extends AppCompatActivity {
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // An activity already finishing at this point gets no window setup and no fragment.
    if(isFinishing()) {
      return;
    }
    // Not touch-modal: touches outside this window's area are passed to the windows behind it
    // instead of being consumed.
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
    setContentView(R.layout.ots_activity_out_side_dialog);
    WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams();
    // The current attributes are copied first so that only width and height change when they are
    // written back.
    windowParams.copyFrom(getWindow().getAttributes());
    windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
    windowParams.height = WindowManager.LayoutParams.MATCH_PARENT;
    getWindow().setAttributes(windowParams);

    // Zero decor padding lets the layout reach the window edges.
    getWindow().getDecorView().setPadding(0,0,0,0);
    Intent intent = getIntent();
    Intrinsics.checkNotNullExpressionValue(intent, "intent");
    showFragment(intent);
  }

  @Override
  public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    if (intent != null) {
      // The same instance reused through a new intent swaps in the fragment for the new module.
      showFragment(intent);
    }
  }

  // Picks the fragment for the requested module; finishes when the module is unknown.
  public final void showFragment(Intent intent) {
    // A missing "module" extra counts as 1. Modules 1, 2 and 4 use OutsideDialogFragment, 3 uses
    // WifiStateDialog and 5 uses PowerDialogFragment; any other value, such as 0 or 6, leaves
    // fragment null.
    int type = intent.getIntExtra("module", 1);
    String pageName = intent.getStringExtra("PackageName");
    String dataString = intent.getStringExtra("extra_state");
    Fragment fragment = null;
    switch (type) {
      case 1:
      case 2:
      case 4:
        fragment = OutsideDialogFragment.newInstance(type, pageName);
        break;
      case 3:
        fragment = new WifiStateDialog();
        Bundle bundle = new Bundle();
        bundle.putString("extra_ad_page_name", pageName);
        fragment.setArguments(bundle);
        break;
      case 5:
        PowerDialogFragment powerDialogFragment = new PowerDialogFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("extra_state", dataString);
        powerDialogFragment.setArguments(bundle1);
        fragment = powerDialogFragment;
        break;
      default:
        break;
    }
    if (fragment != null) {
      try {
        // commitAllowingStateLoss does not throw when state is already saved, for example on a new
        // intent while stopped; any other failure is printed and the activity stays open.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment)
                .commitAllowingStateLoss();
      } catch (Throwable throwable) {
        throwable.printStackTrace();
      }
    } else {
      finish();
    }
  }
}
