/*
 * Turns a channel's login proof or a purchase into a RequestBean for CKSDKAdapter's PostTask. The
 * parameters go into a LinkedHashMap, so the form body lists them in the order they are put.
 */
package com.ck.sdk.utils.net;

import com.ck.sdk.CKSDK;
import com.ck.sdk.PayParams;
import com.ck.sdk.bean.RequestBean;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/** Builds the CK server's requests; their URLs start from the CK_ServerURL setting. */
public class RequestParamUtil {

    /**
     * The verify info travels as its JSON text in a single form field.
     */
    public static RequestBean getLoginRequesBeanBySdkName(JSONObject verifyInfo, String sdkName) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("sdkName", sdkName);
        params.put("verifyInfo", verifyInfo.toString());
        return new RequestBean(serverUrl() + "/user/verify", params);
    }

    public static RequestBean getPayRequesBeanBySdkName(String sdkName, int paySdkType, PayParams payParams) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("sdkName", sdkName);
        params.put("paySdkType", String.valueOf(paySdkType));
        // A null id or name is left out of the form body, because PostTask skips null values.
        params.put("productId", payParams.getProductId());
        params.put("productName", payParams.getProductName());
        params.put("price", String.valueOf(payParams.getPrice()));
        return new RequestBean(serverUrl() + "/pay/order", params);
    }

    /**
     * Reads CKSDK's params, so CKSDK.init must have run first; a missing setting gives a URL that
     * starts with "null".
     */
    private static String serverUrl() {
        return CKSDK.getInstance().getSDKParams().getString("CK_ServerURL");
    }
}
