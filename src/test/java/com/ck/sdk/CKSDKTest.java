package com.ck.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.platformsdk.PayOrderInfo;
import com.ck.sdk.interfaces.CKSDKListener;
import com.ck.server.CKServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/** Each job as a game calls it through CKSDK, against the CK server stand-in on a free port. */
@RunWith(RobolectricTestRunner.class)
public class CKSDKTest {
    /**
     * A fresh server for each test; loginCancelledOrServerUnreachableFails stops it partway
     * through to make the verify post fail.
     */
    private CKServer server;
    private Activity activity;
    private final Game game = new Game();
    /**
     * The settings for init; a test may remove a key and init again.
     */
    private final Map<String, String> settings = new HashMap<>();

    /** The game's listener: keeps the last answer of each kind. */
    static class Game implements CKSDKListener {
        InitResult initResult;
        /**
         * Boxed, so null means no onResult has arrived yet; the waits use it to stop early when a
         * call fails.
         */
        Integer code;
        String msg;
        String userId;
        String token;
        /**
         * Counted rather than kept, so a test can check that exactly one logout reached the game.
         */
        int logouts;
        PayResult payResult;

        public void onInitResult(InitResult result) { initResult = result; }
        public void onResult(int code, String msg) { this.code = code; this.msg = msg; }
        public void onLoginResult(String userId, String token) { this.userId = userId; this.token = token; }
        public void onLogout() { logouts++; }
        public void onPayResult(PayResult result) { payResult = result; }
    }

    @Before
    public void setUp() throws Exception {
        // Port 0 takes a free port; getUrl then gives the bound one, which goes into CK_ServerURL.
        server = new CKServer(0);
        // BDGameSDK keeps its state in statics that outlive each test, so it is cleared before
        // each one.
        BDGameSDK.reset();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        settings.put("BaiDu_AppID", "12345");
        settings.put("BaiDu_AppKey", "key");
        settings.put("CK_ServerURL", server.getUrl());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void init() {
        // Each call replaces the singleton's params, listener and plug-ins, so every test starts
        // with its own Game.
        CKSDK.getInstance().init(activity, new SDKParams(settings), game);
    }

    private void login() throws InterruptedException {
        CKSDK.getInstance().login();
        // Ends on either a login or a failure code; the assert then fails with the failure message
        // rather than a timeout.
        MainLooper.await(() -> game.userId != null || game.code != null);
        assertNull(game.msg, game.code);
    }

    private PayParams product(String id, int price) {
        PayParams params = new PayParams();
        params.setProductId(id);
        params.setProductName("Gold " + id);
        params.setPrice(price);
        return params;
    }

    /**
     * Ends on either a paid result or a failure code; the caller checks which one came.
     */
    private void payAndAwait(PayParams params) throws InterruptedException {
        CKSDK.getInstance().pay(params);
        MainLooper.await(() -> game.payResult != null || game.code != null);
    }

    @Test
    public void initAnswersTheGameAndFailsWithoutAppKey() {
        init();
        assertNotNull(game.initResult);
        assertNull(game.code);

        settings.remove("BaiDu_AppKey");
        Game other = new Game();
        CKSDK.getInstance().init(activity, new SDKParams(settings), other);
        assertNull(other.initResult);
        assertEquals(Integer.valueOf(2), other.code);
        assertTrue(other.msg, other.msg.startsWith("Baidu Init Failed. reason:"));
    }

    @Test
    public void loginIsVerifiedByTheServer() throws Exception {
        init();
        login();
        assertNotNull(game.userId);
        assertNotNull(game.token);
        assertTrue(BDGameSDK.isFloatViewShown());
    }

    @Test
    public void loginCancelledOrServerUnreachableFails() throws Exception {
        init();
        BDGameSDK.setNextLoginResult(-20);
        CKSDK.getInstance().login();
        assertEquals(Integer.valueOf(5), game.code);
        assertEquals("取消登录", game.msg);

        // Cleared so the wait below ends on the new answer and not on the old code 5.
        game.code = null;
        // With the server down, PostTask's connection fails and it answers code -1, which
        // LoginHttpAsyncTask turns into code 5.
        server.stop();
        CKSDK.getInstance().login();
        MainLooper.await(() -> game.code != null || game.userId != null);
        assertNull(game.userId);
        assertEquals(Integer.valueOf(5), game.code);
    }

    @Test
    public void paidOrderReportsTheProduct() throws Exception {
        init();
        login();
        BDGameSDK.setPaid(true);
        payAndAwait(product("gold60", 600));
        assertEquals("gold60", game.payResult.getProductID());
        assertEquals(141, game.payResult.getPaySdkType());
        PayOrderInfo order = BDGameSDK.getLastPayOrderInfo();
        assertFalse(order.getCooperatorOrderSerial().isEmpty());
        // The price reaches Baidu unchanged in cents: 600 in, 600 out.
        assertEquals(600, order.getTotalPriceCent());
        // The order carries the signed-in Baidu uid as its cp uid.
        assertEquals(BDGameSDK.getLoginUid(), order.getCpUid());
    }

    @Test
    public void unpaidOrRefusedOrderReportsCode11() throws Exception {
        init();
        login();
        payAndAwait(product("gold60", 600));
        assertEquals(Integer.valueOf(11), game.code);
        assertEquals("支付失败", game.msg);

        game.code = null;
        BDGameSDK.setPaid(true);
        // The server refuses a price of 0, so the order task reports code 11 and no PayResult ever
        // comes.
        payAndAwait(product("free", 0));
        assertNull(game.payResult);
        assertEquals(Integer.valueOf(11), game.code);
    }

    @Test
    public void exitFinishesOnceBaiduConfirms() {
        init();
        boolean[] finished = {false};
        CKSDK.getInstance().exit(() -> finished[0] = true);
        assertTrue(finished[0]);
    }

    @Test
    public void logoutSignsOutOfBaidu() throws Exception {
        init();
        login();
        CKSDK.getInstance().logout();
        assertFalse(BDGameSDK.isLogined());
        assertFalse(BDGameSDK.isFloatViewShown());
    }

    @Test
    public void changedAccountLogsOutAndPaysAsTheNewAccount() throws Exception {
        init();
        login();
        String firstUid = BDGameSDK.getLoginUid();
        // Code 0 signs a new uid in before the listener runs, and the game is told to log out
        // once.
        BDGameSDK.changeAccount(0);
        assertEquals(1, game.logouts);

        // Cleared so that login() waits for the new account's answer and not the first one.
        game.userId = null;
        login();
        BDGameSDK.setPaid(true);
        payAndAwait(product("gold60", 600));
        assertNotEquals(firstUid, BDGameSDK.getLoginUid());
        assertEquals(BDGameSDK.getLoginUid(), BDGameSDK.getLastPayOrderInfo().getCpUid());

        // A failed account change in the float window reaches the game as code 5.
        BDGameSDK.changeAccount(-21);
        assertEquals(Integer.valueOf(5), game.code);
        assertEquals("登录失败", game.msg);
    }

    @Test
    public void invalidSessionSignsOutAndLogsTheGameOut() throws Exception {
        init();
        login();
        BDGameSDK.invalidateSession();
        assertFalse(BDGameSDK.isLogined());
        assertEquals(1, game.logouts);
    }

    @Test
    public void activityLifecycleReachesBaidu() throws Exception {
        init();
        login();
        CKSDK.getInstance().onPause();
        assertTrue(BDGameSDK.isPaused());
        CKSDK.getInstance().onResume();
        assertFalse(BDGameSDK.isPaused());
        // onDestroy closes the float view that login showed.
        CKSDK.getInstance().onDestroy();
        assertFalse(BDGameSDK.isFloatViewShown());
    }
}
