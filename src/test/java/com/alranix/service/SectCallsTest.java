/*
 * Tests JniService's sect calls: a three-level invite chain is built with bindInviter,
 * contributions are generated and passed up to masters, then sect info, contribution records,
 * apprentice paging, transform to cash and invite awards are read back. Every call acts for
 * whoever signed in last, so helpers switch users with as before each step. sect must run before
 * contribute, and most tests call both in that order to reach the state the class comment
 * describes, ending with A signed in.
 */
package com.alranix.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.time.LocalDate;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

/**
 * A, B and C sign in on their own devices; B binds A and C binds B. B's action 3 gives A 30, C's
 * action 2 gives B 20 and A 10 (10 and 5 per point by level); 100 contribution is 1 cash.
 */
public class SectCallsTest extends JniServiceTestBase {

    /**
     * JUnit builds a new instance per test, so every test gets new devices, new users and no
     * binding left from another test.
     */
    private final String[] devices = {UUID.randomUUID().toString(), UUID.randomUUID().toString(),
            UUID.randomUUID().toString()};
    /**
     * Filled by sect: index 0 is A, 1 is B and 2 is C.
     */
    private final String[] uids = new String[3];

    /**
     * Signs in user 0 (A), 1 (B) or 2 (C) again on its device.
     */
    private String as(int user) throws Exception {
        JniService.registerVisitor("as", devices[user], 1);
        return reply("as").getString("getId");
    }

    private static JSONObject bind(String inviter) throws Exception {
        JniService.bindInviter("bind", inviter);
        return reply("bind");
    }

    private void sect() throws Exception {
        for (int i = 0; i < 3; i++) {
            // All three sign in first, so every uid exists before anyone binds.
            uids[i] = as(i);
        }
        // B signs in again to bind A, then C signs in to bind B, giving the chain A, B, C.
        as(1);
        assertTrue(bind(uids[0]).getBoolean("getSuccess"));
        as(2);
        assertTrue(bind(uids[1]).getBoolean("getSuccess"));
    }

    private static JSONObject contribute(int action) throws Exception {
        JniService.genContribution("gen", action);
        return reply("gen").getJSONObject("getContribution");
    }

    /**
     * B and C report their actions, then A is signed in.
     */
    private void contribute() throws Exception {
        as(1);
        // Action 3 gives B a total of 30.
        assertEquals(30, contribute(3).getInt("getTotalContribution"));
        as(2);
        // C's action 2 gives B 20 and A 10, a total of 30; C has received nothing, since no one is
        // bound to C.
        JSONObject c = contribute(2);
        assertEquals(30, c.getInt("getTotalContribution"));
        assertEquals(0, c.getInt("getReceivedContribution"));
        // Leaves A signed in, so later calls act for A.
        as(0);
    }

    private static JSONObject sectInfo() throws Exception {
        JniService.getSectInfo("info");
        return reply("info");
    }

    @Test
    public void bindInviterRefusesSelfUnknownAndSecondInviter() throws Exception {
        String a = visitor();
        String d = visitor();
        // Binding oneself is refused with status 0, as is an unknown uid.
        assertEquals(0, bind(d).getInt("status"));
        assertEquals(0, bind("no-such-user").getInt("status"));
        assertTrue(bind(a).getBoolean("getSuccess"));
        // A second bind is refused too, yet the reply still names the inviter already set.
        JSONObject second = bind(a);
        assertEquals(0, second.getInt("status"));
        assertEquals(a, second.getString("inviterUid"));
    }

    @Test
    public void sectInfoShowsBothLevelsAndChiefInfo() throws Exception {
        sect();
        contribute();
        JSONObject info = sectInfo();
        JSONObject chief = info.getJSONObject("getChiefInfo");
        assertEquals(uids[0], chief.getString("getMasterUid"));
        // A's 40 is 30 from B plus 10 from C; both apprentices count and both are verified.
        assertEquals(40, chief.getInt("getCurrentContribution"));
        assertEquals(2, chief.getInt("getTotalApprentices"));
        assertEquals(2, chief.getInt("getTotalVerifiedApprentices"));
        assertEquals(0, chief.getInt("getTransformCounts"));
        // Entry 3 of the invite award map must be 3, the same as row 1 of getInviteAwardList in
        // inviteAwardsComeFromTheSettings.
        assertEquals(3, chief.getJSONObject("getInviteAwardMap").getInt("3"));
        JSONObject levels = info.getJSONObject("getApprenticeMap");
        // Level 1 holds A's direct apprentice B, and level 2 holds C, whose master is B.
        JSONObject b = levels.getJSONObject("1").getJSONArray("getApprenticeList").getJSONObject(0);
        JSONObject c = levels.getJSONObject("2").getJSONArray("getApprenticeList").getJSONObject(0);
        assertEquals(uids[1], b.getString("getApprenticeUid"));
        assertEquals(uids[0], b.getString("getMasterUid"));
        // All 30 that B gave A is still unclaimed at this point.
        assertEquals(30, b.getInt("getUnclaimedContribution"));
        assertEquals(uids[2], c.getString("getApprenticeUid"));
        assertEquals(uids[1], c.getString("getMasterUid"));
        assertEquals(2, c.getInt("getCurrentLevel"));
    }

    @Test
    public void contributionReachesBothMasters() throws Exception {
        sect();
        contribute();
        // Daily maps and records are keyed by the local date, so today is taken the same way.
        String today = LocalDate.now().toString();
        JniService.getContribution("one", uids[1]);
        JSONObject b = reply("one").getJSONObject("getContribution");
        assertEquals(30, b.getInt("getTotalContribution"));
        // B made 30 itself and received 20 from C.
        assertEquals(20, b.getInt("getReceivedContribution"));
        JniService.getAllContribution("all");
        JSONObject a = reply("all").getJSONObject("getContribution");
        // A made nothing itself but received 40.
        assertEquals(0, a.getInt("getTotalContribution"));
        assertEquals(40, a.getInt("getReceivedContribution"));

        JniService.getApprenticeInfo("c", uids[2]);
        JSONObject c = reply("c").getJSONObject("getApprenticeInfo");
        assertEquals(2, c.getInt("getCurrentLevel"));
        // Seen from A, C counts 10, the share of C's action that reached A, not C's own 30.
        assertEquals(10, c.getInt("getTotalContribution"));
        assertEquals(10, c.getInt("getUnclaimedContribution"));
        assertTrue(c.getBoolean("isHasVerified"));
        // All 10 from C is booked under today.
        assertEquals(10, c.getJSONObject("getDailyRewardMap").getInt(today));

        LocalDate now = LocalDate.now();
        JniService.getContributionRecordByDay("days", now.getYear(), now.getMonthValue());
        JSONObject day = reply("days").getJSONObject("getRecordsMap").getJSONObject(today);
        // Today's 40 splits as 30 from level 1 and 10 from level 2.
        assertEquals(40, day.getInt("getTotal"));
        assertEquals(30, day.getJSONObject("getLevelContribution").getInt("1"));
        assertEquals(10, day.getJSONObject("getLevelContribution").getInt("2"));
    }

    @Test
    public void apprenticeListsArePaged() throws Exception {
        sect();
        // D signs in and binds A, becoming A's second direct apprentice after B; contribute then
        // switches users back as usual.
        String d = visitor();
        assertTrue(bind(uids[0]).getBoolean("getSuccess"));
        contribute();
        JniService.getApprenticeList("list", 1);
        JSONObject all = reply("list");
        JSONArray list = all.getJSONArray("getApprenticeList");
        // Both level-1 apprentices come back in the order they joined: B first, then D.
        assertEquals(2, all.getInt("getTotal"));
        assertEquals(2, list.length());
        assertEquals(uids[1], list.getJSONObject(0).getString("getApprenticeUid"));
        assertEquals(30, list.getJSONObject(0).getInt("getTotalContribution"));
        assertEquals(d, list.getJSONObject(1).getString("getApprenticeUid"));

        // The last two arguments come back as page index 2 and page size 1, so the page holds only
        // D while the total stays 2.
        JniService.getApprenticeListByCustom("page", 1, 2, 1);
        JSONObject page = reply("page");
        assertEquals(2, page.getInt("getTotal"));
        assertEquals(2, page.getInt("getPageIndex"));
        assertEquals(1, page.getInt("getPageSize"));
        assertEquals(1, page.getJSONArray("getApprenticeList").length());
        assertEquals(d, page.getJSONArray("getApprenticeList").getJSONObject(0).getString("getApprenticeUid"));
    }

    @Test
    public void transformPaysRedPacketsOnce() throws Exception {
        sect();
        contribute();
        JniService.transformPriraToSect("transform");
        JSONObject info = reply("transform").getJSONObject("getTransformInfo");
        JSONArray packets = info.getJSONArray("getPacketList");
        // 40 contribution at 100 per cash gives 0.4, paid as 0.3 for B's 30 and 0.1 for C's 10.
        assertEquals(0.3, packets.getDouble(0), 1e-9);
        assertEquals(0.1, packets.getDouble(1), 1e-9);
        assertEquals(0.4, info.getDouble("getCashDelta"), 1e-9);
        // Cash started at 0, so the new cash equals the delta of 0.4.
        assertEquals(0.4, info.getDouble("getCurrentCash"), 1e-9);
        assertEquals(0, info.getInt("getCurrentContribution"));
        assertEquals(1, info.getInt("getTransformTimes"));

        JniService.getRedPacketRecord("records");
        JSONObject records = reply("records");
        assertEquals(2, records.getInt("getTotal"));
        // The first record is the level-1 packet of 0.3 from master A, and it counts the 2 packets
        // of this transform.
        JSONObject first = records.getJSONArray("getRecordList").getJSONObject(0);
        assertEquals(uids[0], first.getString("getMasterId"));
        assertEquals(1, first.getInt("getSectLevel"));
        assertEquals(0.3, first.getDouble("getAmount"), 1e-9);
        assertEquals(2, first.getInt("getTimePacketCount"));
        // Asking for the second page leaves one record, the level-2 packet.
        JniService.getRedPacketRecord("page", 1, 2);
        JSONObject page = reply("page");
        assertEquals(2, page.getInt("getCurrentPage"));
        JSONArray second = page.getJSONArray("getRecordList");
        assertEquals(1, second.length());
        assertEquals(2, second.getJSONObject(0).getInt("getSectLevel"));

        JSONObject chief = sectInfo().getJSONObject("getChiefInfo");
        // The transform used up all contribution and counted once.
        assertEquals(0, chief.getInt("getCurrentContribution"));
        assertEquals(1, chief.getInt("getTransformCounts"));
        // Nothing is left to transform, so a second call answers status 0.
        JniService.transformPriraToSect("again");
        assertEquals(0, reply("again").getInt("status"));
    }

    @Test
    public void inviteAwardsComeFromTheSettings() throws Exception {
        sect();
        contribute();
        JniService.getInviteAwardList("awards");
        JSONArray rows = reply("awards").getJSONArray("getInviteAwardData");
        // Three award rows come from the settings; row 1 is invited level 3 with an award of 3.0.
        assertEquals(3, rows.length());
        assertEquals(3, rows.getJSONObject(1).getInt("getInvitedLevel"));
        assertEquals(3.0, rows.getJSONObject(1).getDouble("getAwardAmount"), 1e-9);

        // The award for level 3 must report A's 40 contribution, 2 under getReceivedAccount and
        // 3.0 cash, while asking for level 2 answers status 0.
        JniService.getInviteAward("award", 3);
        JSONObject award = reply("award").getJSONObject("getAwardInfo");
        assertEquals(1, award.getInt("getAwardType"));
        assertEquals(40, award.getInt("getTotalContribution"));
        assertEquals(2, award.getInt("getReceivedAccount"));
        assertEquals(3.0, award.getDouble("getTotalCash"), 1e-9);
        JniService.getInviteAward("none", 2);
        assertEquals(0, reply("none").getInt("status"));
    }
}
