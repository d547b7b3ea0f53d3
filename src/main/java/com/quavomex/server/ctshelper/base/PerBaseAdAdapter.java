/*
 * Multi-type list adapter that mixes ordinary rows with ad rows and owns the ads it shows. The
 * constructor registers a header layout for type 1 and the subclass ad layout for type 2. addAd
 * inserts an AdBean at a position, or appends it if the list is too short, and records it in ads.
 * removeAdAt takes it out of both the list and the set and recycles it. convert moves an ad's view
 * into the row's R.id.ad_container and hands other items to convertAd. onLifecycleDestroy marks
 * the adapter destroyed, so later addAd calls are ignored, and recycles every ad still tracked.
 */
package com.quavomex.server.ctshelper.base;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zenralix.uniads.UniAds;
import com.quavomex.server.ctshelper.R;

import ads.AdsHandle;
import ads.ViewAds;
import app.ui.base.LifecycleAware;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public abstract class PerBaseAdAdapter<T extends MultiItemEntity> extends BaseMultiItemQuickAdapter implements LifecycleAware {
   /**
    * Every ad added and not yet removed, kept so they can be recycled together on destroy; AdBean
    * equality is by handle, so the same handle is tracked once.
    */
   public final Set<AdBean> ads;
   /**
    * Once true, addAd does nothing, so no ad is added or tracked after the tracked set has been
    * recycled.
    */
   public boolean destroyed;

   public PerBaseAdAdapter() {
      super(null);
      this.ads = new LinkedHashSet<>();
      this.addItemType(1, R.layout.layout_simple_list_item_header);
      this.addItemType(2, this.getAdLayoutRes());
   }

   @LayoutRes
   public abstract int getAdLayoutRes();

   public abstract void convertAd(BaseViewHolder holder, T item);

   /**
    * Ignores beans with a null handle. Example with 5 items: position 4 gives 5 >= 5, so the bean
    * is inserted at index 4; position 5 gives 5 >= 6 false, so it is appended at the end.
    */
   public final void addAd(AdBean item, int position) {
      Intrinsics.checkNotNullParameter(item, "item");
      if (item.ad != null && !this.destroyed) {
         if (this.getItemCount() >= position + 1) {
            this.addData(position, item);
         } else {
            this.addData((MultiItemEntity)item);
         }

         this.ads.add(item);
      }
   }

   /**
    * Out-of-range positions and rows that are not AdBean are left alone; with 3 items, position 3
    * fails 3 >= 4 and nothing happens.
    */
   public final void removeAdAt(int position) {
      if (this.getItemCount() >= position + 1) {
         MultiItemEntity item = (MultiItemEntity) this.getItem(position);
         if (item instanceof AdBean) {
            // Drops the bean from tracking first so the destroy pass never recycles it a second
            // time.
            this.ads.remove(item);
            AdsHandle<ViewAds> handle = ((AdBean)item).ad;
            if (handle != null) {
               ViewAds viewAds = handle.get();
               if (viewAds != null) {
                  View adView = viewAds.getAdsView();
                  if (adView != null) {
                     // Focus is cleared on the ad view before the ad is recycled and its row
                     // removed.
                     adView.clearFocus();
                  }
               }
            }

            handle = ((AdBean)item).ad;
            if (handle != null) {
               UniAds uniAds = handle.get();
               if (uniAds != null) {
                  uniAds.recycle();
               }
            }

            this.remove(position);
         }

      }
   }

   @Override
   public void convert(BaseViewHolder helper, Object o) {
      MultiItemEntity item = (MultiItemEntity) o;
      Intrinsics.checkNotNullParameter(helper, "helper");
      Intrinsics.checkNotNullParameter(item, "item");
      if (item instanceof AdBean) {
         AdsHandle<ViewAds> handle = ((AdBean)item).ad;
         View adView = null;
         if (handle != null) {
            ViewAds viewAds = handle.get();
            if (viewAds != null) {
               adView = viewAds.getAdsView();
            }
         }
         if (adView != null) {
            // A view can have only one parent, so the ad view is detached from its previous
            // container, clearing all of that container's children, before addView.
            ViewParent parent = adView.getParent();
            if (parent instanceof ViewGroup) {
               ((ViewGroup)parent).removeAllViews();
            }

            ViewGroup container = (ViewGroup) helper.getView(R.id.ad_container);
            // A recycled holder may still hold an earlier ad, so the container is emptied first to
            // leave exactly one ad view in it.
            container.removeAllViews();
            container.addView(adView);
         }
      } else {
         this.convertAd(helper, (T)item);
      }

   }

   @Override
   @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
   public void onLifecycleCreate() {
      LifecycleAware.super.onLifecycleCreate();
   }

   @Override
   @OnLifecycleEvent(Lifecycle.Event.ON_START)
   public void onLifecycleStart() {
      LifecycleAware.super.onLifecycleStart();
   }

   @Override
   @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
   public void onLifecycleResume() {
      LifecycleAware.super.onLifecycleResume();
   }

   @Override
   @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
   public void onLifecyclePause() {
      LifecycleAware.super.onLifecyclePause();
   }

   @Override
   @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
   public void onLifecycleStop() {
      LifecycleAware.super.onLifecycleStop();
   }

   @Override
   public void onLifecycleDestroy() {
      LifecycleAware.super.onLifecycleDestroy();
      this.destroyed = true;
      Iterator<AdBean> iterator = this.ads.iterator();

      while(iterator.hasNext()) {
         AdsHandle<ViewAds> handle = iterator.next().ad;
         if (handle != null) {
            UniAds uniAds = handle.get();
            if (uniAds != null) {
               uniAds.recycle();
            }
         }
      }

      this.ads.clear();
   }

   @Override
   @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
   public void onLifecycleAny() {
      LifecycleAware.super.onLifecycleAny();
   }

   /**
    * List entry wrapping an ad handle; equality and hash code depend only on that handle.
    */
   public static final class AdBean implements MultiItemEntity {
      public AdsHandle<ViewAds> ad;

      public AdBean(AdsHandle<ViewAds> ad) {
         this.ad = ad;
      }

      @Override
      public int getItemType() {
         // Reports item type 1 for every ad bean.
         return 1;
      }

      @Override
      public int hashCode() {
         AdsHandle<ViewAds> handle = this.ad;
         // A null handle hashes to 0, and two beans with null handles compare equal.
         return handle != null ? handle.hashCode() : 0;
      }

      @Override
      public String toString() {
         StringBuilder builder = new StringBuilder("AdBean(ads=").append(this.ad).append(')');
         return builder.toString();
      }

      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof AdBean)) {
            return false;
         } else {
            AdBean otherBean = (AdBean)other;
            return Intrinsics.areEqual(this.ad, otherBean.ad);
         }
      }
   }
}
