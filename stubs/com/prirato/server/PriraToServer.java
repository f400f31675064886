/*
 * Stand-in for the PriraTo server, a game's server that is not rebuilt here: a small HTTP server on
 * loopback with its state in memory, every reply computed from the requests before it. This file
 * holds the app and user rules; StrategyRoutes, SectRoutes and ShareRoutes add theirs.
 */
package com.prirato.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class PriraToServer {

    /**
     * A refusal, answered as the envelope's code and message.
     */
    public static class Failure extends Exception {
        final int code;

        public Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public interface Route {
        Object handle(Request request) throws Exception;
    }

    public class Request {
        public final JSONObject body;
        public final String token;
        /**
         * The caller's address, and this server's base URL as the caller reached it.
         */
        public final String address;
        public final String base;

        Request(JSONObject body, String token, String address, String base) {
            this.body = body;
            this.token = token;
            this.address = address;
            this.base = base;
        }

        /**
         * The user whose live token the request carries.
         */
        public User user() throws Failure {
            User user = token == null ? null : tokens.get(token);
            if (user == null) {
                throw new Failure(401, "token is missing or no longer valid");
            }
            return user;
        }
    }

    public static class User {
        public final String id;
        public final String deviceId;
        public final long installAt = System.currentTimeMillis();
        /**
         * Balances by asset name; "coin" and "cash" are the user's coins and cash.
         */
        public final Map<String, Double> assets = new LinkedHashMap<>();
        public boolean hasWithdraw;
        JSONObject wechat;
        long wechatBindTime;

        User(String id, String deviceId) {
            this.id = id;
            this.deviceId = deviceId;
        }

        public double balance(String asset) {
            return assets.getOrDefault(asset, 0d);
        }

        public String name() {
            return wechat == null ? "visitor_" + id : wechat.optString("nick_name");
        }

        String avatar() {
            return wechat == null ? "" : wechat.optString("headimgurl");
        }

        JSONObject toJson(boolean isNew) throws Exception {
            JSONObject json = new JSONObject()
                    .put("id", id)
                    .put("name", name())
                    .put("avatar", avatar())
                    .put("gender", wechat == null ? 0 : wechat.optInt("sex"))
                    .put("device_id", deviceId)
                    .put("phone", "")
                    .put("coins", (long) balance("coin"))
                    .put("cash", balance("cash"))
                    .put("enabled", true)
                    .put("has_withdraw", hasWithdraw)
                    .put("install_at", installAt)
                    .put("is_new", isNew);
            if (wechat != null) {
                json.put("wechat_app_id", wechat.optString("app_id"))
                        .put("wechat_bind_time", wechatBindTime)
                        .put("wechat_open_id", wechat.optString("open_id"))
                        .put("wechat", wechat);
            }
            return json;
        }
    }

    private final HttpServer http;
    private final Map<String, Route> routes = new HashMap<>();
    public final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, User> wechatHolders = new HashMap<>();
    /**
     * How many share reports arrived, by event.
     */
    public final Map<String, Integer> shareReports = new ConcurrentHashMap<>();

    public PriraToServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        route("/api/v1/app/init", this::init);
        route("/api/v1/user/visitor", this::registerVisitor);
        route("/api/v1/user/wechat", this::registerWithWechat);
        route("/api/v1/user/bind_account", this::bindAccount);
        route("/api/v1/user/token", request -> new JSONObject()
                .put("user_id", request.user().id)
                .put("token", request.token)
                .put("refresh_time", System.currentTimeMillis() + 7 * 24 * 3600 * 1000L));
        route("/api/v1/user/info", request -> request.user().toJson(false));
        route("/api/v1/user/specific", this::specificUsers);
        route("/api/v1/user/logout", request -> {
            request.user();
            tokens.remove(request.token);
            return true;
        });
        new StrategyRoutes(this);
        new SectRoutes(this);
        new ShareRoutes(this);
        http.start();
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    public String url() {
        return "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /**
     * POSTs go to their route; a GET to a route registered as "GET /first/segment/".
     */
    private synchronized void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        boolean get = "GET".equals(exchange.getRequestMethod());
        Route route = routes.get(get ? "GET " + path.substring(0, path.indexOf('/', 1) + 1) : path);
        int status = route == null ? 404 : 200;
        JSONObject reply = new JSONObject();
        try (InputStream in = exchange.getRequestBody()) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            if (route != null) {
                Request request = new Request(get ? new JSONObject().put("path", path) : new JSONObject(text.isEmpty() ? "{}" : text),
                        exchange.getRequestHeaders().getFirst("Token"),
                        exchange.getRemoteAddress().getAddress().getHostAddress(),
                        "http://" + exchange.getRequestHeaders().getFirst("Host"));
                try {
                    reply.put("code", 0).put("message", "ok").put("data", route.handle(request));
                } catch (Failure failure) {
                    reply.put("code", failure.code).put("message", failure.getMessage());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
        }
        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * Any app may start; one that sends no app key is refused. The answer points the strategy calls
     * at this server.
     */
    private Object init(Request request) throws Exception {
        if (request.body.optString("app_key").isEmpty()) {
            throw new Failure(1001, "app key is missing");
        }
        return new JSONObject().put("strategy_domain", request.base);
    }

    private JSONObject signIn(User user, boolean isNew) throws Exception {
        String token = UUID.randomUUID().toString();
        tokens.put(token, user);
        return user.toJson(isNew).put("token", token);
    }

    private User newUser(String deviceId) {
        User user = new User(String.valueOf(10001 + users.size()), deviceId);
        users.put(user.id, user);
        return user;
    }

    /**
     * A visitor is found by device id, or made when the device is new.
     */
    private Object registerVisitor(Request request) throws Exception {
        String deviceId = request.body.optString("device_id");
        if (deviceId.isEmpty()) {
            throw new Failure(1002, "device id is missing");
        }
        for (User user : users.values()) {
            if (deviceId.equals(user.deviceId)) {
                return signIn(user, false);
            }
        }
        return signIn(newUser(deviceId), true);
    }

    /**
     * A WeChat code or access token stands for one WeChat account.
     */
    private JSONObject wechatAccount(String appId, String code) throws Exception {
        if (code.isEmpty()) {
            throw new Failure(1003, "wechat code is missing");
        }
        int n = wechatHolders.size() + 1;
        return new JSONObject()
                .put("app_id", appId)
                .put("open_id", "openid-" + code)
                .put("union_id", "unionid-" + code)
                .put("nick_name", "WeChat user " + n)
                .put("sex", n % 2 + 1)
                .put("province", "Guangdong")
                .put("city", "Shenzhen")
                .put("country", "CN")
                .put("headimgurl", "https://wx.example/avatar/" + n + ".png");
    }

    private void bind(User user, JSONObject account, String code) {
        user.wechat = account;
        user.wechatBindTime = System.currentTimeMillis();
        wechatHolders.put(code, user);
    }

    /**
     * Signs in the holder of the WeChat account, or makes a new user holding it.
     */
    private Object registerWithWechat(Request request) throws Exception {
        String code = request.body.optString("code");
        JSONObject account = wechatAccount(request.body.optString("wechat_app_id"), code);
        User holder = wechatHolders.get(code);
        if (holder != null) {
            return signIn(holder, false);
        }
        User user = newUser(request.body.optString("device_id"));
        bind(user, account, code);
        return signIn(user, true);
    }

    /**
     * Binds the WeChat account to the caller, unless another user holds it.
     */
    private Object bindAccount(Request request) throws Exception {
        User user = request.user();
        String code = request.body.optString("access_token");
        JSONObject account = wechatAccount(request.body.optString("wechat_app_id"), code);
        User holder = wechatHolders.get(code);
        if (holder != null && holder != user) {
            throw new Failure(1004, "this wechat account is bound to another user");
        }
        if (holder == null) {
            bind(user, account, code);
        }
        return user.toJson(false);
    }

    private Object specificUsers(Request request) throws Exception {
        request.user();
        JSONArray ids = request.body.optJSONArray("user_ids");
        JSONArray infos = new JSONArray();
        for (int i = 0; ids != null && i < ids.length(); i++) {
            User user = users.get(ids.optString(i));
            if (user != null) {
                infos.put(new JSONObject()
                        .put("user_id", user.id)
                        .put("name", user.name())
                        .put("avatar", user.avatar()));
            }
        }
        return infos;
    }
}
