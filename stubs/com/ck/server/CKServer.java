// Stand-in for the CK server (the SDK's login-verify and order service): see README.md.
// A small HTTP server on 127.0.0.1 that answers the SDK's form POSTs with JSON.
package com.ck.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

public class CKServer {
    private final HttpServer server;
    private final AtomicLong orders = new AtomicLong();

    /** Starts on the given port of 127.0.0.1; 0 takes a free one. */
    public CKServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/user/verify", exchange -> answer(exchange, this::verify));
        server.createContext("/pay/order", exchange -> answer(exchange, this::order));
        server.start();
    }

    /** The base URL, for the CK_ServerURL setting. */
    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private JSONObject verify(Map<String, String> form) throws JSONException {
        String accessToken = new JSONObject(form.getOrDefault("verifyInfo", "{}")).optString("accessToken");
        if (accessToken.isEmpty()) {
            return new JSONObject().put("code", 1).put("msg", "no accessToken to verify");
        }
        return new JSONObject().put("code", 0)
                .put("userId", form.get("sdkName") + "_" + Integer.toHexString(accessToken.hashCode()))
                .put("token", UUID.randomUUID());
    }

    private JSONObject order(Map<String, String> form) throws JSONException {
        String productId = form.getOrDefault("productId", "");
        long price = Long.parseLong(form.getOrDefault("price", "0"));
        if (productId.isEmpty() || price <= 0) {
            return new JSONObject().put("code", 1).put("msg", "an order needs a productId and a price above 0");
        }
        return new JSONObject().put("code", 0).put("orderId", "CK" + System.currentTimeMillis() + orders.incrementAndGet());
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private interface Handler {
        JSONObject handle(Map<String, String> form) throws JSONException;
    }

    private static void answer(HttpExchange exchange, Handler handler) throws IOException {
        String json;
        try {
            json = handler.handle(form(exchange)).toString();
        } catch (JSONException | NumberFormatException e) {
            json = "{\"code\":1,\"msg\":" + JSONObject.quote("bad request: " + e) + "}";
        }
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
