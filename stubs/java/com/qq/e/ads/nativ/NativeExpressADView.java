/*
 * Stand-in for the closed GDT ad SDK (com.qq.e, 4.390.1260): only the members the app calls.
 * One express ad: render() puts the placeholder in; it is shown when on screen, clicked when
 * tapped, closed with its close mark. A tap asks the download-confirm listener, if one is set.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.constants.AdPatternType;
import com.qq.e.comm.pi.AdData;

import standin.ads.AdPlaceholder;

public class NativeExpressADView extends FrameLayout {
    private final ADSize adSize;
    private NativeExpressAD.NativeExpressADListener listener;
    private DownloadConfirmListener confirmListener;

    public NativeExpressADView(Context context, ADSize adSize, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.adSize = adSize;
        this.listener = listener;
    }

    public AdData getBoundData() {
        return new AdData() {
            @Override
            public String getTitle() {
                return "Stand-in ad";
            }

            @Override
            public String getDesc() {
                return "A placeholder ad";
            }

            @Override
            public int getAdPatternType() {
                return AdPatternType.NATIVE_2IMAGE_2TEXT;
            }

            @Override
            public String getECPMLevel() {
                return "";
            }

            @Override
            public int getECPM() {
                return -1;
            }
        };
    }

    public void setDownloadConfirmListener(DownloadConfirmListener listener) {
        confirmListener = listener;
    }

    public void setMediaListener(NativeExpressMediaListener listener) {
    }

    public void preloadVideo() {
    }

    public void render() {
        AdPlaceholder.post(() -> {
            if (listener == null) {
                return;
            }
            removeAllViews();
            addView(AdPlaceholder.view(getContext(), () -> {
                if (listener != null) listener.onADExposure(this);
            }, () -> {
                if (listener == null) return;
                listener.onADClicked(this);
                DownloadConfirmListener.askBeforeDownload(confirmListener, AdPlaceholder.activityOf(this));
            }, () -> {
                if (listener != null) listener.onADClosed(this);
            }), AdPlaceholder.sizeDp(getContext(), adSize.getWidth(), adSize.getHeight()));
            listener.onRenderSuccess(this);
        });
    }

    public void destroy() {
        listener = null;
        removeAllViews();
    }
}
