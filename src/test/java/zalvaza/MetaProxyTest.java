/*
 * Checks MetaProxy and MetaSDK through MetaAdApi, reading the ad on screen (shown, shownPos) and
 * the result codes the callback records. Tests play the viewer by calling the shown callback
 * directly, or make a show fail through failNextShow. Codes are 1 for reward, 0 for skip and -1
 * for a failed show, and assertSame on the shown callback checks that a second show was held back.
 */
package zalvaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.webkit.ValueCallback;

import com.meta.android.mpg.cm.MetaAdApi;
import com.meta.android.mpg.cm.api.IAdCallback;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import zalvaza.ad.MetaSDK;

@RunWith(RobolectricTestRunner.class)
public class MetaProxyTest {
    private final MetaAdApi screen = MetaAdApi.get();
    private final List<Integer> results = new ArrayList<>();
    /**
     * optInt gives 0 when the key is missing, so a missing result would look the same as a skip.
     */
    private final ValueCallback<JSONObject> callback = result -> results.add(result.optInt("result"));
    private MetaProxy proxy;

    /**
     * MetaAdApi.get() returns one shared object, and MetaSDK.instance and isSDKInited are static,
     * so without this reset an ad or init from one test would carry into the next.
     */
    @Before
    public void freshState() throws Exception {
        Field instance = MetaSDK.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        MetaProxy.isSDKInited = false;
        screen.shown = null;
        screen.shownPos = 0;
        proxy = new MetaProxy();
    }

    private IAdCallback.IVideoIAdCallback video() {
        return (IAdCallback.IVideoIAdCallback) screen.shown;
    }

    @Test
    public void startKeepsTheApplication() {
        // Robolectric creates the application before each test, so onCreate has already stored it.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MainApplication);
        assertSame(RuntimeEnvironment.getApplication(), MainApplication.appInstance);
    }

    @Test
    public void initSetsTheFlag() {
        proxy.InitSDK();
        assertTrue(MetaProxy.isSDKInited);
    }

    @Test
    public void initFailsWithoutApplicationAndVideoStaysDropped() {
        // With no application, MetaAdApi.init calls onInitFailed, so the flag stays false.
        MainApplication.appInstance = null;
        proxy.InitSDK();
        assertFalse(MetaProxy.isSDKInited);
        proxy.PlayVideo(null, callback);
        assertNull(screen.shown);
    }

    @Test
    public void rewardedVideoReportsReward() {
        proxy.InitSDK();
        proxy.PlayVideo(null, callback);
        assertEquals(MetaProxy.rewardedVideoId, screen.shownPos);
        video().onAdReward();
        assertEquals(Arrays.asList(1), results);
    }

    @Test
    public void rewardedVideoBeforeInitIsDropped() {
        proxy.PlayVideo(null, callback);
        assertNull(screen.shown);
        assertTrue(results.isEmpty());
    }

    @Test
    public void rewardedVideoReportsSkipAndFailedShow() {
        proxy.InitSDK();
        proxy.PlayVideo(null, callback);
        video().onAdClickSkip();
        // MetaAdApi fails only the next show and clears failNextShow, so later shows succeed
        // again.
        screen.failNextShow = "no fill";
        proxy.PlayVideo(null, callback);
        assertEquals(Arrays.asList(0, -1), results);
    }

    @Test
    public void rewardedVideoTakesNullCallback() {
        proxy.InitSDK();
        // Passes only if no callback path throws when the game gave no callback.
        proxy.PlayVideo(null, null);
        video().onAdReward();
        video().onAdClickSkip();
        video().onAdShowFailed(-1, "no fill");
    }

    @Test
    public void fullScreenVideoWaitsAfterInit() {
        proxy.InitSDK();
        // A wait of 30 just after InitSDK shows nothing, while the same call with 0 shows at once.
        MetaSDK.getInstance().PlayVideo(1, callback, 30);
        assertNull(screen.shown);
        MetaSDK.getInstance().PlayVideo(1, callback, 0);
        assertEquals(MetaProxy.fullScreenVideoId, screen.shownPos);
    }

    @Test
    public void fullScreenVideoWaitsAfterClose() {
        // This runs without InitSDK, yet the full-screen video still shows.
        MetaSDK.getInstance().PlayVideo(1, callback, 30);
        assertEquals(MetaProxy.fullScreenVideoId, screen.shownPos);
        IAdCallback first = screen.shown;
        video().onAdClose(true);
        MetaSDK.getInstance().PlayVideo(1, callback, 30);
        // MetaAdApi's onAdClose leaves shown as it was, so the same object means the second call
        // showed nothing.
        assertSame(first, screen.shown);
    }

    @Test
    public void bannerWaitsAfterViewerCloses() {
        proxy.ShowBanner();
        assertEquals(MetaProxy.bannerId, screen.shownPos);
        IAdCallback first = screen.shown;
        first.onAdClose();
        proxy.ShowBanner();
        assertSame(first, screen.shown);
    }

    @Test
    public void failedBannerStartsNoWait() {
        screen.failNextShow = "no fill";
        proxy.ShowBanner();
        proxy.ShowBanner();
        // The failed first show sets no position, so only the second call can have set it to
        // bannerId.
        assertEquals(MetaProxy.bannerId, screen.shownPos);
    }

    @Test
    public void hideBannerTakesItDown() {
        proxy.ShowBanner();
        proxy.HideBanner();
        // hideBannerAd clears shown only when it holds the banner's callback.
        assertNull(screen.shown);
    }

    @Test
    public void interstitialWaitsAfterShow() {
        proxy.ShowInsertAd();
        assertEquals(MetaProxy.interstitialId, screen.shownPos);
        IAdCallback first = screen.shown;
        proxy.ShowInsertAd();
        // No close happened here, so the wait follows the show itself.
        assertSame(first, screen.shown);
    }

    @Test
    public void failedInterstitialLetsNextCallTry() {
        screen.failNextShow = "no fill";
        proxy.ShowInsertAd();
        proxy.ShowInsertAd();
        assertEquals(MetaProxy.interstitialId, screen.shownPos);
    }
}
