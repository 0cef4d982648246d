/*
 * Drives one scripted session through MetaProxy and MetaAdApi, printing each callback result
 * instead of asserting, so the output shows the order of events.
 */
package zalvaza;

import android.webkit.ValueCallback;

import com.meta.android.mpg.cm.MetaAdApi;
import com.meta.android.mpg.cm.api.IAdCallback;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import zalvaza.ad.MetaSDK;

/** Plays the game's part: the calls it makes to MetaProxy, and the viewer through the ad on screen. */
@RunWith(RobolectricTestRunner.class)
public class GameExample {
    private final ValueCallback<JSONObject> print = result -> System.out.println("callback: " + result);

    @Test
    public void play() {
        MetaAdApi screen = MetaAdApi.get();
        MetaProxy proxy = new MetaProxy();
        // Called before InitSDK, so MetaProxyTest expects this video to be dropped.
        proxy.PlayVideo(null, print);
        proxy.InitSDK();
        proxy.ShowBanner();
        screen.shown.onAdClose();
        // The viewer closed the banner just before, so this call is expected to wait rather than
        // show again.
        proxy.ShowBanner();
        proxy.PlayVideo(null, print);
        video(screen).onAdReward();
        proxy.PlayVideo(null, print);
        video(screen).onAdClickSkip();
        proxy.ShowInsertAd();
        proxy.ShowInsertAd();
        proxy.HideBanner();
        MetaSDK.getInstance().PlayVideo(1, print, 30);
    }

    /**
     * The cast holds only while a video is on screen; a banner or interstitial there throws
     * ClassCastException.
     */
    private static IAdCallback.IVideoIAdCallback video(MetaAdApi screen) {
        return (IAdCallback.IVideoIAdCallback) screen.shown;
    }
}
