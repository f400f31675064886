/*
 * Stand-in for the PriraTo server's sect module (part of a game's server, not rebuilt here):
 * inviters, apprentices, contributions and red packets, in memory.
 */
package com.prirato.server;

import com.prirato.server.PriraToServer.Failure;
import com.prirato.server.PriraToServer.Request;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Sect rules: a user binds one inviter and becomes its level-1 apprentice and the level-2
 * apprentice of the inviter's master; each action an apprentice reports credits those masters,
 * and a master turns what is unclaimed into cash red packets. A user's Contribution is what it
 * has given its masters (total_contribution) and received from its apprentices
 * (received_contribution); an apprentice is verified once it has given any.
 */
class SectRoutes {

    /**
     * Contribution a master gets per point of action, by the apprentice's level under it.
     */
    private static final int[] LEVEL_RATES = {10, 5};
    private static final int CONTRIBUTION_PER_CASH = 100;
    private static final int RED_PACKET = 1;
    private static final int DEFAULT_PAGE_SIZE = 20;

    /**
     * A row: award_amount of award_type (1 = cash) for having invited_level verified apprentices.
     */
    private record InviteAward(int invitedLevel, int awardType, double awardAmount) {
    }

    private static final List<InviteAward> INVITE_AWARDS = List.of(
            new InviteAward(1, 1, 1.0),
            new InviteAward(3, 1, 3.0),
            new InviteAward(10, 1, 12.0));

    private static class Member {
        final String uid;
        /**
         * The level-1 master, then the level-2 one, as they were when the user bound.
         */
        final List<Member> masters = new ArrayList<>();
        /**
         * Apprentices of both levels by uid, in binding order.
         */
        final Map<String, Link> apprentices = new LinkedHashMap<>();
        final List<JSONObject> packets = new ArrayList<>();
        int given;
        int received;
        int transforms;

        Member(String uid) {
            this.uid = uid;
        }

        int unclaimed() {
            return apprentices.values().stream().mapToInt(link -> link.unclaimed).sum();
        }

        long verified() {
            return apprentices.values().stream().filter(link -> link.apprentice.given > 0).count();
        }
    }

    /**
     * What one apprentice has given one master.
     */
    private static class Link {
        final Member apprentice;
        final int level;
        int total;
        int unclaimed;
        final Map<String, Integer> daily = new TreeMap<>();

        Link(Member apprentice, int level) {
            this.apprentice = apprentice;
            this.level = level;
        }

        /**
         * master_uid is the apprentice's own (level-1) master.
         */
        JSONObject toJson() throws Exception {
            return new JSONObject()
                    .put("apprentice_uid", apprentice.uid)
                    .put("master_uid", apprentice.masters.get(0).uid)
                    .put("has_verified", apprentice.given > 0)
                    .put("unclaimed_contribution", unclaimed)
                    .put("total_contribution", total)
                    .put("current_level", level)
                    .put("daily_reward_map", new JSONObject(daily));
        }
    }

    private final PriraToServer server;
    private final Map<String, Member> members = new HashMap<>();

    SectRoutes(PriraToServer server) {
        this.server = server;
        server.route("/api/v1/sect/bind_inviter", this::bindInviter);
        server.route("/api/v1/sect/gen_contribution", this::genContribution);
        server.route("/api/v1/sect/contribution", request -> {
            String uid = request.body.optString("apprentice_uid");
            Member member = member(request);
            return contribution(uid.isEmpty() ? member : link(member, uid).apprentice);
        });
        server.route("/api/v1/sect/info", this::info);
        server.route("/api/v1/sect/apprentices", request -> apprentices(member(request), request.body.optInt("level"),
                request.body.optInt("page_index", 1), request.body.optInt("page_size", DEFAULT_PAGE_SIZE)));
        server.route("/api/v1/sect/apprentice",
                request -> link(member(request), request.body.optString("apprentice_uid")).toJson());
        server.route("/api/v1/sect/records_by_day", this::recordsByDay);
        server.route("/api/v1/sect/transform", this::transform);
        server.route("/api/v1/sect/red_packets", this::redPackets);
        server.route("/api/v1/sect/invite_awards", request -> {
            request.user();
            JSONArray rows = new JSONArray();
            for (InviteAward award : INVITE_AWARDS) {
                rows.put(new JSONObject()
                        .put("invited_level", award.invitedLevel())
                        .put("award_type", award.awardType())
                        .put("award_amount", award.awardAmount()));
            }
            return rows;
        });
        server.route("/api/v1/sect/invite_award", this::inviteAward);
    }

    private Member member(Request request) throws Failure {
        return members.computeIfAbsent(request.user().id, Member::new);
    }

    private static Link link(Member master, String apprenticeUid) throws Failure {
        Link link = master.apprentices.get(apprenticeUid);
        if (link == null) {
            throw new Failure(3006, "not your apprentice: " + apprenticeUid);
        }
        return link;
    }

    private static JSONObject contribution(Member member) throws Exception {
        return new JSONObject()
                .put("total_contribution", member.given)
                .put("received_contribution", member.received);
    }

    /**
     * Binding to one's own apprentice fails too, so no one becomes their own master.
     */
    private Object bindInviter(Request request) throws Exception {
        Member member = member(request);
        String uid = request.body.optString("inviter_uid");
        if (!server.users.containsKey(uid)) {
            throw new Failure(3001, "unknown inviter: " + uid);
        }
        if (uid.equals(member.uid)) {
            throw new Failure(3002, "you cannot invite yourself");
        }
        if (!member.masters.isEmpty()) {
            throw new Failure(3003, "an inviter is already bound");
        }
        if (member.apprentices.containsKey(uid)) {
            throw new Failure(3004, "the inviter is your apprentice");
        }
        Member inviter = members.computeIfAbsent(uid, Member::new);
        member.masters.add(inviter);
        if (!inviter.masters.isEmpty()) {
            member.masters.add(inviter.masters.get(0));
        }
        for (int i = 0; i < member.masters.size(); i++) {
            member.masters.get(i).apprentices.put(member.uid, new Link(member, i + 1));
        }
        return true;
    }

    private Object genContribution(Request request) throws Exception {
        Member member = member(request);
        int action = request.body.optInt("action");
        if (action < 1) {
            throw new Failure(3005, "action must be positive");
        }
        String day = LocalDate.now().toString();
        for (Member master : member.masters) {
            Link link = master.apprentices.get(member.uid);
            int amount = action * LEVEL_RATES[link.level - 1];
            link.total += amount;
            link.unclaimed += amount;
            link.daily.merge(day, amount, Integer::sum);
            master.received += amount;
            member.given += amount;
        }
        return contribution(member);
    }

    /**
     * The caller's own sect: its chief info and the first page of apprentices at each level.
     */
    private Object info(Request request) throws Exception {
        Member member = member(request);
        JSONObject awardMap = new JSONObject();
        for (InviteAward award : INVITE_AWARDS) {
            awardMap.put(String.valueOf(award.invitedLevel()), (int) award.awardAmount());
        }
        JSONObject chief = new JSONObject()
                .put("master_uid", member.uid)
                .put("has_verified", member.given > 0)
                .put("current_contribution", member.unclaimed())
                .put("total_apprentices", member.apprentices.size())
                .put("total_verified_apprentices", member.verified())
                .put("transform_counts", member.transforms)
                .put("invite_award_map", awardMap);
        JSONObject levels = new JSONObject();
        for (int level = 1; level <= LEVEL_RATES.length; level++) {
            levels.put(String.valueOf(level), apprentices(member, level, 1, DEFAULT_PAGE_SIZE));
        }
        return new JSONObject().put("chief_info", chief).put("apprentice_map", levels);
    }

    private static JSONObject apprentices(Member member, int level, int index, int size) throws Exception {
        if (level < 1 || level > LEVEL_RATES.length) {
            throw new Failure(3007, "no apprentice level " + level);
        }
        List<JSONObject> list = new ArrayList<>();
        for (Link link : member.apprentices.values()) {
            if (link.level == level) {
                list.add(link.toJson());
            }
        }
        return new JSONObject()
                .put("total", list.size())
                .put("page_size", size)
                .put("page_index", index)
                .put("apprentice_list", page(list, index, size));
    }

    /**
     * Page index of the given size, counted from 1.
     */
    private static JSONArray page(List<JSONObject> items, int index, int size) throws Failure {
        if (index < 1 || size < 1) {
            throw new Failure(3008, "page index and size must be positive");
        }
        int from = (int) Math.min(items.size(), (long) (index - 1) * size);
        return new JSONArray(items.subList(from, (int) Math.min(items.size(), (long) index * size)));
    }

    /**
     * What the caller received on each day of the month, in total and by apprentice level.
     */
    private Object recordsByDay(Request request) throws Exception {
        Member member = member(request);
        String month = String.format("%04d-%02d-", request.body.optInt("year"), request.body.optInt("month"));
        JSONObject records = new JSONObject();
        for (Link link : member.apprentices.values()) {
            for (Map.Entry<String, Integer> day : link.daily.entrySet()) {
                if (!day.getKey().startsWith(month)) {
                    continue;
                }
                JSONObject record = records.optJSONObject(day.getKey());
                if (record == null) {
                    record = new JSONObject().put("total", 0).put("level_contribution", new JSONObject());
                    records.put(day.getKey(), record);
                }
                record.put("total", record.getInt("total") + day.getValue());
                JSONObject levels = record.getJSONObject("level_contribution");
                String level = String.valueOf(link.level);
                levels.put(level, levels.optInt(level) + day.getValue());
            }
        }
        return records;
    }

    /**
     * Pays the unclaimed contribution as cash, one red packet per apprentice level that gave any.
     */
    private Object transform(Request request) throws Exception {
        Member member = member(request);
        int unclaimed = member.unclaimed();
        if (unclaimed == 0) {
            throw new Failure(3009, "no unclaimed contribution");
        }
        int[] byLevel = new int[LEVEL_RATES.length];
        for (Link link : member.apprentices.values()) {
            byLevel[link.level - 1] += link.unclaimed;
            link.unclaimed = 0;
        }
        int count = (int) Arrays.stream(byLevel).filter(amount -> amount > 0).count();
        member.transforms++;
        long now = System.currentTimeMillis();
        JSONArray amounts = new JSONArray();
        for (int level = 1; level <= byLevel.length; level++) {
            if (byLevel[level - 1] > 0) {
                double amount = byLevel[level - 1] / (double) CONTRIBUTION_PER_CASH;
                amounts.put(amount);
                member.packets.add(new JSONObject()
                        .put("master_id", member.uid)
                        .put("type", RED_PACKET)
                        .put("sect_level", level)
                        .put("amount", amount)
                        .put("time_packet_count", count)
                        .put("transform_count", member.transforms)
                        .put("packet_get_time", now));
            }
        }
        double delta = unclaimed / (double) CONTRIBUTION_PER_CASH;
        PriraToServer.User user = request.user();
        user.assets.merge("cash", delta, Double::sum);
        return new JSONObject()
                .put("packet_list", amounts)
                .put("current_contribution", 0)
                .put("transform_times", member.transforms)
                .put("cash_delta", delta)
                .put("current_cash", user.balance("cash"));
    }

    private Object redPackets(Request request) throws Exception {
        Member member = member(request);
        int size = request.body.optInt("page_size", DEFAULT_PAGE_SIZE);
        int index = request.body.optInt("current_page", 1);
        return new JSONObject()
                .put("total", member.packets.size())
                .put("page_size", size)
                .put("current_page", index)
                .put("record_list", page(member.packets, index, size));
    }

    /**
     * The row whose invited_level is current, with the caller's progress: total_contribution is
     * what it has received, received_account its verified apprentices, total_cash the row's award.
     */
    private Object inviteAward(Request request) throws Exception {
        Member member = member(request);
        int current = request.body.optInt("current");
        for (InviteAward award : INVITE_AWARDS) {
            if (award.invitedLevel() == current) {
                return new JSONObject()
                        .put("award_type", award.awardType())
                        .put("total_contribution", member.received)
                        .put("received_account", member.verified())
                        .put("total_cash", award.awardAmount());
            }
        }
        throw new Failure(3010, "no invite award for level " + current);
    }
}
