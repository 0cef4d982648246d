// Stand-in for the ad SDK, which no registry serves: only the members this project calls.
package com.meta.android.mpg.cm.api;

public interface InitCallback {
    void onInitSuccess();

    void onInitFailed(int code, String message);
}
