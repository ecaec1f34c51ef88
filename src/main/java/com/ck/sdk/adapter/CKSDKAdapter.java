package com.ck.sdk.adapter;

import android.app.Activity;
import android.os.AsyncTask;

import com.ck.sdk.CKSDK;
import com.ck.sdk.PayParams;
import com.ck.sdk.bean.RequestBean;
import com.ck.sdk.interfaces.ExitIAPListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The base of a channel's SDK bridge: the channel signs in and pays, and the CK server verifies
 * the login and makes the order through the two tasks below.
 */
public abstract class CKSDKAdapter {

    public abstract void login();

    public abstract void pay(PayParams params);

    public abstract void exit(ExitIAPListener exitIAPListener);

    /** Called with the request that made the order and the server's answer, which holds "orderId". */
    public abstract void parseOrderInfo(RequestBean chargeChannel, HashMap<String, String> result);

    /** A hook for the channel once the CK server has verified its login. */
    protected void onLoginSuccess() {
    }

    protected void onLoginFail(String msg) {
        CKSDK.getInstance().onResult(5, msg);
    }

    /**
     * POSTs the bean's form parameters to its URL and reads the JSON answer; no connection answers
     * code -1 with the reason.
     */
    abstract static class PostTask extends AsyncTask<RequestBean, Void, HashMap<String, String>> {

        @Override
        protected HashMap<String, String> doInBackground(RequestBean... requestBeans) {
            RequestBean requestBean = requestBeans[0];
            HashMap<String, String> result = new HashMap<>();
            try {
                StringBuilder form = new StringBuilder();
                for (Map.Entry<String, String> param : requestBean.getParams().entrySet()) {
                    if (param.getValue() == null) {
                        continue;
                    }
                    if (form.length() > 0) {
                        form.append('&');
                    }
                    form.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(param.getValue(), "UTF-8"));
                }
                HttpURLConnection connection = (HttpURLConnection) new URL(requestBean.getUrl()).openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(form.toString().getBytes(StandardCharsets.UTF_8));
                }
                String body;
                try (InputStream in = connection.getInputStream()) {
                    body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
                JSONObject json = new JSONObject(body);
                for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    result.put(key, json.optString(key));
                }
            } catch (IOException | JSONException e) {
                result.put("code", "-1");
                result.put("msg", "CK server request failed: " + e);
            }
            return result;
        }
    }

    /** Sends the channel's login to the CK server to verify. */
    public class LoginHttpAsyncTask extends PostTask {

        public LoginHttpAsyncTask(Activity context) {
        }

        @Override
        protected void onPostExecute(HashMap<String, String> result) {
            if ("0".equals(result.get("code"))) {
                CKSDK.getInstance().onLoginResult(result.get("userId"), result.get("token"));
                onLoginSuccess();
            } else {
                onLoginFail(result.get("msg"));
            }
        }
    }

    /** Asks the CK server for an order, which the channel then pays. */
    public class GetOrderHttpAsyncTask extends PostTask {
        private final RequestBean requestBean;

        public GetOrderHttpAsyncTask(Activity context, RequestBean requestBean) {
            this.requestBean = requestBean;
        }

        @Override
        protected void onPostExecute(HashMap<String, String> result) {
            if ("0".equals(result.get("code"))) {
                parseOrderInfo(requestBean, result);
            } else {
                CKSDK.getInstance().onResult(11, result.get("msg"));
            }
        }
    }
}
