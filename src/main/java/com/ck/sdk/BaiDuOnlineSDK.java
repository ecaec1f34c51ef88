/*
 * Adapts the Baidu game SDK to the CKSDK framework as a lazily created singleton that the pay and
 * user wrappers both call. initSDK must run first: it stores the activity, reads the app id and
 * key, starts Baidu init and registers lifecycle, account-switch and session listeners. Login
 * sends a Baidu access token to the server through loginServer, which also keeps the Baidu uid.
 * pay asks the server for an order, and parseOrderInfo turns an order reply into a Baidu payment
 * from the stored PayParams and that uid, then reports the outcome to CKSDK.
 */
package com.ck.sdk;

import android.app.Activity;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.BDGameSDKSetting;
import com.baidu.gamesdk.IResponse;
import com.baidu.gamesdk.OnGameExitListener;
import com.baidu.platformsdk.PayOrderInfo;
import com.ck.sdk.adapter.CKSDKAdapter;
import com.ck.sdk.bean.RequestBean;
import com.ck.sdk.interfaces.ExitIAPListener;
import com.ck.sdk.utils.CommonUtil;
import com.ck.sdk.utils.LogUtil;
import com.ck.sdk.utils.net.RequestParamUtil;

import java.net.URL;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class BaiDuOnlineSDK extends CKSDKAdapter  {
    private static BaiDuOnlineSDK instance;
    private static String TAG = "BaiDuOnlineSDK";
    private  Activity mContext;
    private  static final String PaySDKName = "baidu";
    /**
     * Set from the account-switch callback; login checks it to decide whether to send the current
     * Baidu token straight to the server instead of opening Baidu login.
     */
    private Void extraData=null;
    /**
     * App id and key are filled by parseSDKParams and must be set before initBaiDuSDK builds the
     * settings.
     */
    private int BaiDu_AppID;
    private String BaiDu_AppKey;

    private String baiduUid;
    /**
     * Params of the latest pay call; parseOrderInfo and its pay callback read product name, price
     * and id from here, so a second pay call before the first order reply replaces them.
     */
    private PayParams mParam;




    private BaiDuOnlineSDK() {
    }

    /**
     * Created on first call and then shared, so the pay and user wrappers see the same context,
     * uid and params.
     */
    public static BaiDuOnlineSDK getInstance() {

        if (instance == null) {
            instance = new BaiDuOnlineSDK();
        }

        return instance;
    }

    private void parseSDKParams(SDKParams sdkParams) {
        BaiDu_AppID = sdkParams.getInt("BaiDu_AppID");
        BaiDu_AppKey = sdkParams.getString("BaiDu_AppKey");


    }

    /**
     * Order matters: mContext is set before anything passes it to Baidu, and parseSDKParams runs
     * before initBaiDuSDK reads the id and key. The listeners are registered right after init is
     * started, not inside its callback.
     */
    public void initSDK(Activity context, SDKParams sdkParams) {
        mContext=context;
        LogUtil.iT(TAG, "初始化参数开始");
        parseSDKParams(sdkParams);
        LogUtil.iT(TAG, "初始化参数成功");
        initBaiDuSDK(context);

        // Forwards pause and resume to Baidu and closes the float view on destroy.
        CKSDK.getInstance().setActivityCallback(new ActivityCallbackAdapter() {
            @Override
            public void onPause() {
                super.onPause();
                BDGameSDK.onPause(mContext);
            }

            @Override
            public void onResume() {
                super.onResume();
                BDGameSDK.onResume(mContext);
            }

            @Override
            public void onDestroy() {
                super.onDestroy();
                BDGameSDK.closeFloatView(mContext);
            }
        });
        setSuspendWindowChangeAccountListener();
        setSessionInvalidListener();
    }

    private void initBaiDuSDK(final Activity context) {
        BDGameSDKSetting mBDGameSDKSetting = new BDGameSDKSetting();
        mBDGameSDKSetting.setAppID(BaiDu_AppID);
        mBDGameSDKSetting.setAppKey(BaiDu_AppKey);
        BDGameSDKSetting.Domain domain = BDGameSDKSetting.Domain.RELEASE;
        // A META-INF/DEBUG resource on the class path switches Baidu to its debug domain; without
        // it the release domain is used.
        URL url = BaiDuOnlineSDK.class.getClassLoader().getResource("META-INF/DEBUG");
        if (url != null) {
            LogUtil.iT("", "debug 模式");
            domain = BDGameSDKSetting.Domain.DEBUG;
        }
        mBDGameSDKSetting.setDomain(domain);
        // Orientation is fixed from what CommonUtil.isLandscape reports for the activity at init
        // time.
        mBDGameSDKSetting.setOrientation(CommonUtil.isLandscape(context) ? BDGameSDKSetting.Orientation.LANDSCAPE : BDGameSDKSetting.Orientation.PORTRAIT);
        BDGameSDK.init(mContext, mBDGameSDKSetting, new IResponse<Void>() {
            @Override
            public void onResponse(int resultCode, String resultDesc, Void extraData) {
                // Only code 0 counts as success; -10 and every other code report the same init
                // failure to CKSDK with code 2 and Baidu's description.
                switch (resultCode) {
                    case 0:
                        CKSDK.getInstance().onInitResult(new InitResult());
                        //初始化成功 获取公告信息
                        LogUtil.iT(TAG, "初始化百度成功");
                        BDGameSDK.getAnnouncementInfo(mContext);
                        break;
                    case -10:
                        CKSDK.getInstance().onResult(2, "Baidu Init Failed. reason:" + resultDesc);
                        break;
                    default:
                        CKSDK.getInstance().onResult(2, "Baidu Init Failed. reason:" + resultDesc);
                        break;
                }
            }
        });
    }

    // 切换账号监听
    private void setSuspendWindowChangeAccountListener() {

        BDGameSDK.setSuspendWindowChangeAccountListener(mContext, new IResponse<Void>() {

            @Override
            public void onResponse(int resultCode, String resultDesc, Void extraData) {
                LogUtil.iT("切换账号resultCode", resultCode);
                // Code 0 marks an account switch from the float window: the value is stored so the
                // next login reuses the new Baidu session, and CKSDK is told the old account
                // logged out. -20 and -21 both report a login failure; other codes are ignored.
                switch (resultCode) {
                    case 0:
                        BaiDuOnlineSDK.this.extraData=extraData;
                        CKSDK.getInstance().onLogout();
                        break;

                    case -20:
                        onLoginFail("登录失败");
                        break;

                    case -21:
                        onLoginFail("登录失败");
                        break;

                    default:
                        break;
                }
            }
        });
    }

    //会话失效监听
    private void setSessionInvalidListener(){
        BDGameSDK.setSessionInvalidListener(new IResponse<Void>() {
            @Override
            public void onResponse(int resultCode, String resultDesc, Void extraData) {
                // Only code 0 is handled: the Baidu session is ended first, then CKSDK is told of
                // the logout.
                if(resultCode==0){
                    LogUtil.iT(TAG,"--会话失效--");
                    BDGameSDK.logout();
                    CKSDK.getInstance().onLogout();
                }
            }
        });
    }
    @Override
    public void login() {
        // Three paths: after an account switch, or when Baidu already holds a session, the current
        // token goes straight to the server; otherwise Baidu's login UI is opened. The float view
        // is shown only on that last path.
        LogUtil.iT(TAG,"login=="+BDGameSDK.isLogined());
        if(extraData!=null){
            LogUtil.iT(TAG,"resultDesc=="+"切换账号百度登陆");
            loginServer(BDGameSDK.getLoginAccessToken());
        }else{
            if (BDGameSDK.isLogined()) {
                LogUtil.iT(TAG,"resultDesc=="+"自动百度登陆");
                loginServer(BDGameSDK.getLoginAccessToken());
            }else{
                LogUtil.iT(TAG,"resultDesc=="+"调用了百度登陆");
                BDGameSDK.login(new IResponse<Void>() {

                    @Override
                    public void onResponse(int resultCode, String resultDesc, Void extraData) {
                        LogUtil.iT(TAG,"extraData=="+extraData);
                        // -20 is reported as a cancelled login and -21 as a failure; any other
                        // code gives CKSDK no callback.
                        switch (resultCode) {
                            case 0:
                                // On success the float view is shown; loginServer records the uid
                                // for later payments before server verification.
                                BDGameSDK.showFloatView(mContext);
                                LogUtil.iT(TAG,"百度登陆 前111 "+BDGameSDK.getLoginAccessToken());
                                loginServer(BDGameSDK.getLoginAccessToken());
                                break;

                            case -20:
                                onLoginFail("取消登录");
                                break;

                            case -21:
                                onLoginFail("登录失败");
                                break;

                            default:
                                break;
                        }
                    }
                });
            }
        }

    }


    /**
     * The server verifies the Baidu access token under the "baidu" SDK name. A JSONException is
     * only printed, and the request is still sent. The uid of the account whose token goes is
     * recorded on every login path, and parseOrderInfo sends it as CpUid.
     */
    private void loginServer(String accessToken) {
        baiduUid=BDGameSDK.getLoginUid();
        JSONObject verifyInfo = new JSONObject();
        try {
            verifyInfo.put("accessToken", accessToken);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBean requestBean = RequestParamUtil.getLoginRequesBeanBySdkName(verifyInfo, PaySDKName);
        // The request runs with mContext, so initSDK must have been called first.
        new LoginHttpAsyncTask(mContext).execute(requestBean);
    }

    @Override
    public void pay(PayParams params) {
        mParam = params;
        // 141 is the pay type this adapter sends here and again in the PayResult on success.
        RequestBean requestBean = RequestParamUtil.getPayRequesBeanBySdkName(PaySDKName, 141, mParam);
        new GetOrderHttpAsyncTask(mContext, requestBean).execute(requestBean);

    }

    @Override
    protected void onLoginSuccess() {
        // Only logs the real-name state: 0 unverified, 1 verified minor, 2 verified adult, plus a
        // line when the query fails; nothing else depends on the answer.
        BDGameSDK.queryLoginUserAuthenticateState(mContext, new IResponse<Integer>() {
            @Override
            public void onResponse(int resultCode, String resultMsg, Integer extraData) {
                if (resultCode == 0) {
                    switch (extraData) {
                        case 0:
                            LogUtil.iT("", "该用户未进行实名认证");
                            break;
                        case 1:
                            LogUtil.iT("", "该用户已认证:未成年");
                            break;
                        case 2:
                            LogUtil.iT("", "该用户已认证:成年");
                            break;
                    }
                } else {
                    LogUtil.iT("", "用户已认证:查询失败");
                }
            }
        });
    }

    @Override
    public void parseOrderInfo(RequestBean chargeChannel, HashMap<String, String> result) {

        // The server's orderId becomes the cooperator order serial.
        String cpOrderId = result.get("orderId");
        String goodsName = mParam.getProductName();
        // The price goes out unchanged as the cent total with ratio 1; e.g. a price of 600 is sent
        // as 600. extInfo is a fixed tag.
        long totalAmount = mParam.getPrice();
        int ratio=1;
        String extInfo="cksdk";

        PayOrderInfo payOrderInfo = new PayOrderInfo();
        payOrderInfo.setCooperatorOrderSerial(cpOrderId);
        payOrderInfo.setProductName(goodsName);
        payOrderInfo.setTotalPriceCent(totalAmount);
        payOrderInfo.setRatio(ratio);
        payOrderInfo.setExtInfo(extInfo);
        // baiduUid comes from the latest loginServer call and stays null if no login has happened
        // yet.
        payOrderInfo.setCpUid(baiduUid);

        BDGameSDK.pay(mContext, payOrderInfo, null, new IResponse<PayOrderInfo>() {

            @Override
            public void onResponse(int resultCode, String resultDesc, PayOrderInfo extraData) {
                LogUtil.iT("",
                        "resultCode = " + resultCode + " resultDesc " + resultDesc);
                // Success builds a PayResult with the product id and type 141; -31 failure and -30
                // cancel both report code 11; any other code reports nothing.
                switch (resultCode) {
                    case 0:
                        PayResult payResult=new PayResult();
                        payResult.setProductID(mParam.getProductId());
                        payResult.setPaySdkType(141);
                        CKSDK.getInstance().onPayResult(payResult);
                        break;

                    case -31:
                        CKSDK.getInstance().onResult(11, "支付失败");
                        break;

                    case -30:
                        CKSDK.getInstance().onResult(11, "支付取消");
                        break;

                    default:

                        break;
                }
            }
        });
    }

    @Override
    public void exit(final ExitIAPListener exitIAPListener) {
        // The listener's onFinish runs only from Baidu's exit callback, so the caller waits on
        // that.
        BDGameSDK.gameExit(mContext, new OnGameExitListener() {
            @Override
            public void onGameExit() {
                exitIAPListener.onFinish();
            }
        });
    }

    /**
     * Ends the Baidu session and hides the float view; unlike the session and switch listeners it
     * does not call CKSDK.onLogout.
     */
    public void logout() {
        BDGameSDK.logout();
        BDGameSDK.closeFloatView(mContext);
    }
}
