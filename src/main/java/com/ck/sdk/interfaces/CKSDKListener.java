package com.ck.sdk.interfaces;

import com.ck.sdk.InitResult;
import com.ck.sdk.PayResult;

/** The game's listener for every result that CKSDK hands back. */
public interface CKSDKListener {
    void onInitResult(InitResult result);

    void onResult(int code, String msg);

    void onLoginResult(String userId, String token);

    void onLogout();

    void onPayResult(PayResult result);
}
