package app.lockscreen.core;

import androidx.annotation.DrawableRes;

import com.zennora.ls.R;

/**
 * What the lock-screen pages show of the app: its logo and name, the page background and the
 * quick actions.
 */
public final class LsConfig {

    @DrawableRes
    public int logoRes = R.drawable.ots_logo_small_def;

    public String logoText = "";

    @DrawableRes
    public int backgroundRes = R.drawable.ots_bg_def;

    /**
     * Null: the pages show no quick actions.
     */
    public LsAdapterProvider adapterProvider;
}
