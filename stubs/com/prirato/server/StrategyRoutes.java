/*
 * Stand-in for the PriraTo server's strategy module: the one strategy in strategy.json, and each
 * user's missions, exchanges and withdrawals against the balances in PriraToServer.User.assets.
 */
package com.prirato.server;

import com.prirato.server.PriraToServer.Failure;
import com.prirato.server.PriraToServer.Request;
import com.prirato.server.PriraToServer.User;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class StrategyRoutes {

    private static final String PATH = "/api/v1/strategy/default/";

    /**
     * The strategy as the config reply gives it; each withdraw task also names its cost_asset_name.
     */
    private final JSONObject strategy;
    /**
     * By user and mission ("uid/task"): how often it was done and what it paid.
     */
    private final Map<String, Integer> missionsDone = new HashMap<>();
    private final Map<String, Double> missionsPaid = new HashMap<>();
    private final Map<String, JSONArray> withdrawRecords = new HashMap<>();
    private int recordCount;

    StrategyRoutes(PriraToServer server) throws IOException {
        try (InputStream in = StrategyRoutes.class.getResourceAsStream("strategy.json")) {
            strategy = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (JSONException e) {
            throw new IOException("strategy.json is not a JSON object", e);
        }
        server.route(PATH + "config", request -> {
            checkStrategy(request);
            return strategy;
        });
        server.route(PATH + "update_task", this::updateTask);
        server.route(PATH + "exchange_asset", this::exchangeAsset);
        server.route(PATH + "asset_info", this::assetInfo);
        server.route(PATH + "withdraw", this::withdraw);
    }

    /**
     * Refuses an unknown strategy id, and a strategy_version that is sent and is not the current one.
     */
    private void checkStrategy(Request request) throws Exception {
        if (request.body.optInt("strategy_id") != strategy.getInt("id")) {
            throw new Failure(2001, "unknown strategy " + request.body.opt("strategy_id"));
        }
        String version = request.body.optString("strategy_version");
        if (request.body.has("strategy_version") && !version.equals(strategy.getString("version"))) {
            throw new Failure(2002, "strategy version \"" + version + "\" is out of date");
        }
    }

    private static JSONObject find(JSONArray list, String key, String value) throws Exception {
        for (int i = 0; i < list.length(); i++) {
            if (list.getJSONObject(i).getString(key).equals(value)) {
                return list.getJSONObject(i);
            }
        }
        throw new Failure(2003, "unknown " + key + " " + value);
    }

    private JSONArray assetList(User user) throws Exception {
        JSONArray assets = strategy.getJSONObject("mission_task_info").getJSONArray("strategy_asset_list");
        JSONArray stocks = new JSONArray();
        for (int i = 0; i < assets.length(); i++) {
            String name = assets.getJSONObject(i).getString("asset_name");
            stocks.put(new JSONObject().put("asset_name", name).put("asset_amount", user.balance(name)));
        }
        return stocks;
    }

    /**
     * Pays the mission's prize (the configured one when prize_amount is -1) up to its frequency.
     */
    private Object updateTask(Request request) throws Exception {
        User user = request.user();
        checkStrategy(request);
        JSONObject task = find(strategy.getJSONObject("mission_task_info").getJSONArray("mission_task_list"),
                "id", request.body.optString("asset_task_id"));
        String key = user.id + "/" + task.getString("id");
        int done = missionsDone.getOrDefault(key, 0);
        if (done >= task.getInt("frequency")) {
            throw new Failure(2004, "mission " + task.getString("id") + " is done " + done + " times already");
        }
        double prize = request.body.optDouble("prize_amount", -1);
        if (prize == -1) {
            prize = task.getDouble("prize_amount");
        }
        String asset = task.getString("asset_name");
        user.assets.merge(asset, prize, Double::sum);
        missionsDone.put(key, done + 1);
        return new JSONObject()
                .put("asset_name", asset)
                .put("delta_amount", prize)
                .put("total_amount", missionsPaid.merge(key, prize, Double::sum))
                .put("asset_list", assetList(user));
    }

    /**
     * Moves exchange_coin of the origin asset, or all of it when none is sent, at the task's rate.
     */
    private Object exchangeAsset(Request request) throws Exception {
        User user = request.user();
        checkStrategy(request);
        JSONObject task = find(strategy.getJSONObject("mission_task_info").getJSONArray("strategy_exchange_task_list"),
                "exchange_id", request.body.optString("exchange_id"));
        String origin = task.getString("origin_asset_name");
        String destination = task.getString("exchange_asset_name");
        double balance = user.balance(origin);
        double amount = request.body.optDouble("exchange_coin", balance);
        if (amount <= 0 || amount > balance) {
            throw new Failure(2005, "not enough " + origin + " to exchange " + amount);
        }
        double gain = amount * task.getDouble("exchange_asset_amount") / task.getDouble("origin_asset_amount");
        user.assets.put(origin, balance - amount);
        user.assets.merge(destination, gain, Double::sum);
        return new JSONObject()
                .put("origin_asset", change(user, origin, -amount))
                .put("destination_asset", change(user, destination, gain))
                .put("asset_list", assetList(user));
    }

    private static JSONObject change(User user, String asset, double delta) throws Exception {
        return new JSONObject().put("asset_name", asset).put("prize_delta", delta).put("prize_total", user.balance(asset));
    }

    private Object assetInfo(Request request) throws Exception {
        User user = request.user();
        checkStrategy(request);
        return new JSONObject()
                .put("uid", user.id)
                .put("strategy_id", strategy.getInt("id"))
                .put("asset_stock_list", assetList(user))
                .put("withdraw_records", withdrawRecords.getOrDefault(user.id, new JSONArray()))
                .put("ab_id", strategy.getInt("ab_id"))
                .put("ab_group", strategy.getString("ab_group"));
    }

    /**
     * Takes the task's cost_assets from its cost asset and records the withdrawal; a request with
     * "extreme" is only for tasks marked extreme.
     */
    private Object withdraw(Request request) throws Exception {
        User user = request.user();
        checkStrategy(request);
        JSONObject task = find(strategy.getJSONArray("withdraw_task_list"), "id", request.body.optString("withdraw_task_id"));
        boolean extreme = request.body.optBoolean("extreme");
        if (extreme && !task.getBoolean("extreme")) {
            throw new Failure(2006, "withdraw task " + task.getString("id") + " is not an extreme withdrawal");
        }
        String asset = task.getString("cost_asset_name");
        double cost = task.getDouble("cost_assets");
        if (user.balance(asset) < cost) {
            throw new Failure(2005, "not enough " + asset + " to withdraw " + cost);
        }
        user.assets.put(asset, user.balance(asset) - cost);
        user.hasWithdraw = true;
        withdrawRecords.computeIfAbsent(user.id, id -> new JSONArray()).put(new JSONObject()
                .put("id", String.valueOf(++recordCount))
                .put("withdraw_task_id", task.getString("id"))
                .put("user_id", user.id)
                .put("pay_remark", strategy.getString("pay_remark"))
                .put("cash_amount", task.getDouble("reward_amount"))
                .put("request_day", LocalDate.now().toString())
                .put("withdraw_channel", extreme ? "extreme" : "normal")
                .put("status", 0));
        return true;
    }
}
