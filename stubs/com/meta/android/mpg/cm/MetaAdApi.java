// Stand-in for the ad SDK, which no registry serves: only the members this project calls, plus
// the ad on screen, through which a caller plays the viewer (click, close, skip, reward), and a
// show that fails.
package com.meta.android.mpg.cm;

import android.app.Application;

import com.meta.android.mpg.cm.api.IAdCallback;
import com.meta.android.mpg.cm.api.InitCallback;

public class MetaAdApi {
    private static final MetaAdApi instance = new MetaAdApi();

    /** The ad on screen: its position and callback; null when there is none. */
    public int shownPos;
    public IAdCallback shown;
    private IAdCallback banner;
    /** When a caller sets it, the next show fails with this message and puts nothing on screen. */
    public String failNextShow;

    public static MetaAdApi get() {
        return instance;
    }

    public void init(Application application, String appKey, InitCallback callback) {
        if (application == null) {
            callback.onInitFailed(-1, "no application");
        } else {
            callback.onInitSuccess();
        }
    }

    public void showBannerAd(int pos, IAdCallback callback) {
        banner = callback;
        show(pos, callback);
    }

    /** Takes the banner down, if it is the ad on screen. */
    public void hideBannerAd() {
        if (shown == banner) {
            shown = null;
        }
    }

    public void showInterstitialAd(int pos, IAdCallback callback) {
        show(pos, callback);
    }

    public void showVideoAd(int pos, IAdCallback.IVideoIAdCallback callback) {
        show(pos, callback);
    }

    private void show(int pos, IAdCallback callback) {
        if (failNextShow != null) {
            String message = failNextShow;
            failNextShow = null;
            callback.onAdShowFailed(-1, message);
            return;
        }
        shownPos = pos;
        shown = callback;
        callback.onAdShow();
    }
}
