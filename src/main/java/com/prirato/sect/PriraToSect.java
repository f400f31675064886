/*
 * Wraps the sect endpoints of the PriraTo host. Each public method builds a small body, picks the
 * reply type and sends it through post, which prefixes /api/v1/sect/. No user id or base params
 * are sent, so the Token header that HttpUtils adds identifies the user. Replies reach the
 * callback on the request worker.
 */
package com.prirato.sect;

import com.google.gson.reflect.TypeToken;
import com.prirato.base.CommonCallback;
import com.prirato.base.core.ApiClient;
import com.prirato.sect.bean.ApprenticeInfo;
import com.prirato.sect.bean.ApprenticeList;
import com.prirato.sect.bean.AwardInfo;
import com.prirato.sect.bean.Contribution;
import com.prirato.sect.bean.ContributionRecord;
import com.prirato.sect.bean.RedPacketRecords;
import com.prirato.sect.bean.SectInfo;
import com.prirato.sect.bean.SectSettings;
import com.prirato.sect.bean.TransformInfo;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The signed-in user's sect: the inviter they bound, their apprentices over two levels, the
 * contribution apprentices give and the red packets it turns into.
 */
public class PriraToSect {

    /**
     * Always parses with GSON, so each reply's data must match the given type.
     */
    private static <T> void post(String path, HashMap<String, Object> body, Type type, CommonCallback<T> callback) {
        ApiClient.post(ApiClient.url("/api/v1/sect/" + path), body, type, callback);
    }

    /**
     * Reads pairs as key and value in turn, so body("level", 2, "page_index", 0) gives {level=2,
     * page_index=0}. Keys must be Strings and the count must be even, or the cast or the i + 1
     * index throws. A repeated key keeps its last value.
     */
    private static HashMap<String, Object> body(Object... pairs) {
        HashMap<String, Object> body = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            body.put((String) pairs[i], pairs[i + 1]);
        }
        return body;
    }

    public static void getSectInfo(CommonCallback<SectInfo> callback) {
        post("info", body(), SectInfo.class, callback);
    }

    public static void getApprenticeList(int level, CommonCallback<ApprenticeList> callback) {
        // Sends only level and leaves paging out of the body.
        post("apprentices", body("level", level), ApprenticeList.class, callback);
    }

    public static void getApprenticeList(int level, int pageIndex, int pageSize, CommonCallback<ApprenticeList> callback) {
        // The paging keys here are page_index and page_size, while getRedPacketRecord uses
        // current_page instead.
        post("apprentices", body("level", level, "page_index", pageIndex, "page_size", pageSize), ApprenticeList.class, callback);
    }

    public static void getApprenticeInfo(String apprenticeUid, CommonCallback<ApprenticeInfo> callback) {
        post("apprentice", body("apprentice_uid", apprenticeUid), ApprenticeInfo.class, callback);
    }

    public static void genContribution(int action, CommonCallback<Contribution> callback) {
        post("gen_contribution", body("action", action), Contribution.class, callback);
    }

    public static void getContribution(String apprenticeUid, CommonCallback<Contribution> callback) {
        // Uses the same path as getAllContribution. Only the presence of apprentice_uid tells the
        // two apart.
        post("contribution", body("apprentice_uid", apprenticeUid), Contribution.class, callback);
    }

    public static void getAllContribution(CommonCallback<Contribution> callback) {
        post("contribution", body(), Contribution.class, callback);
    }

    public static void getInviteAward(int current, CommonCallback<AwardInfo> callback) {
        post("invite_award", body("current", current), AwardInfo.class, callback);
    }

    public static void getInviteAwardList(CommonCallback<List<SectSettings.InviteAward>> callback) {
        // A TypeToken keeps the list's element type, which a Class literal would lose to erasure.
        post("invite_awards", body(), new TypeToken<List<SectSettings.InviteAward>>() { }.getType(), callback);
    }

    public static void bindInviter(String inviterUid, CommonCallback<Boolean> callback) {
        post("bind_inviter", body("inviter_uid", inviterUid), Boolean.class, callback);
    }

    public static void getContributionRecordByDay(int year, int month, CommonCallback<Map<String, ContributionRecord>> callback) {
        // The map's keys are whatever strings the host answers, each with its ContributionRecord.
        post("records_by_day", body("year", year, "month", month),
                new TypeToken<Map<String, ContributionRecord>>() { }.getType(), callback);
    }

    public static void getRedPacketRecord(CommonCallback<RedPacketRecords> callback) {
        post("red_packets", body(), RedPacketRecords.class, callback);
    }

    public static void getRedPacketRecord(int pageSize, int currentPage, CommonCallback<RedPacketRecords> callback) {
        // pageSize comes first, then currentPage.
        post("red_packets", body("page_size", pageSize, "current_page", currentPage), RedPacketRecords.class, callback);
    }

    public static void transform(CommonCallback<TransformInfo> callback) {
        post("transform", body(), TransformInfo.class, callback);
    }
}
