/*
 * Forwards the game's ad calls to the shared MetaSDK instance. PlayVideo is the only call that
 * checks whether SDK initialization has succeeded, and it always asks for a rewarded video.
 */
package zalvaza;

import android.util.Log;
import android.webkit.ValueCallback;

import org.json.JSONObject;

import zalvaza.ad.MetaSDK;

public class MetaProxy {
    private String TAG = "MetaProxy";


    // SDK初始化标志
    public static boolean isSDKInited = false;

    private MetaSDK metaSDK = MetaSDK.getInstance();

    /**
     * MetaSDK passes these placement IDs and the app key to MetaAdApi.
     */
    public static final int rewardedVideoId = 999000000;
    public static final int fullScreenVideoId = 999000001;
    public static final int bannerId = 999000002;
    public static final int interstitialId = 999000003;
    public static final String appKey = "YOUR_APP_KEY";

    public void PlayVideo(final JSONObject jsonObj, final ValueCallback<JSONObject> callback) {

        Log.d("baoliejijia:", "MetaProxy PlayVideo");
        // Returns without calling callback, so before init succeeds the caller never gets a
        // result.
        if (isSDKInited == false) {
            Log.d("baoliejijia:", "SDK未初始化");
            return;
        }
        // adType 0 selects the rewarded placement, which bypasses the time-based checks, so time 0
        // has no effect.
        metaSDK.PlayVideo(0, callback,0);

    }

    public void InitSDK(){
        metaSDK.InitSDK();
    }

    public void ShowBanner(){
        metaSDK.ShowBanner();
    }

    public void HideBanner(){
        metaSDK.HideBanner();
    }
    public void ShowInsertAd() {
        metaSDK.ShowInsertAd();
    }

}
