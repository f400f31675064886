/*
 * Tests JniService's strategy calls for strategy ID as a freshly signed-in visitor, comparing the
 * replies with strategy.json, which is read from beside the server class. Reply keys are
 * getter-style names such as getMissionTaskList, and assertSameValues maps each of them to the
 * file's snake_case key before comparing. mission and transform wrap the calls each test repeats,
 * while balance and assertChange read the asset rows out of the replies. Balances carry over
 * between calls within a test, so each test's asserts follow the running totals of its own calls.
 */
package com.alranix.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.prirato.base.CommonCallback;
import com.prirato.base.PriraTo;
import com.prirato.server.PriraToServer;
import com.prirato.strategy.base.utils.SPUtil;
import com.prirato.strategy.normal.internal.MissionResultListener;
import com.prirato.strategy.normal.internal.TransformResultListener;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class StrategyCallsTest extends JniServiceTestBase {

    /**
     * The one strategy id that every call in these tests uses; the config test also expects it
     * back as strategyId.
     */
    static final int ID = 101;

    /**
     * Holds the id that visitor() returned for this test's sign-in; the withdrawal test expects it
     * in getUid and in each record's getUserId.
     */
    String uid;

    @Before
    public void signIn() throws Exception {
        uid = visitor();
    }

    /**
     * Reads the resource as UTF-8 and parses it. The try block closes the stream, and a missing
     * resource leaves in null, so readAllBytes throws.
     */
    static JSONObject strategyFile() throws Exception {
        try (InputStream in = PriraToServer.class.getResourceAsStream("strategy.json")) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /**
     * Each reply key, as "getPrizeAmount" or "isExtreme", holds the file's prize_amount or extreme.
     */
    static void assertSameValues(JSONObject file, JSONObject reply, Iterator<String> keys) throws Exception {
        while (keys.hasNext()) {
            String key = keys.next();
            // For example, "getMissionTaskList" loses its "get" to become "MissionTaskList", gains
            // "_" before each capital that is not the first character to become
            // "Mission_Task_List", and is lowercased to "mission_task_list". file.get throws when
            // the key is absent, so every reply key must have a counterpart in the file.
            Object want = file.get(key.replaceFirst("^(get|is)", "").replaceAll("(?<=.)([A-Z])", "_$1").toLowerCase());
            Object got = reply.get(key);
            // Numbers are compared as doubles with no tolerance, so an integer 300 in the file
            // matches 300.0 in the reply. Anything else must be equal as it stands, so the string
            // "1" never matches the number 1.
            if (want instanceof Number) {
                assertEquals(key, ((Number) want).doubleValue(), ((Number) got).doubleValue(), 0);
            } else {
                assertEquals(key, want, got);
            }
        }
    }

    static void assertSameList(JSONArray file, JSONArray reply) throws Exception {
        // The lists must match in length and in order. Keys are taken from each reply element, so
        // the reply may not hold a key the file lacks, while the file may hold extra ones.
        assertEquals(file.length(), reply.length());
        for (int i = 0; i < file.length(); i++) {
            assertSameValues(file.getJSONObject(i), reply.getJSONObject(i), reply.getJSONObject(i).keys());
        }
    }

    /**
     * The first row whose getAssetName matches wins. An asset with no row fails the test instead
     * of counting as 0.
     */
    static double balance(JSONArray stocks, String asset) throws Exception {
        for (int i = 0; i < stocks.length(); i++) {
            if (stocks.getJSONObject(i).getString("getAssetName").equals(asset)) {
                return stocks.getJSONObject(i).getDouble("getAssetAmount");
            }
        }
        throw new AssertionError("no balance of " + asset);
    }

    /**
     * Reads the stored strategy version; the config test expects the file's version here, and the
     * last test writes this same key directly.
     */
    static String storedVersion() {
        return SPUtil.getDefault().getString(PriraTo.getContext(), "sp_strategy_info_path", "sp_strategy_info_version");
    }

    static JSONObject mission(String taskId, double amount) throws Exception {
        // Each call reuses the callback name "mission", which works because reply is read before
        // the next call is made.
        JniService.doMission("mission", ID, taskId, amount);
        return reply("mission");
    }

    static JSONObject transform(double amount) throws Exception {
        // Always converts through the "coin_to_cash" task; transformsMoveAssetsAtTheTaskRate shows
        // its rate to be 1000 coin per cash.
        JniService.transform("transform", ID, "coin_to_cash", amount);
        return reply("transform");
    }

    static void assertChange(JSONObject change, String asset, double delta, double total) throws Exception {
        assertEquals(asset, change.getString("getAssetName"));
        // The 1e-9 tolerance lets fractional cash amounts computed in floating point still match.
        assertEquals(delta, change.getDouble("getPrizeDelta"), 1e-9);
        assertEquals(total, change.getDouble("getPrizeTotal"), 1e-9);
    }

    @Test
    public void getStrategyConfigSendsTheLayoutStoresTheVersionAndReportsTheSegmentOnce() throws Exception {
        JSONObject file = strategyFile();
        JSONObject fileTasks = file.getJSONObject("mission_task_info");
        // The config is fetched twice and asset info once, with every reply awaited, so the log
        // check below sees all the events these calls made. It must still find only one segment
        // event.
        JniService.getStrategyConfig("config", ID);
        JSONObject config = reply("config");
        JniService.getStrategyConfig("config", ID);
        assertEquals(1, reply("config").getInt("status"));
        JniService.queryAssetInfo("info", ID);
        reply("info");

        assertEquals(1, config.getInt("status"));
        assertEquals(ID, config.getInt("strategyId"));
        // Only these top-level keys are compared here; the nested lists are compared element by
        // element below.
        assertSameValues(file, config, Arrays.asList("getId", "getStrategyType", "getName", "getBeginTime",
                "getEndTime", "getAppId", "getPayRemark").iterator());
        JSONObject tasks = config.getJSONObject("getMissionTaskInfo");
        assertSameList(fileTasks.getJSONArray("mission_task_list"), tasks.getJSONArray("getMissionTaskList"));
        assertSameList(fileTasks.getJSONArray("strategy_asset_list"), tasks.getJSONArray("getStrategyAssetList"));
        assertSameList(fileTasks.getJSONArray("strategy_exchange_task_list"),
                tasks.getJSONArray("getStrategyExchangeTaskList"));
        assertSameList(file.getJSONArray("withdraw_task_list"), config.getJSONArray("getWithdrawTaskList"));
        assertEquals(file.getString("version"), storedVersion());

        // ShadowLog holds what was logged under the EventIo tag during this test.
        List<ShadowLog.LogItem> events = ShadowLog.getLogsForTag("EventIo");
        assertEquals(1, events.size());
        String event = events.get(0).msg;
        assertTrue(event, event.startsWith("w_user_segment ") && event.contains("description=12") && event.contains("type=B"));
        // Besides the single segment event, "135" must be saved under the ab status key.
        assertEquals("135", SPUtil.getDefault().getString(PriraTo.getContext(),
                "sp_prirato_normal_strategy_ab_path", "sp_prirato_normal_strategy_ab_status"));
    }

    @Test
    public void missionsPayTheirPrizeUpToTheirFrequency() throws Exception {
        // Trace: 300 coins are paid, giving a total of 300. fixedDoMission on the same task then
        // pays its fixed 100, for a total of 400. The third video call is refused with 2004
        // instead of paying, whatever amount it asks for.
        JSONObject paid = mission("video", 300);
        JniService.fixedDoMission("fixed", ID, "video");
        JSONObject fixed = reply("fixed");
        JSONObject over = mission("video", 1);

        assertEquals(1, paid.getInt("status"));
        assertEquals("coin", paid.getString("getAssetName"));
        assertEquals(300, paid.getDouble("getDeltaAmount"), 0);
        assertEquals(300, paid.getDouble("getTotalAmount"), 0);
        assertEquals(300, balance(paid.getJSONArray("getAssetList"), "coin"), 0);
        assertEquals(1, fixed.getInt("status"));
        assertEquals(100, fixed.getDouble("getDeltaAmount"), 0);
        assertEquals(400, fixed.getDouble("getTotalAmount"), 0);
        assertEquals(400, balance(fixed.getJSONArray("getAssetList"), "coin"), 0);
        assertEquals(0, over.getInt("status"));
        assertEquals(2004, over.getInt("code"));
    }

    @Test
    public void transformsMoveAssetsAtTheTaskRate() throws Exception {
        // Trace: 3000 coins are earned. Moving 1000 leaves 2000 coins and gives 1 cash. Asking for
        // 2001 is more than the 2000 held and fails with 2005. transformAll then moves the
        // remaining 2000 for 2 cash, bringing cash to 3 and coins to 0.
        mission("video", 3000);
        JSONObject part = transform(1000);
        JSONObject beyond = transform(2001);
        JniService.transformAll("all", ID, "coin_to_cash");
        JSONObject all = reply("all");

        assertEquals(1, part.getInt("status"));
        assertChange(part.getJSONObject("getOriginAsset"), "coin", -1000, 2000);
        assertChange(part.getJSONObject("getDestinationAsset"), "cash", 1, 1);
        assertEquals(2000, balance(part.getJSONArray("getAssetList"), "coin"), 1e-9);
        assertEquals(0, beyond.getInt("status"));
        assertEquals(2005, beyond.getInt("code"));
        assertEquals(1, all.getInt("status"));
        assertChange(all.getJSONObject("getOriginAsset"), "coin", -2000, 0);
        assertChange(all.getJSONObject("getDestinationAsset"), "cash", 2, 3);
        assertEquals(3, balance(all.getJSONArray("getAssetList"), "cash"), 1e-9);
    }

    @Test
    public void withdrawalsTakeTheCostAndShowInAssetInfo() throws Exception {
        // Trace: sign_in pays 1.5 cash and no coins. cash_03 is not an extreme task, so
        // extremeWithdraw on it is refused. withdraw on cash_03 takes 0.3, leaving 1.2, and
        // cash_1_fast takes 1, leaving 0.2. A second cash_03 withdrawal then needs 0.3 and is
        // refused, and asset info lists the two withdrawals that succeeded, in order.
        mission("sign_in", 1.5);
        JniService.extremeWithdraw("extreme", ID, "cash_03");
        JSONObject notExtreme = reply("extreme");
        JniService.withdraw("withdraw", ID, "cash_03", "Li Lei", "6222000011112222", "13800000000");
        JSONObject withdrawn = reply("withdraw");
        JniService.extremeWithdraw("extreme", ID, "cash_1_fast");
        JSONObject fast = reply("extreme");
        JniService.withdraw("withdraw", ID, "cash_03", "Li Lei", "6222000011112222", "13800000000");
        JSONObject tooMuch = reply("withdraw");
        JniService.queryAssetInfo("info", ID);
        JSONObject info = reply("info");

        assertEquals(0, notExtreme.getInt("status"));
        assertTrue(notExtreme.getString("msg").contains("not an extreme"));
        assertEquals(1, withdrawn.getInt("status"));
        assertTrue(withdrawn.getBoolean("ret"));
        assertEquals(1, fast.getInt("status"));
        assertTrue(fast.getBoolean("ret"));
        assertEquals(0, tooMuch.getInt("status"));
        assertTrue(tooMuch.getString("msg").contains("not enough cash"));
        assertEquals(1, info.getInt("status"));
        assertEquals(uid, info.getString("getUid"));
        assertEquals(ID, info.getInt("getStrategyId"));
        assertEquals(0.2, balance(info.getJSONArray("getAssetStockList"), "cash"), 1e-9);
        assertEquals(0, balance(info.getJSONArray("getAssetStockList"), "coin"), 0);
        JSONArray records = info.getJSONArray("getWithdrawRecords");
        assertEquals(2, records.length());
        assertEquals("cash_03", records.getJSONObject(0).getString("getWithdrawTaskId"));
        assertEquals(0.3, records.getJSONObject(0).getDouble("getCashAmount"), 0);
        assertEquals(uid, records.getJSONObject(0).getString("getUserId"));
        assertEquals("cash_1_fast", records.getJSONObject(1).getString("getWithdrawTaskId"));
        assertEquals(1, records.getJSONObject(1).getDouble("getCashAmount"), 0);
    }

    @Test
    public void resultBodiesWithoutDataOrWithACodeFail() {
        List<String> results = new ArrayList<>();
        // A raw CommonCallback that records each outcome as a string, so a single list assert
        // checks both which path ran and in what order.
        CommonCallback callback = new CommonCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                results.add("success");
            }

            @Override
            public void onFailed(int code, String msg) {
                results.add(code + " " + msg);
            }
        };
        // Each listener gets a bare response body. code 0 without data fails with -1 "Parse info
        // error", while a nonzero code fails with that code and message, so onSuccess never runs
        // in this test.
        new MissionResultListener(null, callback).onSuccess("{\"code\":0,\"message\":\"ok\"}");
        new MissionResultListener(null, callback).onSuccess("{\"code\":2004,\"message\":\"done\"}");
        new TransformResultListener(null, callback).onSuccess("{\"code\":0,\"message\":\"ok\"}");
        new TransformResultListener(null, callback).onSuccess("{\"code\":2005,\"message\":\"short\"}");
        assertEquals(Arrays.asList("-1 Parse info error", "2004 done", "-1 Parse info error", "2005 short"), results);
    }

    @Test
    public void emptyVersionAndAmountsUpToZeroAreLeftOut() throws Exception {
        // With the stored version set to "2", the mission fails with 2002 and pays nothing. With
        // the stored version emptied, the same mission pays 3000 coins.
        SPUtil.getDefault().putString(PriraTo.getContext(), "sp_strategy_info_path", "sp_strategy_info_version", "2");
        JSONObject stale = mission("video", 3000);
        SPUtil.getDefault().putString(PriraTo.getContext(), "sp_strategy_info_path", "sp_strategy_info_version", "");
        JSONObject fresh = mission("video", 3000);
        // An amount of 0 moves the whole coin balance, as transformAll does: all 3000 coins become
        // 3 cash.
        JSONObject zero = transform(0);

        assertEquals(0, stale.getInt("status"));
        assertEquals(2002, stale.getInt("code"));
        assertEquals(1, fresh.getInt("status"));
        assertEquals(1, zero.getInt("status"));
        assertChange(zero.getJSONObject("getOriginAsset"), "coin", -3000, 0);
        assertChange(zero.getJSONObject("getDestinationAsset"), "cash", 3, 3);
    }
}
