package com.ck.sdk.bean;

import java.util.Map;

/** The URL and form parameters of one request to the CK server. */
public class RequestBean {
    private final String url;
    private final Map<String, String> params;

    public RequestBean(String url, Map<String, String> params) {
        this.url = url;
        this.params = params;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getParams() {
        return params;
    }
}
