package com.ck.sdk;

import android.app.Activity;

import com.ck.sdk.interfaces.CKSDKListener;
import com.ck.sdk.interfaces.ExitIAPListener;

/**
 * The game's entry to the SDK: it starts the channel plug-ins, hands the game's calls on to them
 * and hands their results back to the game's listener.
 */
public class CKSDK {
    private static CKSDK instance;

    private SDKParams sdkParams;
    private CKSDKListener listener;
    private ActivityCallbackAdapter activityCallback;
    private CKUserAdapter userPlugin;
    private IPay payPlugin;

    private CKSDK() {
    }

    public static CKSDK getInstance() {
        if (instance == null) {
            instance = new CKSDK();
        }
        return instance;
    }

    /** The params and listener are kept first, because the user plug-in reads them while it is built. */
    public void init(Activity context, SDKParams params, CKSDKListener listener) {
        this.sdkParams = params;
        this.listener = listener;
        userPlugin = new BaiDuOnlineUser(context);
        payPlugin = new BaiDuOnlinePay(context);
    }

    public SDKParams getSDKParams() {
        return sdkParams;
    }

    public void setActivityCallback(ActivityCallbackAdapter callback) {
        this.activityCallback = callback;
    }

    public void login() {
        userPlugin.login();
    }

    public void logout() {
        userPlugin.logout();
    }

    public void exit(ExitIAPListener exitIAPListener) {
        userPlugin.exit(exitIAPListener);
    }

    public void pay(PayParams params) {
        payPlugin.pay(params);
    }

    public void onPause() {
        if (activityCallback != null) {
            activityCallback.onPause();
        }
    }

    public void onResume() {
        if (activityCallback != null) {
            activityCallback.onResume();
        }
    }

    public void onDestroy() {
        if (activityCallback != null) {
            activityCallback.onDestroy();
        }
    }

    public void onInitResult(InitResult result) {
        listener.onInitResult(result);
    }

    public void onResult(int code, String msg) {
        listener.onResult(code, msg);
    }

    /** A login that the CK server verified, with the user id and token it answered. */
    public void onLoginResult(String userId, String token) {
        listener.onLoginResult(userId, token);
    }

    public void onLogout() {
        listener.onLogout();
    }

    public void onPayResult(PayResult result) {
        listener.onPayResult(result);
    }
}
