/*
 * Plays a scripted session as a console demo. GameActivity is the game side: it hands its
 * lifecycle to CKSDK and prints every listener answer. play drives login, two payments, logout and
 * exit in turn. After each awaited step it waits until the shared answer count has grown.
 */
package com.ck.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.gamesdk.BDGameSDK;
import com.ck.sdk.interfaces.CKSDKListener;
import com.ck.server.CKServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/**
 * The example game: `mvn -B test -Dtest=ExampleGame`. Its name keeps it out of the plain test run.
 * It starts the CK server stand-in, opens the game's activity and plays through the SDK.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {
    /**
     * Static, so the activity that Robolectric builds and the test method both see the same count.
     */
    private static int answers;

    /** The game's activity: it initialises the SDK and hands its lifecycle on. */
    public static class GameActivity extends Activity implements CKSDKListener {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Map<String, String> settings = new HashMap<>();
            settings.put("BaiDu_AppID", "12345");
            settings.put("BaiDu_AppKey", "example-key");
            // The URL comes in through the intent, because the server's port is known only once
            // play has started it.
            settings.put("CK_ServerURL", getIntent().getStringExtra("CK_ServerURL"));
            // The activity is its own listener, so every answer passes through print and bumps the
            // count.
            CKSDK.getInstance().init(this, new SDKParams(settings), this);
        }

        @Override
        protected void onPause() {
            super.onPause();
            CKSDK.getInstance().onPause();
        }

        @Override
        protected void onResume() {
            super.onResume();
            CKSDK.getInstance().onResume();
        }

        @Override
        protected void onDestroy() {
            super.onDestroy();
            CKSDK.getInstance().onDestroy();
        }

        private void print(String answer) {
            System.out.println("  game got: " + answer);
            answers++;
        }

        public void onInitResult(InitResult result) { print("init result"); }
        public void onResult(int code, String msg) { print("result " + code + ", " + msg); }
        public void onLoginResult(String userId, String token) { print("login, user id " + userId); }
        public void onLogout() { print("logout"); }
        public void onPayResult(PayResult result) { print("paid " + result.getProductID()); }
    }

    /**
     * The count is read before the call, so an answer given during run also ends the wait; nothing
     * checks which answer came.
     */
    private static void step(String name, Runnable call) throws InterruptedException {
        System.out.println(name);
        int before = answers;
        call.run();
        MainLooper.await(() -> answers > before);
    }

    private static PayParams product(String id, String name, int price) {
        PayParams params = new PayParams();
        params.setProductId(id);
        params.setProductName(name);
        params.setPrice(price);
        return params;
    }

    @Test
    public void play() throws Exception {
        CKServer server = new CKServer(0);
        try {
            BDGameSDK.reset();
            System.out.println("CK server stand-in at " + server.getUrl() + "; opening the game");
            // Init answers while the activity is being set up, so the count is read before the
            // activity is built.
            int before = answers;
            Intent intent = new Intent().putExtra("CK_ServerURL", server.getUrl());
            // setup runs onCreate, which inits the SDK, and then carries the activity on through
            // onResume.
            Robolectric.buildActivity(GameActivity.class, intent).setup();
            MainLooper.await(() -> answers > before);
            step("login", () -> CKSDK.getInstance().login());
            step("pay 6.00 for 60 gold", () -> CKSDK.getInstance().pay(product("gold60", "60 gold", 600)));
            step("pay 30.00 for 300 gold", () -> CKSDK.getInstance().pay(product("gold300", "300 gold", 3000)));
            System.out.println("logout");
            CKSDK.getInstance().logout();
            System.out.println("  Baidu signed in: " + BDGameSDK.isLogined());
            System.out.println("exit");
            CKSDK.getInstance().exit(() -> System.out.println("  exit finished"));
        } finally {
            // In finally, so the server is stopped even when a wait times out.
            server.stop();
        }
    }
}
