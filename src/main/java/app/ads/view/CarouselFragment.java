package app.ads.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.global.ads.internal.AdsCarouselFragment;
import com.global.ads.internal.GlobalAdsControllerImpl;
import com.zenralix.globalads.R;
import com.zenralix.uniads.UniAds;

import ads.AdsSdk;
import ads.base.AdUtils;
import ads.base.AdsManager;
import app.header.StringCodec;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CarouselFragment extends Fragment {
    public static final int DEFAULT_INDEX = 0;

    public ViewPager2 pager;
    public ConstraintLayout swipePanel;
    public TextView batteryPercentText;
    public ProgressBar batteryProgress;

    public CarouselAdapter adapter;

    public GlobalAdsControllerImpl adsController;
    public int pageCount, currentPage;

    public final void updateBattery(final Intent intent) {
        final int level = intent.getIntExtra(StringCodec.decode(""), 0);
        final int scale = intent.getIntExtra(StringCodec.decode(""), Math.max(level, 1));
        final int percent = 100 * level / scale;
        batteryPercentText.setText(String.format(Locale.getDefault(), StringCodec.decode(""), percent));
        batteryProgress.setProgress(percent);
    }

    public final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            updateBattery(intent);
        }
    };

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adsController = GlobalAdsControllerImpl.INSTANCE;
        pageCount = adsController.getPageCount();
        currentPage = adsController.contentPreferences.getInt(StringCodec.decode(""), DEFAULT_INDEX);
        if (0 > currentPage || currentPage >= adsController.getPageCount()) {
            currentPage = DEFAULT_INDEX;
        }
        adapter = new CarouselAdapter(this);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        final View root = inflater.inflate(pageCount > 1 ? R.layout.gad_click_fragment : R.layout.gad_swipe_fragment, container, false);

        pager = root.findViewById(R.id.pager);
        swipePanel = root.findViewById(R.id.swipe_panel);

        batteryPercentText = root.findViewById(R.id.battery_percent_text);
        batteryProgress = root.findViewById(R.id.battery_percent);

        ViewGroup.LayoutParams params = swipePanel.getLayoutParams();
        params.height = (int) (AdUtils.getScreenSize(inflater.getContext()).getHeight() * 0.069);
        swipePanel.setLayoutParams(params);

        pager.setAdapter(adapter);
        pager.setCurrentItem(currentPage, false);

        if (pageCount > 1) {
            swipePanel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (!pager.isUserInputEnabled()) {
                        return;
                    }
                    final Activity activity = getActivity();
                    if (activity != null) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            final KeyguardManager keyguardManager = (KeyguardManager) activity.getSystemService(StringCodec.decode(""));
                            keyguardManager.requestDismissKeyguard(activity, null);
                        }
                        activity.finish();
                    }
                }
            });
        } else {
            swipePanel.setOnClickListener(null);
        }

        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        getActivity().unregisterReceiver(batteryReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pager != null) {
            pager.setUserInputEnabled(false);
            pager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    pager.setUserInputEnabled(true);
                }
            }, 2000);
        }
        getActivity().registerReceiver(batteryReceiver, new IntentFilter(StringCodec.decode("")));
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fetch battery data right now instead of waiting until next level change
        Intent intent = getActivity().registerReceiver(null, new IntentFilter(StringCodec.decode("")));
        if (intent != null) {
            updateBattery(intent);
        }
    }

    public class CarouselAdapter extends FragmentStateAdapter {
        public final List<Fragment> fragments = new ArrayList<>();

        public CarouselAdapter(@NonNull Fragment fragment) {
            super(fragment);
            final AdsManager adsSdk = AdsSdk.sdkContext;
            for (int uiIndex = 0; uiIndex < pageCount; uiIndex++) {
                final int slotIndex;
                if (uiIndex < currentPage) {
                    slotIndex = uiIndex + 1;
                } else if (uiIndex > currentPage) {
                    slotIndex = uiIndex;
                } else {
                    slotIndex = DEFAULT_INDEX;
                }
                final String key;
                if (slotIndex == 0) {
                    key = StringCodec.decode("");
                } else {
                    key = String.format(Locale.SIMPLIFIED_CHINESE, StringCodec.decode(""), slotIndex + 1);
                }

                final UniAds.AdsType slotType = adsSdk.getAdsType(key);
                final boolean isExpress = slotType == UniAds.AdsType.CONTENT_EXPRESS;

                // Bundle properties
                final Bundle bundle = new Bundle();
                bundle.putInt(StringCodec.decode(""), DEFAULT_INDEX);
                bundle.putInt(StringCodec.decode(""), slotIndex);
                if (isExpress) {
                    bundle.putString(StringCodec.decode(""), key);
                } else {
                    final GlobalAdsControllerImpl.ContentResult result = adsController.requestContent(key);
                    Bundle content = AdsCarouselFragment.createArguments(key, result, true);
                    bundle.putString(StringCodec.decode(""), key);
                    bundle.putBundle(StringCodec.decode(""), content);
                }

                // Preload properties
                final String nextKey;
                if (slotIndex == 0) {
                    nextKey = StringCodec.decode("");
                } else {
                    nextKey = String.format(Locale.SIMPLIFIED_CHINESE, StringCodec.decode(""), slotIndex + 1);
                }
                final GlobalAdsControllerImpl.ContentResult nextResult = adsController.requestContent(nextKey);
                if (nextResult.available) {
                    Bundle nextContent = AdsCarouselFragment.createArguments(nextKey, nextResult, false);
                    bundle.putBundle(StringCodec.decode(""), nextContent);
                }

                // Pageable properties: bit 1 for a page on the left, bit 2 for a page on the right
                int pageable = DEFAULT_INDEX;
                if (pageCount != 1 && currentPage == uiIndex) {
                    if (uiIndex > 0) {
                        pageable |= 1;
                    }
                    if (uiIndex + 1 < pageCount) {
                        pageable |= 2;
                    }
                }
                if (pageable != DEFAULT_INDEX) {
                    bundle.putBoolean(StringCodec.decode(""), true);
                    bundle.putInt(StringCodec.decode(""), pageable);
                }

                if (slotIndex == 0) {
                    Fragment currentFragment = new AdsTabFragment();
                    currentFragment.setArguments(bundle);

                    fragments.add(currentFragment);
                } else {
                    Fragment currentFragment = new AdsTabFragment();
                    currentFragment.setArguments(bundle);
                    LazyContainerFragment container = new LazyContainerFragment();

                    container.lazyFragment = currentFragment;

                    fragments.add(container);
                }
            }
        }

        @NonNull
        @Override
        public Fragment createFragment(final int position) {
            // ViewPager2 asks again for a page it has recycled, and a used fragment can't be added
            // again: each call gets a new fragment with the page's arguments.
            final Fragment page = fragments.get(position);
            final Fragment currentFragment = new AdsTabFragment();
            if (page instanceof LazyContainerFragment) {
                currentFragment.setArguments(((LazyContainerFragment) page).lazyFragment.getArguments());
                LazyContainerFragment container = new LazyContainerFragment();
                container.lazyFragment = currentFragment;
                return container;
            }
            currentFragment.setArguments(page.getArguments());
            return currentFragment;
        }

        @Override
        public int getItemCount() {
            return fragments.size();
        }
    }
}
