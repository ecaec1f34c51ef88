package com.ck.sdk;

import java.util.Map;

/** The key/value settings that the game hands to CKSDK.init. */
public class SDKParams {
    private final Map<String, String> params;

    public SDKParams(Map<String, String> params) {
        this.params = params;
    }

    public String getString(String key) {
        return params.get(key);
    }

    public int getInt(String key) {
        return Integer.parseInt(params.get(key));
    }
}
