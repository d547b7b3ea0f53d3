/*
 * Shows the current date and time on a lock-screen layout and can host a child fragment named in
 * its arguments. The time text is set in onResume and again on each broadcast to timeTickReceiver,
 * which is registered only between onResume and onPause. onCreateView pads the text by a system
 * dimension looked up by name. onViewCreated instantiates the named class by reflection into the
 * carousel container, unless a fragment is already found under FRAGMENT_TAG.
 */
package app.ads.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.header.StringCodec;

import com.zenralix.globalads.R;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;
import java.util.Locale;

public class LockScreenTimeFragment extends Fragment {
    public static final String FRAGMENT_TAG = StringCodec.decode("");

    public TextView timeText;
    public final BroadcastReceiver timeTickReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            timeText.setText(timeFormatter.format(LocalDateTime.now()));
        }
    };
    /**
     * Full date with short time, in the default locale and system zone, both fixed when the
     * fragment is constructed, so later locale changes are not picked up.
     */
    public final DateTimeFormatter timeFormatter = DateTimeFormatter
            .ofLocalizedDateTime(FormatStyle.FULL, FormatStyle.SHORT)
            .withLocale(Locale.getDefault())
            .withZone(ZoneId.systemDefault());

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int resId = getResources().getIdentifier(StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""));
        // getIdentifier returns 0 when no such resource exists, so the extra padding falls back to
        // 0.
        int statusBarHeight = resId > 0 ? getResources().getDimensionPixelSize(resId) : 0;
        final View view = inflater.inflate(R.layout.gad_default_lock_screen, container, false);
        timeText = view.findViewById(R.id.current_time);
        // Adds the height to the existing top padding, e.g. 16 + 63 gives 79 px.
        timeText.setPadding(timeText.getPaddingLeft(), timeText.getPaddingTop() + statusBarHeight, timeText.getPaddingRight(), timeText.getPaddingBottom());
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();

        // Pairs with the registration in onResume, so ticks are received only while resumed.
        getContext().unregisterReceiver(timeTickReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Set right away because the receiver only updates the text on later broadcasts.
        timeText.setText(timeFormatter.format(LocalDateTime.now()));
        getContext().registerReceiver(timeTickReceiver, new IntentFilter(StringCodec.decode("")));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Without arguments only the time is shown and no child fragment is hosted.
        if (null == args)
            return;
        String fragmentClassName = args.getString(StringCodec.decode(""));
        Bundle fragmentOptions = args.getBundle(StringCodec.decode(""));
        if (null != fragmentClassName) {
            FragmentManager fragmentManager = getChildFragmentManager();
            Fragment fragment = fragmentManager.findFragmentByTag(FRAGMENT_TAG);
            if (null == fragment) {
                try {
                    // The named class needs a public no-argument constructor and must be a
                    // Fragment. Any failure, a missing class or a failed cast, is caught and
                    // printed, leaving the container empty.
                    fragment = (Fragment) Class.forName(fragmentClassName).newInstance();
                    // Options are optional; without them the child gets no arguments.
                    if (null != fragmentOptions) {
                        fragment.setArguments(fragmentOptions);
                    }
                    fragmentManager.beginTransaction()
                            .replace(R.id.carousel_container, fragment)
                            .commitAllowingStateLoss();
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        }
    }
}
