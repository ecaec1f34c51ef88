// Stand-in for the Baidu game SDK (a sign-in and billing service that no registry serves): see
// README.md. It signs users in with ids and tokens that it makes, and its billing answers unpaid
// (-31) unless a test's own call to setPaid says otherwise. The static members after the SDK's
// own let a test or the example drive what the real SDK's UI would.
package com.baidu.gamesdk;

import android.app.Activity;

import com.baidu.platformsdk.PayOrderInfo;

import java.util.UUID;

public class BDGameSDK {
    private static int users;
    private static String loginUid;
    private static String loginAccessToken;
    private static int nextLoginResult;
    private static boolean floatViewShown;
    private static boolean paused;
    private static boolean paid;
    private static PayOrderInfo lastPayOrderInfo;
    private static IResponse<Void> changeAccountListener;
    private static IResponse<Void> sessionInvalidListener;

    public static void init(Activity context, BDGameSDKSetting setting, IResponse<Void> response) {
        if (setting.getAppID() > 0 && setting.getAppKey() != null && !setting.getAppKey().isEmpty()) {
            response.onResponse(0, "init ok", null);
        } else {
            response.onResponse(-10, "AppID or AppKey missing", null);
        }
    }

    public static void getAnnouncementInfo(Activity context) {
    }

    public static void login(IResponse<Void> response) {
        int code = nextLoginResult;
        nextLoginResult = 0;
        if (code == 0) {
            signIn();
        }
        response.onResponse(code, code == 0 ? "login ok" : code == -20 ? "login cancelled" : "login failed", null);
    }

    private static void signIn() {
        users++;
        loginUid = String.valueOf(100000 + users);
        loginAccessToken = UUID.randomUUID().toString();
    }

    public static boolean isLogined() {
        return loginUid != null;
    }

    public static String getLoginUid() {
        return loginUid;
    }

    public static String getLoginAccessToken() {
        return loginAccessToken;
    }

    public static void logout() {
        loginUid = null;
        loginAccessToken = null;
    }

    public static void showFloatView(Activity context) {
        floatViewShown = true;
    }

    public static void closeFloatView(Activity context) {
        floatViewShown = false;
    }

    public static void onPause(Activity context) {
        paused = true;
    }

    public static void onResume(Activity context) {
        paused = false;
    }

    public static void setSuspendWindowChangeAccountListener(Activity context, IResponse<Void> listener) {
        changeAccountListener = listener;
    }

    public static void setSessionInvalidListener(IResponse<Void> listener) {
        sessionInvalidListener = listener;
    }

    public static void queryLoginUserAuthenticateState(Activity context, IResponse<Integer> response) {
        response.onResponse(0, "not authenticated", 0);
    }

    public static void gameExit(Activity context, OnGameExitListener listener) {
        listener.onGameExit();
    }

    public static void pay(Activity context, PayOrderInfo payOrderInfo, String notifyUrl, IResponse<PayOrderInfo> response) {
        lastPayOrderInfo = payOrderInfo;
        if (paid) {
            response.onResponse(0, "paid", payOrderInfo);
        } else {
            response.onResponse(-31, "not paid", payOrderInfo);
        }
    }

    /** Signs out and clears what the stand-in keeps, as at a fresh start. */
    public static void reset() {
        logout();
        nextLoginResult = 0;
        floatViewShown = false;
        paused = false;
        paid = false;
        lastPayOrderInfo = null;
    }

    /** The answer of the next login: 0, -20 (cancelled) or -21 (failed). */
    public static void setNextLoginResult(int code) {
        nextLoginResult = code;
    }

    public static void setPaid(boolean paid) {
        BDGameSDK.paid = paid;
    }

    /** A change of account in the float window; code 0 signs another user in before it answers. */
    public static void changeAccount(int code) {
        if (code == 0) {
            signIn();
        }
        changeAccountListener.onResponse(code, code == 0 ? "account changed" : "login failed", null);
    }

    public static void invalidateSession() {
        sessionInvalidListener.onResponse(0, "session invalid", null);
    }

    public static PayOrderInfo getLastPayOrderInfo() {
        return lastPayOrderInfo;
    }

    public static boolean isFloatViewShown() {
        return floatViewShown;
    }

    public static boolean isPaused() {
        return paused;
    }
}
