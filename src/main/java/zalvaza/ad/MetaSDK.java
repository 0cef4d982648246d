/*
 * Wraps MetaAdApi in one shared instance that keeps pacing state across calls. InitSDK registers
 * the app with its key, and on success records the start time and sets MetaProxy.isSDKInited.
 * Banners stop after five user closes and wait 60 seconds after each close. Interstitials wait 60
 * seconds after the last one that showed. PlayVideo plays rewarded videos with no checks, or
 * full-screen videos only after time seconds have passed both since init and since the last video
 * closed. It reports each outcome to the caller's callback as a small JSON object.
 */
package zalvaza.ad;

import android.util.Log;
import android.webkit.ValueCallback;

import com.meta.android.mpg.cm.MetaAdApi;
import com.meta.android.mpg.cm.api.IAdCallback;
import com.meta.android.mpg.cm.api.InitCallback;

import org.json.JSONException;
import org.json.JSONObject;

import zalvaza.MainApplication;
import zalvaza.MetaProxy;

public class MetaSDK {
    /**
     * Created lazily on the first getInstance. MetaProxy keeps it in a field, so every proxy
     * shares the timestamps and counters below.
     */
    private static MetaSDK instance;
    /**
     * Set only when init succeeds. If init never succeeds it stays 0, so PlayVideo's full-screen
     * startup check passes at once.
     */
    private long initSdkTime = 0;

    /**
     * Updated only when an interstitial actually shows, so a failed attempt does not start the
     * 60-second wait.
     */
    private long lastShowInsertTime = 0;

    private long lastCloseBannerTime = 0;

    /**
     * Counts banner closes made by the user. Once it reaches 5, ShowBanner refuses for the rest of
     * this instance's life.
     */
    private int closeBannerCount = 0;

    /**
     * Set in onAdClose(Boolean) for every video, rewarded or full-screen, so a rewarded video also
     * delays the next full-screen one.
     */
    private long lastFullVideoTime = 0;
    public static MetaSDK getInstance() {
        if (null == instance) {
            instance = new MetaSDK();
        }
        return instance;
    }

    //初始化sdk
    public void InitSDK() {
        Log.d("zalvaza_app_print", "MetaSDK initSDK");
        MetaAdApi.get().init(MainApplication.appInstance, MetaProxy.appKey, new InitCallback() {

            // sdk初始化成功回调
            @Override
            public void onInitSuccess() {
                Log.d("zalvaza_app_print", "233SDK初始化成功");
                initSdkTime = System.currentTimeMillis();
                // This is the only place the flag becomes true. onInitFailed leaves it false.
                MetaProxy.isSDKInited = true;
            }

            // sdk初始化失败回调
            @Override
            public void onInitFailed(int code, String message) {
                Log.d("zalvaza_app_print", "233SDK初始化失败，i=" + code + "  s=" + message);
            }
        });
    }

    //展示banner广告
    public void ShowBanner() {
        Log.d("zalvaza_app_print", "MetaSDK ShowBanner：" + MetaProxy.bannerId);
        // Example: after the fifth onAdClose, closeBannerCount is 5, and every later call returns
        // here.
        if (closeBannerCount >= 5) {
            Log.d("zalvaza_app_print", "手动关闭banner的次数已达5次，不再展示banner");
            return;
        }

        //是否间隔够60秒
        long nowTime = System.currentTimeMillis();
        // lastCloseBannerTime starts at 0, so before any close the gap is huge and the check
        // passes. A close at t=100s blocks calls until t=160s.
        if (nowTime - lastCloseBannerTime < 1000 * 60) {
            Log.d("zalvaza_app_print", "距离上一次手动关闭banner不足60秒");
            return;
        }

        Log.d("zalvaza_app", "22222222222");
        MetaAdApi.get().showBannerAd(MetaProxy.bannerId, new IAdCallback() {
            // 广告展示成功
            @Override
            public void onAdShow() {
                Log.d("zalvaza_app_print", "MetaSDK banner展示成功");
            }
            // 广告展示失败

            @Override
            public void onAdShowFailed(int code, String message) {
                Log.d("zalvaza_app_print", "MetaSDK banner展示失败:" + code + "," + message);
            }
            // 广告被点击

            @Override
            public void onAdClick() {
                Log.d("zalvaza_app_print", "MetaSDK banner点击");
            }
            // 广告被关闭（用户手动关闭）

            @Override
            public void onAdClose() {
                // Only the user's closes update these. HideBanner itself changes neither field.
                lastCloseBannerTime = System.currentTimeMillis();
                closeBannerCount++;
                Log.d("zalvaza_app_print", "MetaSDK banner手动关闭,更新时间戳:" + lastCloseBannerTime + "  手动关闭次数为：" + closeBannerCount);
            }
        });
    }

    //隐藏banner广告
    public void HideBanner() {
        Log.d("zalvaza_app_print", "MetaSDK HideBanner");
        MetaAdApi.get().hideBannerAd();
    }

    // 展示插屏广告
    public void ShowInsertAd() {
        Log.d("zalvaza_app_print", "MetaSDK ShowInsertAd");
        //是否间隔够60秒
        long nowTime = System.currentTimeMillis();
        // Example: an interstitial shown at t=100s and a call at t=130s give 30000 < 60000, so the
        // call returns. From t=160s it proceeds.
        if (nowTime - lastShowInsertTime < 60000) {
            Log.d("zalvaza_app_print", "插屏时间间隔未到");
            return;
        }

        MetaAdApi.get().showInterstitialAd(MetaProxy.interstitialId, new IAdCallback() {
            // 广告展示成功回调
            @Override
            public void onAdShow() {
                lastShowInsertTime = System.currentTimeMillis();
                Log.d("zalvaza_app_print", "MetaSDK 插屏展示成功,更新时间戳：" + lastShowInsertTime);
            }

            // 广告展示失败回调
            @Override
            public void onAdShowFailed(int code, String message) {
                Log.d("zalvaza_app_print", "MetaSDK 插屏展示失败" + code + " " + message);
            }

            // 广告被点击回调
            @Override
            public void onAdClick() {
                Log.d("zalvaza_app_print", "MetaSDK 插屏点击");
            }

            // 广告被关闭（用户手动关闭）
            @Override
            public void onAdClose() {
                Log.d("zalvaza_app_print", "MetaSDK 插屏关闭");
            }
        });
    }

    public void PlayVideo(int adType, final ValueCallback<JSONObject> callback, int time) {
        Log.d("zalvaza_app_print", "MetaSDK PlayVideo");

        int adPos = 0;
        // Any adType other than 1 plays the rewarded placement and skips both time checks below.
        if (adType != 1) {//非1--激励视频广告
            adPos = MetaProxy.rewardedVideoId;
        } else {//1--全屏视频广告
            adPos = MetaProxy.fullScreenVideoId;
            Log.d("zalvaza_app_print", "当前启动时间：" + (System.currentTimeMillis() - initSdkTime) / 1000);
            //是否间隔大于time秒
            long nowTime = System.currentTimeMillis();
            // time is in seconds. Example: with time=30, a call 20 s after init gives 20000 <
            // 30000, so it returns without ever calling callback.
            if (nowTime - initSdkTime < 1000 * time) {
                Log.d("zalvaza_app_print", "全屏视频-距离游戏启动不足" + time + "秒");
                return;
            }

            //是否间隔大于time秒
            Log.d("zalvaza_app_print", "距离上次播放全屏视频时间：" + (System.currentTimeMillis() - lastFullVideoTime) / 1000);
            // lastFullVideoTime starts at 0, so the first full-screen video passes this check.
            if (System.currentTimeMillis() - lastFullVideoTime < 1000 * time) {
                Log.d("zalvaza_app_print", "全屏视频-距离上次播放全屏视频不足" + time + "秒");
                return;
            }
        }

        Log.d("zalvaza_app_print", "adPos:" + adPos);

        // Each outcome sends one JSON object to callback: result 1 on reward, 0 on skip, -1 on
        // failure. Show and close events report nothing, and a null callback is simply skipped.
        IAdCallback.IVideoIAdCallback callbackInside = new IAdCallback.IVideoIAdCallback() {

            @Override
            public void onAdShow() {
                Log.d("zalvaza_app_print", "onVideoShow");
            }

            @Override
            public void onAdClickSkip() {
                Log.d("zalvaza_app_print", "onVideoShowSkip");
                if (null != callback) {
                    JSONObject result = new JSONObject();
                    try {
                        result.put("result", 0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    callback.onReceiveValue(result);
                }
            }

            @Override
            public void onAdShowFailed(int code, String message) {
                Log.d("zalvaza_app_print", "视频播放失败：" + code + "," + message);
                if (null != callback) {
                    JSONObject result = new JSONObject();
                    try {
                        result.put("result", -1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    callback.onReceiveValue(result);
                }
                //常见错误
                if ("uninitialized verification".equals(message)) {
                    Log.d("zalvaza_app_print", "uninitialized verification");
                } else if ("version not support".equals(message)) {
                    Log.d("zalvaza_app_print", "version not support");
                }

            }

            @Override
            public void onAdClick() {

            }

            @Override
            public void onAdClose() {
                Log.d("zalvaza_app_print", "onVideoClose");
            }

            @Override
            public void onAdClose(Boolean ifFinish) {
                lastFullVideoTime = System.currentTimeMillis();
                Log.d("zalvaza_app_print", "onVideoClose" + lastFullVideoTime);
            }


            @Override
            public void onAdReward() {
                Log.d("zalvaza_app_print", "onVideoReward");
                if (null != callback) {
                    JSONObject result = new JSONObject();
                    try {
                        result.put("result", 1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    callback.onReceiveValue(result);
                }
            }
        };

        MetaAdApi.get().showVideoAd(adPos, callbackInside);

    }

}
