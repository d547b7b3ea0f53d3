/*
 * Loads one native unified ad from the GDT SDK and renders it into an inflated layout that is
 * offered as either a View or a Fragment. The constructor configures NativeUnifiedAD from
 * DrawExpressParams and starts loading. loadListener keeps the first ad, applies the response
 * extras and posts preloadRunnable; for video ads that runnable may wait for the video cache
 * before it posts bindRunnable. bindRunnable inflates the layout, builds a DrawExpressHolder,
 * binds the ad by pattern type and calls notifyLoaded. Later, updateFromRequest picks view or
 * fragment mode and loads images into the views, and getAdsView or getAdsFragment then hands out
 * holder.root.
 */
package adapter.gdt;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenralix.uniads.R;
import com.zenralix.uniads.UniAds;
import com.zenralix.uniads.loader.WaterfallAdsLoader;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.VideoPreloadListener;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.constants.AdPatternType;
import com.qq.e.comm.util.AdError;

import common.config.GdtConfigs;
import ads.FragmentAds;
import ads.ViewAds;
import ads.base.AdUtils;
import ads.base.AdViewFactory;
import ads.proto.messages.AdParams;
import ads.proto.messages.AdsConfig2;
import ads.proto.messages.DrawExpressParams;
import ads.core.request.AdsParams;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

public class DrawExpressAdapter extends BaseGdtAds implements ViewAds, FragmentAds {
    /**
     * Created and told to load in the constructor; loadListener receives its results.
     */
    public final NativeUnifiedAD nativeAd;

    /**
     * Set by bindRunnable once the ad is bound. getAdsView, getAdsFragment and updateFromRequest
     * all read it, so they need loading to have finished first.
     */
    public DrawExpressHolder holder;

    /**
     * True when bindData found fragment mode. getAdsView and getAdsFragment each return null in the
     * other mode.
     */
    public boolean shown;

    /**
     * Never null after the constructor, which substitutes defaults when needed.
     */
    public DrawExpressParams params;
    /**
     * onADExposed compares this with AUTO to decide whether to start the video itself.
     */
    public int videoPlayPolicy;

    /**
     * The single ad kept from onADLoaded. Every binding step and fillEventParams read it, and
     * release destroys it.
     */
    public NativeUnifiedADData adData;

    /**
     * Cached fragment that wraps holder.root, created on the first getAdsFragment call in fragment
     * mode.
     */
    public Fragment fragment;

    /**
     * Builds the SDK object and starts loading at once, so load callbacks can arrive at any point
     * after construction.
     */
    public DrawExpressAdapter(Context context,
                              UUID requestId,
                              AdsConfig2 config,
                              AdParams params,
                              int loaderId,
                              WaterfallAdsLoader.LoaderHandler loaderHandler,
                              long availableTime,
                              boolean appendCache) {
        super(context, requestId, config, params, loaderId, loaderHandler, availableTime, appendCache);

        // type 6 carries draw express params
        this.params = params.paramsCase == 6 ? (DrawExpressParams) params.params : null;
        // Any other params case, or a null payload, leaves the field null. In that case defaults
        // are built here and an error is logged, and the rest of the constructor reads only
        // this.params.
        if (this.params == null) {
            this.params = new DrawExpressParams();
            Log.e("UniAds", "DrawExpressParams is null, using default");
        }

        // params here is the AdParams argument, which shadows the field, so the placement comes
        // from the raw ad params. loadListener is a field initializer, and Java runs those right
        // after super() returns, so it is already set when passed here.
        nativeAd = new NativeUnifiedAD(context, params.placement.placementId, loadListener);
        nativeAd.setBrowserType(GdtConfigs.toBrowserType(this.params.common.browserType));
        nativeAd.setDownAPPConfirmPolicy(GdtConfigs.toDownloadConfirmPolicy(this.params.common.downloadConfirmPolicy));
        // A zero or negative duration leaves the SDK default in place; the minimum is passed
        // through without clamping.
        if (this.params.common.videoSettings.minVideoDuration > 0) {
            nativeAd.setMinVideoDuration(this.params.common.videoSettings.minVideoDuration);
        }
        if (this.params.common.videoSettings.maxVideoDuration > 0) {
            // The maximum is clamped to the range 5 to 60: 90 becomes 60, 3 becomes 5, and 30
            // stays 30.
            nativeAd.setMaxVideoDuration(Math.max(5, Math.min(60, this.params.common.videoSettings.maxVideoDuration)));
        }

        videoPlayPolicy = GdtConfigs.toVideoPlayPolicy(getContext(), this.params.common.videoSettings.autoPlayPolicy);
        nativeAd.setVideoPlayPolicy(videoPlayPolicy);
        nativeAd.setVideoADContainerRender(1);
        nativeAd.loadData(1);
    }

    @Override
    public AdUtils.EventBuilder fillEventParams(AdUtils.EventBuilder builder) {
        // Reads adData, so this must only be called after onADLoaded has stored an ad. The pattern
        // name and picture size are added before the base method runs on the same builder.
        builder.put("gdt_ad_pattern", styleName(adData.getAdPatternType()));
        String ecpmLevel = adData.getECPMLevel();
        // A null or empty eCPM level is left out rather than sent as a blank value.
        if (!TextUtils.isEmpty(ecpmLevel)) {
            builder.put("gdt_ecpm_level", ecpmLevel);
        }
        builder.put("width", adData.getPictureWidth());
        builder.put("height", adData.getPictureHeight());
        super.fillEventParams(builder);
        return builder;
    }

    @Override
    public UniAds.AdsType getAdsType() {
        return UniAds.AdsType.DRAW_EXPRESS;
    }

    @Override
    public View getAdsView() {
        // In fragment mode the bare view is withheld; it is offered only wrapped in a fragment.
        return shown ? null : holder.root;
    }

    @Override
    public Fragment getAdsFragment() {
        if (!shown) {
            return null;
        }
        // Created once and cached, so repeated calls return the same fragment around the same root
        // view.
        if (fragment == null) {
            fragment = AdViewFactory.createFragment(holder.root);
        }
        return fragment;
    }

    @Override
    public void updateFromRequest(AdsParams<? extends UniAds> builder) {
        // Must run before getAdsView or getAdsFragment, because it decides which of them returns the
        // ad.
        shown = builder.isFragment();
        // Loads images into the holder's ImageViews at this point; bind only warmed Glide's disk
        // cache for them.
        holder.bindTypeView(adData);
    }

    @Override
    public void release() {
        // adData stays null if loading failed or nothing arrived, and then there is nothing to
        // destroy.
        if (adData != null) {
            adData.destroy();
        }
    }

    /**
     * Posted by onADLoaded, and decides whether binding waits for the video. Only video ads with
     * waitVideoCached set preload first; all others bind at once.
     */
    public final Runnable preloadRunnable = new Runnable() {
        @Override
        public void run() {
            if (adData.getAdPatternType() == AdPatternType.NATIVE_VIDEO && params.common.loadPolicy.waitVideoCached) {
                adData.preloadVideo(new VideoPreloadListener() {
                    @Override
                    public void onVideoCached() {
                        // On a successful cache the bind is posted through listenerBridge rather
                        // than run inside the SDK callback.
                        listenerBridge.post(bindRunnable);
                    }

                    @Override
                    public void onVideoCacheFailed(int i, String s) {
                        // A cache failure is reported as an error, and bindRunnable never runs, so
                        // notifyLoaded is not called on this path.
                        reportError(new AdError(i, s));
                    }
                });
            } else {
                bindRunnable.run();
            }
        }
    };

    /**
     * Last loading step: builds the view tree for the ad and only then reports success, so holder
     * is set before anyone learns the ad loaded.
     */
    public final Runnable bindRunnable = new Runnable() {
        @Override
        public void run() {
            // Inflated with no parent; the view is attached later by whoever takes getAdsView or the
            // fragment.
            View draw = LayoutInflater.from(context).inflate(R.layout.gdt_draw_express_adapter, null, false);
            holder = new DrawExpressHolder(draw);
            holder.bind(adData);
            // The value passed is the elapsedRealtime clock plus 2,700,000 ms, which is 45 minutes
            // from now.
            notifyLoaded(SystemClock.elapsedRealtime() + 2700000L);
        }
    };

    public final NativeADUnifiedListener loadListener = new NativeADUnifiedListener() {
        @Override
        public void onADLoaded(List<NativeUnifiedADData> list) {
            // An empty result counts as a failure that has no SDK error object.
            if (list.isEmpty()) {
                reportError(null);
                return;
            }
            // Only the first ad is kept; any others in the list are ignored.
            adData = list.get(0);
            // Mute is set as soon as the ad arrives, ahead of any binding or playback.
            adData.setVideoMute(params.common.videoSettings.autoPlayMuted);
            // Raw response JSON taken from the SDK object's internal fields
            JSONObject extras = AdUtils.wrap(adData).findField("a").findField("s").findField("I").cast(JSONObject.class);
            // When the lookup yields nothing, the extras step is skipped and loading continues.
            if (extras != null) {
                applyResponse(extras);
            }
            listenerBridge.post(preloadRunnable);
        }

        @Override
        public void onNoAD(AdError adError) {
            reportError(adError);
        }
    };

    /**
     * Holds the views of one inflated layout and binds one ad to them; bindRunnable creates it.
     */
    public class DrawExpressHolder {
        public NativeAdContainer container;
        public MediaView mediaView;
        public ImageView poster;

        public LinearLayout threeImgContainer;
        public TextView threeImgTitle;
        public TextView threeImgDesc;
        public ImageView[] threeImages;

        public RelativeLayout adInfoContainer;
        public TextView title;
        public TextView desc;
        public ImageView logo;
        public Button downloadButton;

        public View root;

        public DrawExpressHolder(View root) {
            this.root = root;
            // The inflated root may itself be the SDK container; otherwise the container is looked
            // up inside it by id.
            if (root instanceof NativeAdContainer) {
                container = (NativeAdContainer) root;
            } else {
                container = root.findViewById(R.id.gdt_draw_express_container);
            }
            mediaView = root.findViewById(R.id.gdt_draw_express_media);
            poster = root.findViewById(R.id.gdt_draw_express_poster);

            threeImgContainer = root.findViewById(R.id.gdt_draw_express_3img_container);
            threeImgTitle = root.findViewById(R.id.gdt_draw_express_3img_title);
            threeImgDesc = root.findViewById(R.id.gdt_draw_express_3img_desc);
            // There are always three slots, and bindTypeView fills at most this many.
            threeImages = new ImageView[3];
            threeImages[0] = root.findViewById(R.id.gdt_draw_express_3img_img1);
            threeImages[1] = root.findViewById(R.id.gdt_draw_express_3img_img2);
            threeImages[2] = root.findViewById(R.id.gdt_draw_express_3img_img3);

            adInfoContainer = root.findViewById(R.id.gdt_draw_express_ad_info_container);
            title = root.findViewById(R.id.gdt_draw_express_title);
            desc = root.findViewById(R.id.gdt_draw_express_desc);
            logo = root.findViewById(R.id.gdt_draw_express_logo);
            downloadButton = root.findViewById(R.id.gdt_draw_express_download);
        }

        /**
         * Lets DrawVideoListener reach the adapter so it can create events.
         */
        public DrawExpressAdapter getAdapter() {
            return DrawExpressAdapter.this;
        }

        /**
         * Chooses one of three layouts by pattern type: video, three images, or any other type,
         * which shows a single poster. Each branch sets view visibility, fills in text and warms
         * Glide's disk cache for its images without showing them. It then registers click targets
         * and the event listener with the SDK.
         */
        public void bind(NativeUnifiedADData adData) {
            if (adData.getAdPatternType() == AdPatternType.NATIVE_VIDEO) {

                mediaView.setVisibility(View.VISIBLE);

                // For video the info panel starts hidden, and DrawVideoListener.onVideoStart shows
                // it once playback begins.
                poster.setVisibility(View.INVISIBLE);
                adInfoContainer.setVisibility(View.INVISIBLE);
                threeImgContainer.setVisibility(View.INVISIBLE);

                // Transparent here, while the other two branches use a grey (153,153,153) backing.
                adInfoContainer.setBackgroundColor(Color.TRANSPARENT);
                title.setText(adData.getTitle());
                desc.setText(adData.getDesc());
                downloadButton.setText(GdtConfigs.getButtonText(adData));
                if (!TextUtils.isEmpty(adData.getIconUrl())) {
                    // preload only fetches into the disk cache, and skipMemoryCache keeps it out
                    // of memory. bindTypeView later loads the icon into the logo view.
                    Glide.with(context).load(adData.getIconUrl())
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .skipMemoryCache(true).preload();
                }

                // Video ads register no extra clickable views; only the container and the button
                // are bound.
                List<View> clickableViews = new ArrayList<>();
                List<View> creativeView = new ArrayList<>();
                // A clickable CTA is bound through bindCTAViews. Otherwise the button goes in as a
                // creative view, so it never ends up in both places.
                if (GdtConfigs.isCtaClickable(adData)) {
                    ArrayList<View> ctaViews = new ArrayList<>();
                    ctaViews.add(downloadButton);
                    adData.bindCTAViews(ctaViews);
                } else {
                    creativeView.add(downloadButton);
                }
                adData.bindAdToView(context, container, null, clickableViews, creativeView);
                bindEventListener(adData);

                VideoOption option = GdtConfigs.toVideoOption(params.common.videoSettings);
                // The listener gets this holder so it can reveal the info panel and report video
                // errors.
                adData.bindMediaView(mediaView, option, new DrawVideoListener(this));
            } else if (adData.getAdPatternType() == AdPatternType.NATIVE_3IMAGE) {

                // Three-image ads hide the media view and the poster, and show the image strip
                // together with the grey info panel.
                mediaView.setVisibility(View.INVISIBLE);

                poster.setVisibility(View.INVISIBLE);
                adInfoContainer.setVisibility(View.VISIBLE);
                threeImgContainer.setVisibility(View.VISIBLE);

                adInfoContainer.setBackgroundColor(Color.rgb(153,153,153));
                // Title and description go into the strip's own text views, not into title and
                // desc.
                threeImgTitle.setText(adData.getTitle());
                threeImgDesc.setText(adData.getDesc());
                downloadButton.setText(GdtConfigs.getButtonText(adData));

                // Every image URL is preloaded, including any beyond the three that bindTypeView
                // shows.
                for (String img : adData.getImgList()) {
                    Glide.with(context).load(img)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .skipMemoryCache(true).preload();
                }

                List<View> clickableViews = new ArrayList<>();
                List<View> creativeView = new ArrayList<>();
                // The whole image strip counts as a clickable view.
                clickableViews.add(threeImgContainer);
                if (GdtConfigs.isCtaClickable(adData)) {
                    ArrayList<View> ctaViews = new ArrayList<>();
                    ctaViews.add(downloadButton);
                    adData.bindCTAViews(ctaViews);
                } else {
                    creativeView.add(downloadButton);
                }
                adData.bindAdToView(context, container, null, clickableViews, creativeView);
                bindEventListener(adData);
            } else {
                // Any other pattern shows the poster and the info panel, and hides the media view
                // and the image strip.
                mediaView.setVisibility(View.INVISIBLE);

                poster.setVisibility(View.VISIBLE);
                adInfoContainer.setVisibility(View.VISIBLE);
                threeImgContainer.setVisibility(View.INVISIBLE);

                adInfoContainer.setBackgroundColor(Color.rgb(153,153,153));
                title.setText(adData.getTitle());
                desc.setText(adData.getDesc());
                downloadButton.setText(GdtConfigs.getButtonText(adData));

                if (!TextUtils.isEmpty(adData.getIconUrl())) {
                    Glide.with(context).load(adData.getIconUrl())
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .skipMemoryCache(true).preload();
                }
                // The main image feeds the poster, and also the logo in loadImages when the icon
                // is empty.
                Glide.with(context).load(adData.getImgUrl())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .skipMemoryCache(true).preload();

                List<View> clickableViews = new ArrayList<>();
                List<View> creativeView = new ArrayList<>();
                // Only the poster is added as a clickable view in this branch.
                clickableViews.add(poster);
                if (GdtConfigs.isCtaClickable(adData)) {
                    ArrayList<View> ctaViews = new ArrayList<>();
                    ctaViews.add(downloadButton);
                    adData.bindCTAViews(ctaViews);
                } else {
                    creativeView.add(downloadButton);
                }
                adData.bindAdToView(context, container, null, clickableViews, creativeView);
                bindEventListener(adData);
            }
        }

        /**
         * Second binding pass, run from updateFromRequest: it puts images into the ImageViews,
         * branching on the same pattern types as bind.
         */
        public void bindTypeView(NativeUnifiedADData adData) {
            if (adData.getAdPatternType() == AdPatternType.NATIVE_VIDEO) {
                loadImages(adData);
            } else if (adData.getAdPatternType() == AdPatternType.NATIVE_3IMAGE) {
                // Fills min(3, list size) slots. Two URLs fill img1 and img2 and leave img3 empty;
                // five URLs fill all three and drop the rest. A null entry leaves its slot empty.
                for (int index = 0; index < Math.min(threeImages.length, adData.getImgList().size()); ++index) {
                    String img = adData.getImgList().get(index);
                    if (img != null) {
                        Glide.with(context).load(img).into(threeImages[index]);
                    }
                }
            } else {
                loadImages(adData);
            }
        }

        public final void loadImages(NativeUnifiedADData adData) {
            // The logo takes the icon URL, falling back to the main image URL when the icon is
            // null or empty.
            if (!TextUtils.isEmpty(adData.getIconUrl())) {
                Glide.with(context).load(adData.getIconUrl()).into(logo);
            } else {
                Glide.with(context).load(adData.getImgUrl()).into(logo);
            }
            // The poster is skipped for one-image-two-text and video ads. Since the three-image
            // case never calls this method, in practice only the remaining patterns load a poster.
            if (adData.getAdPatternType() != AdPatternType.NATIVE_1IMAGE_2TEXT &&
                    adData.getAdPatternType() != AdPatternType.NATIVE_VIDEO) {
                Glide.with(context).load(adData.getImgUrl()).into(poster);
            }
        }

        /**
         * Registers the SDK callbacks that turn exposure, clicks, errors and status changes into
         * adapter events.
         */
        public final void bindEventListener(NativeUnifiedADData adData) {
            adData.setNativeAdEventListener(new NativeADEventListener() {
                @Override
                public void onADExposed() {
                    listenerBridge.notifyShown();
                    // Playback is started here only when the policy is AUTO and the ad is a video.
                    // DrawExpressAdapter.this.adData names the field because the parameter shadows
                    // it; when called from bind, both hold the same ad.
                    if (videoPlayPolicy == VideoOption.VideoPlayPolicy.AUTO && DrawExpressAdapter.this.adData.getAdPatternType() == AdPatternType.NATIVE_VIDEO) {
                        DrawExpressAdapter.this.adData.startVideo();
                    }
                }

                @Override
                public void onADClicked() {
                    listenerBridge.notifyClicked(null);
                }

                @Override
                public void onADError(AdError adError) {
                    // A null error is ignored. Any other error is logged and sent as a
                    // gdt_native_ads_error event, without going through reportError.
                    if (adError != null) {
                        Log.e("UniAds", new StringBuilder("NativeUnifiedADData.onADError: ").append(adError.getErrorCode()).append(" ").append(adError.getErrorMsg()).toString());
                        AdUtils.EventBuilder builder = createEvent("gdt_native_ads_error");
                        builder.put("code", adError.getErrorCode());
                        builder.put("message", adError.getErrorMsg());
                        builder.report();
                    }
                }

                @Override
                public void onADStatusChanged() {
                    // Recomputes the button label from the ad each time the SDK reports a status
                    // change.
                    downloadButton.setText(GdtConfigs.getButtonText(adData));
                }
            });
        }
    }
}
