/*
 * Wraps a Pangle TTNativeAd as an interstitial-style ad that this code draws itself inside a
 * Dialog. The constructor fills the metadata fields inherited from TtAdBase (creative, campaign,
 * call to action, deep link, landing page, app details) from the SDK object's inner fields and a
 * JSON string. show builds an InsertDialog, which inflates the insert layout, fills the logo,
 * icon, title, description, action text and main image, and registers the views with the SDK.
 * Click, dislike, close and download events go to helper objects that each receive the
 * InsertDialog. Request updates are ignored for this type.
 */
package ads.pangle;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.zenralix.uniads.R;
import com.zenralix.uniads.UniAds;

import ads.ActivityAds;
import ads.base.AdUtils;
import ads.base.AdsManager;
import ads.core.request.AdsParams;
import ads.proto.messages.AdParams;
import ads.proto.messages.AdsConfig2;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Objects;
import java.util.UUID;

import org.json.JSONObject;

public class NativeInsertAd extends TtAdBase implements ActivityAds {

    /**
     * Kept so show can pass the same SDK object to each InsertDialog it builds.
     */
    public final TTNativeAd nativeAd;


    public NativeInsertAd(AdsManager adsManager, UUID uuid, AdsConfig2 adsConfig2,
                          AdParams adParams, long loadTime, TTNativeAd ttNativeAd) {
        super(adsManager, uuid, adsConfig2, adParams, loadTime, UniAds.AdsType.EXT_INTERSTITIAL_EXPRESS);
        nativeAd = ttNativeAd;

        // Inner field "h" is read once and each metadata string comes from one of its fields; the
        // landing page sits one level deeper, in field "h" of field "y".
        AdUtils.FieldWrapper h = AdUtils.wrap(ttNativeAd).findField("h");
        creative = h.findField("n").asString();
        campaign = h.findField("m").asString();
        callToAction = h.findField("o").asString();
        deepLink = h.findField("e").asString();
        landingPage = h.findField("y").findField("h").asString();

        // Field "ap" holds JSON text. optString gives an empty string for a missing key, and any
        // failure to parse is swallowed, so the ad is still built with the app fields left unset
        // here.
        try {
            JSONObject jsonObject = new JSONObject(h.findField("ap").asString());
            appName = jsonObject.optString("app_name");
            appVersion = jsonObject.optString("app_version");
            developer = jsonObject.optString("developer_name");
            packageName = jsonObject.optString("package_name");
        } catch (Throwable ignored) {
        }
    }

    @Override
    public Context getContext() {
        return super.getContext();
    }

    @Override
    public void show(Activity activity) {
        // Each call builds a new InsertDialog, and its constructor does all of the setup.
        new InsertDialog(activity, nativeAd);
    }

    @Override
    public void updateFromRequest(AdsParams<? extends UniAds> params) {

    }

    /**
     * Holds one dialog and its views. The views and outer are public and final so the helper
     * objects this instance is passed to can reach them and the owning ad.
     */
    public class InsertDialog {
        public final NativeInsertAd outer = NativeInsertAd.this;
        public final Dialog dialog;
        public final Activity activity;
        public final ImageView closeIcon;
        public final TextView dislikeText;
        public final ImageView adImage;
        public final ImageView adLogo;
        public final ViewGroup adRoot;
        public final ImageView iconView;
        public final TextView titleView;
        public final TextView descView;
        public final TextView downloadView;
        public final LinearLayout contentLayout;
        public final RequestManager glideRequests;
        public boolean closed = false;

        public InsertDialog(Activity context, TTNativeAd ad) {
            activity = context;
            dialog = new Dialog(context, R.style.native_insert_dialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.tt_native_insert_ad_layout);
            // Neither an outside touch nor the back key can dismiss the dialog, so closing has to
            // go through the listeners wired below.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.setTitle("TTInterstitialNativeAds");

            // The views are looked up only after setContentView, because the dialog has no layout
            // to search before then.
            dislikeText = dialog.findViewById(R.id.native_insert_dislike_text);
            adImage = dialog.findViewById(R.id.native_insert_ad_img);
            adLogo = dialog.findViewById(R.id.native_insert_ad_logo);
            adRoot = dialog.findViewById(R.id.native_insert_ad_root);
            iconView = dialog.findViewById(R.id.tt_bu_icon);
            titleView = dialog.findViewById(R.id.tt_bu_title);
            descView = dialog.findViewById(R.id.tt_bu_desc);
            downloadView = dialog.findViewById(R.id.tt_bu_download);
            contentLayout = dialog.findViewById(R.id.ttad_content_layout);

            Objects.requireNonNull(context, "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
            // Gets a Glide RequestManager scoped to the activity, so the image loads it starts
            // follow that activity's lifecycle.
            glideRequests = Glide.get(context).getRequestManagerRetriever().get(context);
            // The window spans the full width and wraps its content in height.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            // Missing metrics or a zero width leave the image at its layout size. For example,
            // 1080 px wide gives 1080 / 1.78 = 606.7, which is truncated to 606 px high.
            if (dm != null && dm.widthPixels > 0) {
                // 宽度铺满屏幕，高度按 1.78 的宽高比计算
                ViewGroup.LayoutParams params = adImage.getLayoutParams();
                params.width = dm.widthPixels;
                params.height = (int) (params.width / 1.78f);
                adImage.setLayoutParams(params);
            }

            closeIcon = dialog.findViewById(R.id.native_insert_close_icon_img);

            // The SDK gives the logo as a Bitmap, which is encoded to PNG bytes so Glide can load
            // it. Any exception, such as a null logo, leaves adLogo empty without stopping the
            // setup.
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            try {
                ad.getAdLogo().compress(Bitmap.CompressFormat.PNG, 100, baos);
                glideRequests.load(baos.toByteArray()).into(adLogo);
            } catch (Exception ignored) {
            } finally {
                try {
                    baos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            closeIcon.setOnClickListener(new CloseListener(this));
            TTImage mIcon = ad.getIcon();
            // The icon shows only when it has a non-empty URL; otherwise GONE removes it from the
            // layout.
            if (mIcon != null && !TextUtils.isEmpty(mIcon.getImageUrl())) {
                iconView.setVisibility(View.VISIBLE);
                glideRequests.load(mIcon.getImageUrl()).into(iconView);
            } else {
                iconView.setVisibility(View.GONE);
            }

            setTextOrHide(titleView, ad.getTitle());
            setTextOrHide(descView, ad.getDescription());
            setActionText(downloadView, ad);

            // Only the first image is used. It goes to a PangleImageLoadTarget built on this
            // dialog rather than straight into adImage.
            if (ad.getImageList() != null && !ad.getImageList().isEmpty()) {
                glideRequests.load(ad.getImageList().get(0).getImageUrl()).into(new PangleImageLoadTarget(this));
            }

            // The callback is set only on a non-null dislike dialog, but dislikeText still gets a
            // DislikeListener even when dislike is null.
            TTAdDislike dislike = ad.getDislikeDialog(activity);
            if (dislike != null) {
                dislike.setDislikeInteractionCallback(new PangleDislikeLogger(this));
            }
            if (dislikeText != null) {
                dislikeText.setOnClickListener(new DislikeListener(dislike));
            }

            // The same seven-view list is passed as all three view-list arguments, so the SDK
            // handles every listed view the same way; adRoot is the container and dislikeText the
            // dislike view.
            ArrayList<View> clickViews = new ArrayList<>();
            clickViews.add(adImage);
            clickViews.add(adLogo);
            clickViews.add(iconView);
            clickViews.add(titleView);
            clickViews.add(descView);
            clickViews.add(downloadView);
            clickViews.add(contentLayout);

            ad.registerViewForInteraction(adRoot, clickViews, clickViews,
                    clickViews, dislikeText, new PangleNativeInteractionListener(this));

            ad.setDownloadListener(new PangleAppDownloadLogger(this));
        }

        /**
         * Type 4 selects the tt_video_download_apk string, 5 tt_video_dial_phone, and any other
         * value tt_video_mobile_go_detail.
         */
        public final void setActionText(TextView actionText, TTNativeAd ad) {
            int interactionType = ad.getInteractionType();
            if (interactionType == 4) {
                actionText.setText(R.string.tt_video_download_apk);
            } else if (interactionType == 5) {
                actionText.setText(R.string.tt_video_dial_phone);
            } else {
                actionText.setText(R.string.tt_video_mobile_go_detail);
            }
        }

        /**
         * A null view is skipped. Null or empty text hides the view with GONE; otherwise the view
         * is made visible again in case an earlier call hid it.
         */
        public final void setTextOrHide(final TextView textView, String text) {
            if (textView == null) return;
            if (TextUtils.isEmpty(text)) {
                textView.setVisibility(View.GONE);
            } else {
                textView.setVisibility(View.VISIBLE);
                textView.setText(text);
            }
        }

    }
}
