/*
 * Builds a Baidu content feed with one ChannelAdapter per configured channel, each owning its own
 * NativeCPUManager, pull-to-refresh layout and RecyclerView. With more than one channel, a
 * ChannelHeaderHolder pages those channel views under a TabLayout. The outer holder keeps two
 * flags: displayOn, read from the default display's state, and attached, read from the root view's
 * window attachment. Rows report impressions in onBindViewHolder only when both flags are true and
 * the row's channel is the current page. Display and attach callbacks rebind the visible rows so
 * impressions are reported once the feed becomes visible. Loaded pages replace or extend a
 * channel's items and notify the ads object and the exposure tracker.
 */
package com.zenralix.uniads.baidu;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.display.DisplayManager;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.ContextThemeWrapper;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.baidu.mobads.sdk.api.CPUAdRequest;
import com.baidu.mobads.sdk.api.CpuLpFontSize;
import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.baidu.mobads.sdk.api.NativeCPUManager;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.tabs.TabLayout;
import com.zenralix.uniads.R;
import com.zenralix.uniads.UniAdsExtensions;
import com.zenralix.uniads.internal.UniAdsErrorCode;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import ads.feed.BaiduErrors;
import ads.base.AdsListenerHolder;
import ads.base.AdUtils;
import ads.feed.BaiduContentAds;
import lib.core.ads.proto.messages.ChannelConfig;
import lib.core.ads.proto.messages.ContentConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Listens for both window attach changes and display changes, because either can decide whether
 * bound rows count as seen.
 */
public class BaiduContentViewHolder implements View.OnAttachStateChangeListener, DisplayManager.DisplayListener {
  @NonNull public final BaiduContentAds ads;
  @NonNull public final String placementId;
  public final long timeoutMillis;
  @NonNull public final ContentConfig config;
  @NonNull public final AdsListenerHolder exposureTracker;
  /**
   * Holds the per-channel last-access times used for badges and the generated "outer_id" user id
   * shared by every channel.
   */
  @NonNull public final SharedPreferences prefs;
  @NonNull public final DisplayManager displayManager;
  @NonNull public final Display display;
  /**
   * When true, the constructor neither reads the attach state nor registers the attach listener,
   * so attached stays false until the caller calls resumeListening.
   */
  public final boolean deferAttach;

  /**
   * This is the tab header's root when there is more than one channel, otherwise the single
   * channel's own view.
   */
  @NonNull public final View rootView;
  @NonNull public final List<ChannelAdapter> adapters;
  @Nullable public final ChannelHeaderHolder channelHeader;

  @Nullable public UniAdsExtensions.ScrollableViewListener scrollListener;

  /**
   * Together with attached, gates impression reporting and rebinding of visible rows.
   */
  public boolean displayOn;
  public boolean attached;

  public BaiduContentViewHolder(@NonNull BaiduContentAds ads,
      @NonNull String placementId, long timeoutMillis,
      @NonNull ContentConfig config,
      @NonNull AdsListenerHolder exposureTracker, boolean deferAttach) {
    this.ads = ads;
    this.placementId = placementId;
    this.timeoutMillis = timeoutMillis;
    this.config = config;
    this.exposureTracker = exposureTracker;
    this.prefs = ads.getContext().getSharedPreferences("uniads_baidu_cpu_access", Context.MODE_MULTI_PROCESS);
    this.displayManager = (DisplayManager) ads.getContext().getSystemService(Context.DISPLAY_SERVICE);
    this.display = displayManager.getDisplay(Display.DEFAULT_DISPLAY);
    this.deferAttach = deferAttach;

    this.adapters = new ArrayList<>();
    // Each ChannelAdapter constructor calls autoRefresh, so every channel starts loading as soon
    // as it is built. config.channels must hold at least one entry, because the single-channel
    // branch reads adapters.get(0).
    for (int i = 0; i < config.channels.length; i++) {
      this.adapters.add(new ChannelAdapter(i, config.channels[i].channelId));
    }
    if (config.channels.length > 1) {
      this.channelHeader = new ChannelHeaderHolder();
      this.rootView = this.channelHeader.rootView;
    } else {
      this.channelHeader = null;
      this.rootView = this.adapters.get(0).rootView;
    }

    this.displayOn = display.getState() == Display.STATE_ON;
    if (deferAttach) {
      this.attached = false;
    } else {
      // The attach listener only fires on later changes, so the current state is read once here.
      this.attached = this.rootView.isAttachedToWindow();
      this.rootView.addOnAttachStateChangeListener(this);
    }
  }

  /**
   * Uses the pager's current page, or channel 0 when there is no header, so only the channel on
   * screen is rebound.
   */
  public final void refreshVisibleChannel() {
    ChannelAdapter.notifyVisibleRange(
        adapters.get(channelHeader == null ? 0 : channelHeader.viewPager.getCurrentItem()));
  }

  /**
   * Registers the display listener and then re-reads the display state, because the state may have
   * changed while no listener was registered.
   */
  public void resumeListening() {
    this.attached = true;
    displayManager.registerDisplayListener(this, null);
    this.displayOn = display.getState() == Display.STATE_ON;
    if (displayOn) {
      refreshVisibleChannel();
    }
  }

  @Override
  public void onDisplayAdded(int displayId) {

  }

  @Override
  public void onDisplayChanged(int displayId) {
    // Only the default display is watched, since that is the display whose state displayOn
    // mirrors.
    if (displayId == Display.DEFAULT_DISPLAY) {
      this.displayOn = display.getState() == Display.STATE_ON;
      if (displayOn && attached) {
        refreshVisibleChannel();
      }
    }
  }

  @Override
  public void onDisplayRemoved(int displayId) {

  }

  @Override
  public void onViewAttachedToWindow(View v) {
    resumeListening();
  }

  @Override
  public void onViewDetachedFromWindow(View v) {
    // Clearing attached stops impression reporting, and unregistering stops display callbacks
    // until the next attach.
    this.attached = false;
    displayManager.unregisterDisplayListener(this);
  }

  /**
   * Acts as the pager adapter whose pages are the existing channel root views and as the tab
   * listener that clears badges and rebinds rows.
   */
  public class ChannelHeaderHolder extends PagerAdapter implements TabLayout.OnTabSelectedListener {
    @NonNull public View rootView;
    @NonNull public ViewPager viewPager;
    @NonNull public TabLayout channelList;

    public ChannelHeaderHolder() {
      // The Material theme wrapper is needed because TabLayout and badges require a
      // MaterialComponents theme.
      this.rootView = LayoutInflater.from(
          new ContextThemeWrapper(ads.getContext(), com.google.android.material.R.style.Theme_MaterialComponents_Light))
          .inflate(R.layout.baidu_content_express_adapter, null);
      this.viewPager = this.rootView.findViewById(R.id.baidu_content_express_pager);
      this.channelList = this.rootView.findViewById(R.id.baidu_content_express_headers);

      this.viewPager.setAdapter(this);
      // Creates one tab per page, titled by getPageTitle, so tab i corresponds to
      // config.channels[i] in the badge loop below.
      channelList.setupWithViewPager(viewPager);
      // Register as tab selection listener (the tab layout adds it only once)
      channelList.addOnTabSelectedListener(this);
      // Sync the tab items
      notifyDataSetChanged();

      // A badged channel shows a red badge unless its stored access time falls on today. For
      // example, placement "p1" and channel 3 read key "p1:3", and a missing key reads as 0, which
      // is not today, so the badge shows.
      for (int i = 0; i < channelList.getTabCount(); i++) {
        TabLayout.Tab tab = channelList.getTabAt(i);
        ChannelConfig channel = config.channels[i];
        if (channel.badge) {
          int channelId = channel.channelId;
          // A fixed locale keeps the integer formatting of the key stable across device locales.
          String fmt = String.format(Locale.SIMPLIFIED_CHINESE, "%1$s:%2$d", placementId, channelId);
          long lastAccessTime = prefs.getLong(fmt, 0);
          if (!DateUtils.isToday(lastAccessTime)) {
            BadgeDrawable badge = tab.getOrCreateBadge();
            badge.setBackgroundColor(0xFFFF0000);
            badge.setVisible(true);
          }
        }
      }
    }

    @Override
    public int getCount() {
      return config.channels.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
      // instantiateItem returns the page view itself, so identity comparison is enough.
      return view == object;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
      return config.channels[position].name;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
      // Adapter views are reused rather than rebuilt; destroyItem only removes them from the pager
      // while the adapter keeps them.
      View child = adapters.get(position).rootView;
      container.addView(child);
      return child;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
      container.removeView((View) object);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
      // Stores the current time under the same "placementId:channelId" key the constructor reads,
      // so the badge stays away until a later day.
      ChannelConfig channel = config.channels[tab.getPosition()];
      if (channel.badge) {
        int channelId = channel.channelId;
        String fmt = String.format(Locale.SIMPLIFIED_CHINESE, "%1$s:%2$d", placementId, channelId);
        prefs.edit().putLong(fmt, System.currentTimeMillis()).apply();
        tab.removeBadge();
      }
      // The scroll listener is told about the newly selected channel's RecyclerView only on tab
      // selection.
      if (scrollListener != null)
        scrollListener.onScrollableView(adapters.get(tab.getPosition()).recyclerView);
      // Rebinding the visible rows lets rows of the newly current channel report impressions.
      if (displayOn && attached) {
        ChannelAdapter.notifyVisibleRange(adapters.get(tab.getPosition()));
      }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
  }

  /**
   * Feeds one channel by paging ads from its NativeCPUManager into items and binding each item
   * into a NativeCPUView row.
   */
  public class ChannelAdapter extends RecyclerView.Adapter
      implements NativeCPUManager.CPUAdListener, OnRefreshListener, OnLoadMoreListener {
    public final int channelIndex;
    public final int channelId;

    public final View rootView;
    public final SmartRefreshLayout refresher;
    public final RecyclerView recyclerView;
    public final LinearLayoutManager layoutManager;

    public final NativeCPUManager cpuManager;

    /**
     * Holds the next page to request; it starts at 1 and is advanced after every request.
     */
    public int pageIndex;
    public final List<IBasicCPUData> items;
    /**
     * Background and text colour resources of the rows (night mode), or null for the day colours.
     */
    public int[] colors;

    public ChannelAdapter(int channelIndex, int channelId) {
      this.pageIndex = 1;
      this.channelIndex = channelIndex;
      this.channelId = channelId;
      this.items = new ArrayList<>();
      this.rootView =
          LayoutInflater.from(ads.getContext())
              .inflate(R.layout.baidu_content_express_channel_adapter, null, false);
      refresher = this.rootView.findViewById(R.id.baidu_content_express_refresher);
      recyclerView = this.rootView.findViewById(R.id.baidu_content_express_container);

      cpuManager = new NativeCPUManager(ads.getContext(), placementId, this);
      // Font size codes 1 to 5 map from SMALL to XX_LARGE, and any other value, such as 0, falls
      // back to REGULAR.
      switch (config.lpFontSize) {
        case 1:
          cpuManager.setLpFontSize(CpuLpFontSize.SMALL);
          break;
        case 2:
          cpuManager.setLpFontSize(CpuLpFontSize.REGULAR);
          break;
        case 3:
          cpuManager.setLpFontSize(CpuLpFontSize.LARGE);
          break;
        case 4:
          cpuManager.setLpFontSize(CpuLpFontSize.EXTRA_LARGE);
          break;
        case 5:
          cpuManager.setLpFontSize(CpuLpFontSize.XX_LARGE);
          break;
        default:
          cpuManager.setLpFontSize(CpuLpFontSize.REGULAR);
          break;
      }
      cpuManager.setPageSize(config.pageSize);

      CPUAdRequest.Builder builder = new CPUAdRequest.Builder();
      builder.setDownloadAppConfirmPolicy(config.downloadAppConfirmPolicy);
      // The id is created once and stored in prefs, so every channel and later holder reuses it.
      // It is the first 16 of the 32 hex digits of a random UUID with dashes removed.
      String outerId = prefs.getString("outer_id", null);
      if (TextUtils.isEmpty(outerId)) {
        outerId = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        prefs.edit().putString("outer_id", outerId).apply();
      }
      builder.setCustomUserId(outerId);
      cpuManager.setRequestParameter(builder.build());
      // The timeout is applied only when it is positive and is narrowed to an int for the SDK.
      if (timeoutMillis > 0) cpuManager.setRequestTimeoutMillis((int) timeoutMillis);

      refresher.setOnRefreshListener(this);
      refresher.setOnLoadMoreListener(this);

      this.layoutManager = new LinearLayoutManager(ads.getContext());
      this.layoutManager.setOrientation(RecyclerView.VERTICAL);
      recyclerView.setLayoutManager(layoutManager);
      recyclerView.setAdapter(this);

      // Starts a refresh right away, which leads to onRefresh and the first page request.
      refresher.autoRefresh();
    }

    /**
     * Rebinds only the rows on screen so onBindViewHolder can report their impressions. For
     * example, first 3 and last 7 notify 5 rows. A position of -1, meaning nothing is laid out,
     * skips the call.
     */
    public static void notifyVisibleRange(ChannelAdapter adapter) {
      int first = adapter.layoutManager.findFirstVisibleItemPosition();
      int last = adapter.layoutManager.findLastVisibleItemPosition();
      if (first >= 0 && last >= 0) {
        adapter.notifyItemRangeChanged(first, last - first + 1);
      }
    }

    // Refresh: reload from the first page
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
      // Requests page 1 and leaves pageIndex at 2.
      pageIndex = 1;
      cpuManager.loadAd(pageIndex++, channelId, true);
    }

    // Load the next page
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
      // After a refresh, successive load-more calls request page 2, then 3, and so on.
      cpuManager.loadAd(pageIndex++, channelId, true);
    }

    @Override
    public void onVideoDownloadSuccess() {

    }

    @Override
    public void onVideoDownloadFailed() {

    }

    public void setColors(int[] colors) {
      this.colors = colors;
    }

    @Override
    public int getItemCount() {
      return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
      IBasicCPUData data = items.get(position);
      // The cast holds because onCreateViewHolder always returns a ChannelViewHolder.
      ChannelViewHolder channelHolder = (ChannelViewHolder) holder;
      channelHolder.cpuView.setItemData(data);
      // colors[0] is a background resource and colors[1] a colour state list resource; without
      // colors the white background from onCreateViewHolder stays.
      if (colors != null) {
        channelHolder.itemView.setBackgroundResource(colors[0]);
        channelHolder.cpuView.setTextColor(ContextCompat.getColorStateList(channelHolder.itemView.getContext(), colors[1]));
      }
      channelHolder.itemView.setOnClickListener(data::handleClick);
      // Rows bound while hidden report nothing here; notifyVisibleRange rebinds them once they
      // become visible.
      boolean visible = displayOn
          && attached
          && channelIndex == (channelHeader == null ? 0 : channelHeader.viewPager.getCurrentItem());
      if (visible) {
        data.onImpression(channelHolder.itemView);
      }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      FrameLayout root = new FrameLayout(ads.getContext());
      FrameLayout.LayoutParams rootLp =
          new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      root.setBackgroundColor(0xFFFFFFFF);
      root.setLayoutParams(rootLp);
      return new ChannelViewHolder(root);
    }

    /**
     * Ends whichever refresher state is active. A refresh ends successfully, the refresher keeping
     * its header up until 300 ms have passed since it opened.
     */
    public final void finishRefreshState() {
      // Both checks run so either a load-more or a refresh that is in progress gets closed.
      if (refresher.getState() == RefreshState.Loading) refresher.finishLoadMore();
      if (refresher.getState() == RefreshState.Refreshing) {
        refresher.finishRefresh();
      }
    }

    @Override
    public void onAdError(String message, int errorCode) {
      finishRefreshState();
      BaiduContentAds contentAds = ads;
      // Report the failure once, then drop the handler
      if (contentAds.loadCallback != null) {
        // Sends message 2 with the slot index as arg1, the mapped error code value as arg2 and the
        // details map as obj.
        contentAds.loadedTime = System.currentTimeMillis();
        Handler handler = contentAds.loadCallback;
        int position = contentAds.slotIndex2;
        UniAdsErrorCode code = BaiduErrors.toErrorCode(errorCode);
        Map<String, Object> details = BaiduErrors.toErrorDetails(errorCode, message);
        handler.obtainMessage(2, position, code.value, details).sendToTarget();
        contentAds.loadCallback = null;
      }
      // Unlike the handler report, this event is sent on every error.
      AdUtils.EventBuilder event = contentAds.createEvent("baidu_content_error");
      event.put("code", errorCode);
      event.put("message", message);
      event.report();
    }

    @Override
    public void onAdLoaded(List<IBasicCPUData> list) {
      // A load-more (Loading state) appends the page, while any other state replaces the items.
      // The check must run before finishRefreshState changes the state.
      if (refresher.getState() != RefreshState.Loading) items.clear();
      items.addAll(list);
      notifyDataSetChanged();
      finishRefreshState();
      // Called after every successful page, including refreshes and load-more pages.
      ads.notifyLoaded();
      exposureTracker.notifyShown();
    }

    @Override
    public void onAdStatusChanged(String s) {

    }

    @Override
    public void onDisLikeAdClick(int reason, String description) {

    }
  }

  /**
   * Wraps each row in a FrameLayout that holds a single NativeCPUView filled in onBindViewHolder.
   */
  public static class ChannelViewHolder extends RecyclerView.ViewHolder {
    public NativeCPUView cpuView;

    public ChannelViewHolder(FrameLayout root) {
      super(root);
      root.addView(cpuView = new NativeCPUView(root.getContext()));
    }
  }
}
