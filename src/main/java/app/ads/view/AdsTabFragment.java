/*
 * Hosts two child fragments in one tab: a customer fragment chosen from a broadcast state, and an
 * ads content fragment below it. onCreate reads the arguments and decides isScrollable.
 * onCreateView then builds either a ScrollableLayout or a weighted LinearLayout holding two
 * FrameLayout containers. onViewCreated fills them: the customer container from a FragmentSpec
 * picked by the current sticky broadcast, and the content container from a loaded FragmentAds or
 * an AdsCarouselFragment. While resumed, stateReceiver swaps the customer fragment when the state
 * changes. Visibility and hidden changes are forwarded to contentFragment, and the held ads are
 * recycled in onDestroy.
 */
package app.ads.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.global.ads.internal.AdsCarouselFragment;
import com.global.ads.internal.GlobalAdsControllerImpl;
import com.zenralix.globalads.R;
import com.zenralix.uniads.UniAds;
import com.zenralix.uniads.UniAdsExtensions;

import ru.noties.scrollable.CanScrollVerticallyDelegate;
import ru.noties.scrollable.ScrollableLayout;

import ads.AdsController;
import ads.AdsHandle;
import ads.AdsLifecycleListener;
import ads.AdsLoadCallback;
import ads.AdsSdk;
import ads.FragmentAds;
import ads.base.AdUtils;
import ads.base.AdsManager;
import app.popup.CarouselSpecFactory.FragmentSpec;
import app.header.StringCodec;

/**
 * Tab that hosts a customer fragment and an ads content fragment, in either a scrollable or a fixed layout.
 */
public class AdsTabFragment extends Fragment
{
    /**
     * Argument keys read in onCreate; a caller must store its values under these same keys.
     */
    public static final String ARG_TAB_TYPE = StringCodec.decode("");
    public static final String ARG_PLACEMENT = StringCodec.decode("");
    public static final String ARG_CAROUSEL_ARGS = StringCodec.decode("");
    public static final String ARG_EXTRAS = StringCodec.decode("");
    public static final String ARG_SHOW_SWIPE_HINT = StringCodec.decode("");
    public static final String ARG_SWIPE_DIRECTIONS = StringCodec.decode("");

    public int tabType;
    public String placement;
    @Nullable
    public Bundle carouselArgs;
    @Nullable
    public Bundle extras;
    public boolean showSwipeHint;
    /**
     * Bit mask read only when showSwipeHint is set, otherwise it stays 0: bit value 2 shows the
     * left arrow, bit value 1 the right arrow.
     */
    public int swipeDirections;

    /**
     * Chooses both the layout built in onCreateView and the content path in onViewCreated: the ads
     * loader when true, the carousel when false.
     */
    public boolean isScrollable;
    public ScrollableLayout scrollRoot;
    public LinearLayout nonScrollRoot;
    public LinearLayout swipeHint;
    public TextView swipeText;
    public Fragment contentFragment;
    @Nullable
    public FragmentAds ads = null;

    public GlobalAdsControllerImpl adsController;
    public AdsManager adsProvider;

    /**
     * Registered in onResume and unregistered in onPause, so live state changes swap the customer
     * fragment only while the tab is resumed.
     */
    public final BroadcastReceiver stateReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            showAdFragment(isExpectedState(intent));
        }
    };

    public final boolean isExpectedState(Intent intent)
    {
        // The extra defaults to 1 when absent, so a missing extra counts as not the expected
        // state; only the value 2 gives true, e.g. 3 gives false.
        return 2 == intent.getIntExtra(StringCodec.decode(""), 1);
    }

    /**
     * Builds a FragmentSpec from the state flag, the layout kind and the tab type, then reuses the
     * child fragment found under its pageKey. A new one is made by reflection only when none
     * exists. An existing fragment that is already visible is left alone, so repeated broadcasts
     * with the same state commit nothing.
     */
    public final void showAdFragment(boolean isLocked)
    {
        // The child fragment manager and its transactions need this fragment to be attached.
        if (!isAdded())
            return;

        FragmentSpec fragmentSpec = adsController.fragmentSpecFactory.createSpec(isLocked, isScrollable, tabType);
        FragmentManager fragmentManager = getChildFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(fragmentSpec.pageKey);
        if (fragment == null)
        {
            try
            {
                // If instantiation fails, fragment stays null and nothing is committed below.
                fragment = fragmentSpec.fragmentClass.newInstance();
            } catch (Throwable ignored)
            {
            }

            if (null != fragment)
            {
                try
                {
                    // When the spec carries its own Bundle, the extras are written into that same
                    // Bundle rather than a copy.
                    Bundle fragmentOptions = null != fragmentSpec.arguments ? fragmentSpec.arguments : new Bundle();
                    // Pass through to customer fragment extras, if any.
                    if (null != extras)
                    {
                        fragmentOptions.putString(StringCodec.decode(""), AdsCarouselFragment.class.getName());
                        fragmentOptions.putBundle(StringCodec.decode(""), extras);
                    }
                    fragment.setArguments(fragmentOptions);
                } catch (Throwable ignored)
                {
                }
            }
        } else if (fragment.isVisible())
            return;

        if (null != fragment)
        {
            // The pageKey tag lets the lookup above find this fragment next time;
            // commitAllowingStateLoss lets the swap run after state is saved, at the risk of the
            // change being lost on restore.
            fragmentManager.beginTransaction()
                           .replace(R.id.gads_customer_fragment_container, fragment, fragmentSpec.pageKey)
                           .commitAllowingStateLoss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        adsController = GlobalAdsControllerImpl.INSTANCE;
        adsProvider = AdsSdk.sdkContext;
        Bundle args = getArguments();
        // getArguments must be non-null here, so this fragment has to be created with an arguments
        // Bundle.
        tabType = args.getInt(ARG_TAB_TYPE);
        placement = args.getString(ARG_PLACEMENT);
        carouselArgs = args.getBundle(ARG_CAROUSEL_ARGS);
        // Example: a CONTENT_EXPRESS placement is scrollable even with carousel args; any other
        // type is scrollable only when carouselArgs is null, and is otherwise fixed with a
        // carousel.
        isScrollable = UniAds.AdsType.CONTENT_EXPRESS == adsProvider.getAdsType(placement) || null == carouselArgs;
        extras = args.getBundle(ARG_EXTRAS);
        showSwipeHint = args.getBoolean(ARG_SHOW_SWIPE_HINT);
        if (showSwipeHint)
            swipeDirections = args.getInt(ARG_SWIPE_DIRECTIONS);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState)
    {
        final View layout = inflater.inflate(R.layout.gad_tab, container, false);
        scrollRoot = layout.findViewById(R.id.scroll_root);
        nonScrollRoot = layout.findViewById(R.id.non_scroll_root);
        swipeHint = layout.findViewById(R.id.swipe_hint);
        swipeText = layout.findViewById(R.id.swipe_text);
        ViewGroup.LayoutParams swipeHintLayoutParams = swipeHint.getLayoutParams();
        // The hint is sized to 6.9% of the screen height, e.g. 2000 px gives 138 px.
        swipeHintLayoutParams.height = (int) (AdUtils.getScreenSize(inflater.getContext())
                                                     .getHeight() * 0.069);
        swipeHint.setLayoutParams(swipeHintLayoutParams);
        if (showSwipeHint)
        {
            swipeHint.setVisibility(View.VISIBLE);
            // With swipeDirections 3 both arrows show, with 2 only the left one, and with 0
            // neither.
            Drawable swipeLeftDrawable = (2 & swipeDirections) != 0 ? ResourcesCompat
                    .getDrawable(inflater.getContext()
                                         .getResources(), R.drawable.ic_swipe_left, inflater.getContext()
                                                                                            .getTheme()) : null;
            Drawable swipeRightDrawable = (1 & swipeDirections) != 0 ? ResourcesCompat
                    .getDrawable(inflater.getContext()
                                         .getResources(), R.drawable.ic_swipe_right, inflater.getContext()
                                                                                             .getTheme()) : null;
            swipeText.setCompoundDrawablesWithIntrinsicBounds(swipeLeftDrawable, null, swipeRightDrawable, null);
        } else
            swipeHint.setVisibility(View.GONE);
        // Scrollable branch: both containers are stacked in the ScrollableLayout and wrap their
        // content. PreDrawMarginSync is handed both containers and runs before each draw of the
        // customer container.
        if (isScrollable)
        {
            nonScrollRoot.setVisibility(View.GONE);
            scrollRoot.setCanScrollVerticallyDelegate(scrollDelegate);
            FrameLayout customerChild = new FrameLayout(getActivity());
            // These container IDs must match the ones used by the transactions in showAdFragment
            // and onViewCreated.
            customerChild.setId(R.id.gads_customer_fragment_container);
            scrollRoot.addView(customerChild,
                               new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                                                            FrameLayout.LayoutParams.WRAP_CONTENT));
            FrameLayout contentChild = new FrameLayout(getActivity());
            contentChild.setId(R.id.gads_content_fragment_container);
            scrollRoot.addView(contentChild,
                               new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                                                            FrameLayout.LayoutParams.WRAP_CONTENT));
            customerChild.getViewTreeObserver()
                         .addOnPreDrawListener(new PreDrawMarginSync(contentChild, customerChild));
        } else
        {
            scrollRoot.setVisibility(View.GONE);
            // The delegate is also set on scrollRoot in the fixed branch, even though that view is
            // hidden.
            scrollRoot.setCanScrollVerticallyDelegate(scrollDelegate);
            FrameLayout customerChild = new FrameLayout(getActivity());
            customerChild.setId(R.id.gads_customer_fragment_container);
            // Height 0 with weight 1 gives the customer container whatever space is left after the
            // content container wraps its content.
            nonScrollRoot.addView(customerChild,
                                  new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                                0,
                                                                1));
            FrameLayout contentChild = new FrameLayout(getActivity());
            contentChild.setId(R.id.gads_content_fragment_container);
            nonScrollRoot.addView(contentChild,
                                  new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                                LinearLayout.LayoutParams.WRAP_CONTENT));
        }

        return layout;
    }

    /**
     * Handed to the ads loader as the "scrollable_view_listener" option in onViewCreated, so the
     * loaded content can report its inner scrolling view.
     */
    public final UniAdsExtensions.ScrollableViewListener scrollViewListener = new UniAdsExtensions.ScrollableViewListener()
    {
        @Override
        public void onScrollableView(View scrollableView)
        {
            AdsTabFragment.this.scrollableView = scrollableView;
        }
    };

    /**
     * 内容fragment中存在滚动视图时，外层滚动布局的事件拦截采用固定的方式，需要滚动视图设置一个监听，在监听中获取到滚动视图，然后进行滚动方向的判断
     */
    public View scrollableView;
    /**
     * The ScrollableLayout asks this delegate whether the inner content can still scroll. Until a
     * view is reported the answer is false, so the outer layout takes the scroll.
     */
    public final CanScrollVerticallyDelegate scrollDelegate = new CanScrollVerticallyDelegate()
    {
        @Override
        public boolean canScrollVertically(int direction)
        {
            return null != scrollableView && scrollableView.canScrollVertically(direction);
        }
    };

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        if (null != ads)
            ads.recycle();
    }

    @Override
    public void onHiddenChanged(boolean hidden)
    {
        super.onHiddenChanged(hidden);

        if (null != contentFragment)
            contentFragment.onHiddenChanged(hidden);
    }

    @Override
    public void onPause()
    {
        super.onPause();

        // Undoes the registration made in onResume; the two calls stay paired across each resume
        // and pause.
        getActivity().unregisterReceiver(stateReceiver);
    }

    @Override
    public void onResume()
    {
        super.onResume();

        getActivity().registerReceiver(stateReceiver, new IntentFilter(StringCodec.decode("")));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // Registering a null receiver only returns the current sticky Intent for the filter,
        // giving the initial state before onResume subscribes the live receiver.
        Intent stateIntent = getActivity().registerReceiver(null, new IntentFilter(StringCodec.decode("")));
        showAdFragment(isExpectedState(stateIntent));
        if (isScrollable)
        {
            // When no loader is returned for the placement, the content container stays empty.
            AdsController<FragmentAds> controller = adsProvider.getFragmentAdsLoader(placement);
            if (null != controller)
            {
                controller.setOption("scrollable_view_listener", scrollViewListener);
                controller.setCallback(new AdsLoadCallback<FragmentAds>()
                {
                    @Override
                    public void onLoaded(AdsHandle<FragmentAds> adsHandle)
                    {
                        final FragmentAds newAds = adsHandle.get();
                        // An empty handle is ignored, so any earlier ads stay in place.
                        if (null == newAds)
                            return;
                        // The previous ads are recycled before being replaced, so at most one
                        // FragmentAds is held.
                        if (null != ads)
                            ads.recycle();
                        ads = newAds;
                        ads.setLifecycleListener(new AdsLifecycleListener()
                        {
                            @Override
                            public void onAdsShown(UniAds ad)
                            {
                                if (null == ad)
                                    return;
                                // Reads the field into a local and null-checks it before reporting
                                // the event.
                                GlobalAdsControllerImpl adsController = AdsTabFragment.this.adsController;
                                if (null != adsController)
                                    adsController.reportAdsShown(ad);
                            }

                            @Override
                            public void onAdsClicked(UniAds ad)
                            {
                                if (null == ad)
                                    return;
                                GlobalAdsControllerImpl adsController = AdsTabFragment.this.adsController;
                                if (null != adsController)
                                    adsController.reportAdsClicked(ad);
                            }

                            @Override
                            public void onAdsDismissed(UniAds ad)
                            {
                                // The dismissed ad passed in is recycled directly; this.ads is not
                                // cleared.
                                ad.recycle();
                            }
                        });
                        // The ads and their listener are stored even when detached, so onDestroy
                        // can still recycle them; only the transaction needs attachment.
                        if (!isAdded())
                            return;
                        //获取广告上的片段，如果不为空，则将其放置在容器中
                        contentFragment = ads.getAdsFragment();
                        if (null != contentFragment)
                        {
                            getChildFragmentManager().beginTransaction()
                                                     .replace(R.id.gads_content_fragment_container,
                                                              contentFragment)
                                                     .commitAllowingStateLoss();
                        }
                    }

                    @Override
                    public void release()
                    {
                    }
                });
                controller.setTimeout(-1);
            }
        } else
        {
            // Fixed layout: isScrollable is false only when carouselArgs is non-null, so the
            // carousel always receives real arguments here.
            contentFragment = new AdsCarouselFragment();
            contentFragment.setArguments(carouselArgs);
            getChildFragmentManager().beginTransaction()
                                     .replace(R.id.gads_content_fragment_container, contentFragment)
                                     .commitAllowingStateLoss();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);

        // Forwards the hint because the content fragment is a child and does not get it from the
        // pager directly.
        if (null != contentFragment)
            contentFragment.setUserVisibleHint(isVisibleToUser);
    }
}
