package com.tormenix.server;

import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * Server stand-in routes for sharing, invitations, fans, rankings, red packets. A user invited by
 * another's invite code carries the inviter's id as "invite_id". The rankings are counted from the
 * stored rows: invitations from "user", done tasks from "user_task" (TaskApi), published tasks from
 * "reward" (PublishApi). A red packet (table "coupon") is shared out in equal parts, the last taker
 * getting what is left; each take (table "coupon_take") moves its part into the taker's coupon wallet.
 */
public class ShareApi {

    static void register(ApiServer s) {
        s.route("api/user/inviteList", c -> {
            JSONObject me = c.me();
            List<JSONObject> ranked = ranking(s, "invite_count", u -> invited(s, u.getString("id"), thisMonth()).size());
            JSONObject sort = new JSONObject(true);
            sort.put("userNo", "0");
            for (JSONObject u : ranked) {
                if (u.getString("user_id").equals(me.getString("id"))) {
                    sort.put("userNo", u.getString("key_score"));
                }
            }
            sort.put("list", ranked);
            return ApiServer.ok(sort);
        });
        s.route("api/user/myFun", c -> {
            JSONObject me = c.me();
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject u : invited(s, me.getString("id"), 0)) {
                JSONObject row = new JSONObject(true);
                row.put("username", u.getString("username"));
                row.put("task_num", String.valueOf(published(s, u.getString("id"), thisMonth()).size()));
                row.put("do_task_num", String.valueOf(done(s, u.getString("id"), thisMonth()).size()));
                rows.add(row);
            }
            return ApiServer.page(c, rows);
        });
        s.route("api/user/doTaskReward", c -> {
            c.me();
            List<JSONObject> ranked = ranking(s, "userTaskCountMonth", u -> done(s, u.getString("id"), thisMonth()).size());
            for (JSONObject u : ranked) {
                List<JSONObject> yesterday = done(s, u.getString("user_id"), yesterday());
                yesterday.removeIf(t -> t.getLongValue("complete_date") >= today());
                u.put("userTaskCountYesterday", String.valueOf(yesterday.size()));
                u.put("userTaskSumYesterday", earned(s, yesterday));
                u.put("userTaskSumMonth", earned(s, done(s, u.getString("user_id"), thisMonth())));
            }
            return ApiServer.ok(ranked);
        });
        s.route("api/user/doAuditReward", c -> {
            c.me();
            List<JSONObject> ranked = ranking(s, "userTaskPassMonth", u -> passed(s, u.getString("id"), thisMonth()).size());
            for (JSONObject u : ranked) {
                List<JSONObject> added = published(s, u.getString("user_id"), yesterday());
                added.removeIf(r -> r.getLongValue("create_date") >= today());
                List<JSONObject> passed = passed(s, u.getString("user_id"), yesterday());
                passed.removeIf(t -> t.getLongValue("complete_date") >= today());
                u.put("userAddTaskCountYesterday", String.valueOf(added.size()));
                u.put("userTaskCountYesterday", String.valueOf(passed.size()));
                u.put("userTaskCountMonth", String.valueOf(published(s, u.getString("user_id"), thisMonth()).size()));
            }
            return ApiServer.ok(ranked);
        });
        s.route("api/user/monthReward", c -> {
            c.me();
            List<JSONObject> ranked = ranking(s, "invite_count", u -> invited(s, u.getString("id"), thisMonth()).size());
            for (JSONObject u : ranked) {
                int valid = 0;
                for (JSONObject fan : invited(s, u.getString("user_id"), thisMonth())) {
                    valid += done(s, fan.getString("id"), 0).isEmpty() ? 0 : 1;
                }
                u.put("invite_count_valid", String.valueOf(valid));
            }
            return ApiServer.ok(ranked);
        });
        s.route("api/Coupon/couponList", c -> {
            c.me();
            return ApiServer.page(c, s.data.where("coupon", p -> p.getIntValue("left_num") > 0
                    && p.getString("task_id") != null && !p.getString("task_id").isEmpty()));
        });
        s.route("api/Coupon/receiveCoupon", c -> {
            JSONObject me = c.me();
            JSONObject packet = s.data.findOne("coupon", "id", c.need("c_id", "红包不存在"));
            if (packet == null) {
                throw new ApiServer.Refused("红包不存在");
            }
            if (!s.data.where("coupon_take", t -> t.getString("c_id").equals(packet.getString("id"))
                    && t.getString("user_id").equals(me.getString("id"))).isEmpty()) {
                throw new ApiServer.Refused("您已领过这个红包");
            }
            int left = packet.getIntValue("left_num");
            if (left <= 0) {
                throw new ApiServer.Refused("红包已被抢完");
            }
            long cents = Math.round(packet.getDoubleValue("left_fee") * 100);
            double fee = (left == 1 ? cents : cents / left) / 100.0;
            s.move(me, "coupon_wallet", fee, "抢红包");
            packet.put("left_num", String.valueOf(left - 1));
            packet.put("left_fee", ApiServer.money(packet.getDoubleValue("left_fee") - fee));
            JSONObject take = new JSONObject(true);
            take.put("id", s.newId());
            take.put("c_id", packet.getString("id"));
            take.put("user_id", me.getString("id"));
            take.put("username", me.getString("username"));
            take.put("total_fee", ApiServer.money(fee));
            take.put("create_date", ApiServer.now());
            s.data.add("coupon_take", take);
            JSONObject got = new JSONObject(true);
            got.put("total_fee", ApiServer.money(fee));
            JSONObject task = s.data.findOne("reward", "id", packet.getString("task_id"));
            if (task != null) {
                got.put("can_task_fee", task.getString("unit_price_do"));
            }
            return ApiServer.ok("领取成功", got);
        });
        s.route("api/coupon/couponInfo", c -> {
            JSONObject packet = s.data.findOne("coupon", "id", c.p("id"));
            if (packet == null) {
                throw new ApiServer.Refused("红包不存在");
            }
            JSONObject info = new JSONObject(true);
            info.put("been_num", String.valueOf(packet.getIntValue("total_num") - packet.getIntValue("left_num")));
            info.put("been_fee", ApiServer.money(packet.getDoubleValue("total_fee") - packet.getDoubleValue("left_fee")));
            info.put("total_num", packet.getString("total_num"));
            return ApiServer.ok(info);
        });
        s.route("api/coupon/receiveCouponList", c ->
                ApiServer.page(c, s.data.where("coupon_take", t -> t.getString("c_id").equals(c.p("id")))));
    }

    /**
     * A red packet of a task, of the total shared out among num takers; its money is the caller's to
     * take from the sender. Used by the routes that send packets, and by tests.
     */
    public static JSONObject newRedPacket(ApiServer s, JSONObject sender, String taskId, double total, int num) {
        JSONObject packet = new JSONObject(true);
        packet.put("id", s.newId());
        packet.put("task_id", taskId);
        packet.put("user_id", sender.getString("id"));
        packet.put("username", sender.getString("username"));
        packet.put("uId", sender.getString("user_id"));
        packet.put("total_fee", ApiServer.money(total));
        packet.put("total_num", String.valueOf(num));
        packet.put("left_fee", ApiServer.money(total));
        packet.put("left_num", String.valueOf(num));
        packet.put("coupon_msg", "完成悬赏领取大大红包");
        packet.put("create_date", ApiServer.now());
        return s.data.add("coupon", packet);
    }

    /**
     * Links a new user to the user whose invite code they came with (the shared link's invite_code).
     * The app's own register sends no invite code: the link opens the web's register page, which the
     * stand-in does not serve, so tests link their users with this.
     */
    public static void invitedBy(ApiServer s, JSONObject user, String inviteCode) {
        user.put("invite_id", s.data.findOne("user", "invite_code", inviteCode).getString("id"));
    }

    /** Users with a score above 0, best first: rows with the score under its field and the rank as "key_score". */
    private static List<JSONObject> ranking(ApiServer s, String field, Function<JSONObject, Integer> score) {
        List<JSONObject> ranked = new ArrayList<>();
        for (JSONObject u : s.data.table("user")) {
            int n = score.apply(u);
            if (n > 0) {
                JSONObject row = new JSONObject(true);
                row.put("user_id", u.getString("id"));
                row.put("userId", u.getString("user_id"));
                row.put("username", u.getString("username"));
                row.put(field, String.valueOf(n));
                ranked.add(row);
            }
        }
        ranked.sort(Comparator.comparingInt((JSONObject r) -> -r.getIntValue(field)));
        for (int k = 0; k < ranked.size(); k++) {
            ranked.get(k).put("key_score", String.valueOf(k + 1));
        }
        return ranked;
    }

    /** The users the user invited who joined since the time. */
    static List<JSONObject> invited(ApiServer s, String user, long since) {
        return s.data.where("user", u -> user.equals(u.getString("invite_id")) && u.getLongValue("create_date") >= since);
    }

    /** The tasks the user published since the time. */
    private static List<JSONObject> published(ApiServer s, String user, long since) {
        return s.data.where("reward", r -> user.equals(r.getString("user_id")) && r.getLongValue("create_date") >= since);
    }

    /** The user's tasks passed since the time. */
    private static List<JSONObject> done(ApiServer s, String user, long since) {
        return s.data.where("user_task", complete(since).and(t -> user.equals(t.getString("user_id"))));
    }

    /** The tasks passed since the time on the rewards the user published. */
    private static List<JSONObject> passed(ApiServer s, String user, long since) {
        return s.data.where("user_task", complete(since).and(t -> {
            JSONObject reward = s.data.findOne("reward", "id", t.getString("task_id"));
            return reward != null && user.equals(reward.getString("user_id"));
        }));
    }

    private static Predicate<JSONObject> complete(long since) {
        return t -> "task_complete".equals(t.getString("user_task_status_id")) && t.getLongValue("complete_date") >= since;
    }

    /** The money the done tasks paid the worker. */
    private static String earned(ApiServer s, List<JSONObject> tasks) {
        double sum = 0;
        for (JSONObject t : tasks) {
            JSONObject reward = s.data.findOne("reward", "id", t.getString("task_id"));
            sum += reward == null ? 0 : reward.getDoubleValue("unit_price_do");
        }
        return ApiServer.money(sum);
    }

    private static long today() {
        return LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
    }

    private static long yesterday() {
        return LocalDate.now().minusDays(1).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
    }

    private static long thisMonth() {
        return LocalDate.now().withDayOfMonth(1).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
    }
}
