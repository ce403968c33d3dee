package com.tormenix.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Server stand-in routes for the home page: feeds, counts, banners, notices, settings, versions, the
 * lucky bag, and the profile others read too. Articles (table "article": id, type such as notice_art,
 * rule_art, share_art, about_us, title, content, if_alert, last_update_date), banners (table
 * "banner") and app versions (table "version", newest first) start from stubs/server/home.json;
 * each article's page is served at api/article/infoView/id/{id}. A user who has seen the newest
 * notice (api/article/useArt) gets no more pop-up of it at start. The feeds show the rewards on
 * show (PublishApi's "reward" with task_status_id task_ok); the ticker and today's counts come from
 * the task wallets' ledger, where the pay for done tasks lands.
 */
public class HomeApi {

    static void register(ApiServer s) {
        load(s);
        s.route("api/index/getSys", c -> {
            JSONObject reply = ApiServer.ok(s.settings);
            reply.put("count", String.valueOf(s.settings.size()));
            return reply;
        });
        s.route("api/index/get_banners", c -> ApiServer.page(c, s.data.table("banner")));
        s.route("api/ListInfo/rewardList", c -> {
            // 1: the home list, the tasks put in front first; 2: 首页推荐; 4: 头条
            int type = c.i("type", 1);
            List<JSONObject> rows = s.data.where("reward", r -> "task_ok".equals(r.getString("task_status_id"))
                    && (type == 1 || "1".equals(r.getString(type == 2 ? "is_topPage" : "is_topline"))));
            if (type == 1) {
                rows.sort((a, b) -> rank(b) - rank(a));
            }
            List<JSONObject> feed = new ArrayList<>();
            for (JSONObject r : rows) {
                // the reward money put up, which the feed shows as "赏金"
                JSONObject row = new JSONObject(true);
                row.putAll(r);
                row.putIfAbsent("total_fee", r.getString("prepaid_fee"));
                feed.add(row);
            }
            return ApiServer.page(c, feed);
        });
        s.route("api/listInfo/rightTop", c -> ApiServer.page(c, earnings(s)));
        s.route("api/reward/userTaskList", c -> ApiServer.page(c, earnings(s)));
        s.route("api/reward/todayCount", c -> {
            long today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
            List<JSONObject> paid = s.data.where("ledger_task_wallet", l -> l.getDoubleValue("fee") > 0 && l.getLongValue("create_date") >= today);
            double sum = 0;
            for (JSONObject line : paid) {
                sum += line.getDoubleValue("fee");
            }
            JSONObject count = new JSONObject(true);
            count.put("userTaskSum", String.valueOf(paid.size()));
            count.put("rewardCount", String.valueOf(s.data.where("reward", r -> !"task_wait_pay".equals(r.getString("task_status_id"))
                    && r.getLongValue("create_date") >= today).size()));
            count.put("taskWalletRecord", ApiServer.money(sum));
            count.put("regSum", String.valueOf(s.data.table("user").size()));
            return ApiServer.ok(count);
        });
        s.route("api/task/getTaskNum", c -> {
            JSONObject me = c.me();
            JSONObject num = new JSONObject(true);
            // the work submitted on my rewards, waiting for my review
            num.put("auditTaskNum", String.valueOf(s.data.where("user_task", t -> "task_submit".equals(t.getString("user_task_status_id"))
                    && me.getString("id").equals(t.getString("reward_user_id"))).size()));
            return ApiServer.ok(num);
        });
        s.route("api/article/typeArt", c -> {
            JSONObject art = s.data.findOne("article", "type", c.need("type", "请选择文章类型"));
            if (art == null) {
                throw new ApiServer.Refused("暂无文章");
            }
            // The pop-up at start (click 0) shows a notice only to who has not seen it yet.
            if ("notice_art".equals(art.getString("type")) && "0".equals(c.p("click"))
                    && art.getString("id").equals(c.me().getString("notice_read"))) {
                throw new ApiServer.Refused("暂无新公告");
            }
            return ApiServer.ok(art);
        });
        s.route("api/article/useArt", c -> {
            JSONObject art = s.data.findOne("article", "type", "notice_art");
            c.me().put("notice_read", art == null ? "" : art.getString("id"));
            return ApiServer.ok(null);
        });
        s.route("api/article/infoView", c -> {
            JSONObject art = s.data.findOne("article", "id", c.p("id"));
            if (art == null) {
                throw new ApiServer.Refused("文章不存在");
            }
            return ApiServer.html("<html><head><meta charset=\"utf-8\"><title>" + art.getString("title") + "</title></head><body><h3>"
                    + art.getString("title") + "</h3>" + art.getString("content") + "</body></html>");
        });
        s.route("api/article/get_version", c -> {
            JSONObject latest = s.data.table("version").get(0);
            JSONObject info = new JSONObject(true);
            info.put("update_url", latest.getString("update_url"));
            info.put("is_forced", latest.getString("is_forced"));
            JSONObject version = new JSONObject(true);
            // "0": a newer version than the caller's is out
            version.put("is_new", c.i("version_code", 0) < latest.getIntValue("version_code") ? "0" : "1");
            version.put("version_info", info);
            return ApiServer.ok(version);
        });
        s.route("api/reward/checkAddRewardCondition", c -> {
            c.me();
            return ApiServer.ok("可以发布悬赏", null);
        });
        s.route("api/coupon/receiveAppCoupon", c -> {
            // The lucky bag: the newest platform packet (one of no task) left to take, or taken by me.
            JSONObject me = c.me();
            for (JSONObject packet : s.data.where("coupon", p -> p.getString("task_id") == null || p.getString("task_id").isEmpty())) {
                if (packet.getIntValue("left_num") > 0 || !s.data.where("coupon_take", t -> t.getString("c_id").equals(packet.getString("id"))
                        && t.getString("user_id").equals(me.getString("id"))).isEmpty()) {
                    return ApiServer.ok(packet);
                }
            }
            return ApiServer.ok("暂无红包", null);
        });
        s.route("api/user/getUserInfo", c -> {
            JSONObject user = c.p("uid").isEmpty() ? c.me() : s.data.findOne("user", "id", c.p("uid"));
            if (user == null) {
                throw new ApiServer.Refused("用户不存在");
            }
            return ApiServer.ok(userInfo(s, user));
        });
        s.route("api/user/agreeRule", c -> {
            c.me().put("is_agree_rule", 1);
            return ApiServer.ok("已同意新手规则", null);
        });
    }

    /** A user's profile in UserInfoBean's shape; the referrer (level_*) is who invited the user. */
    static JSONObject userInfo(ApiServer s, JSONObject user) {
        JSONObject info = new JSONObject(true);
        info.put("user_id", user.getString("user_id"));
        info.put("username", user.getString("username"));
        info.put("user_img_uri", user.getString("user_img_uri"));
        info.put("credit", user.getString("credit"));
        info.put("invite_code", user.getString("invite_code"));
        // 诚信: a passed real-name check
        info.put("honesty", "2".equals(user.getString("if_real_name")) ? "1" : "0");
        info.put("is_month", "1".equals(user.getString("is_month")) ? "1" : "0");
        info.put("level_name", "1".equals(info.getString("is_month")) ? "包月会员" : "普通会员");
        int done = s.data.where("user_task", t -> "task_complete".equals(t.getString("user_task_status_id"))
                && user.getString("id").equals(t.getString("user_id"))).size();
        // Gold, silver and bronze marks: one bronze a done task, ten bronze a silver, ten silver a gold
        info.put("level", Arrays.asList(String.valueOf(done / 100), String.valueOf(done / 10 % 10), String.valueOf(done % 10)));
        info.put("if_do_task", done > 0 ? 1 : 0);
        info.put("is_agree_rule", user.getIntValue("is_agree_rule"));
        info.put("option_num", user.getString("option_wallet"));
        JSONObject referrer = s.data.findOne("user", "id", user.getString("invite_id"));
        if (referrer != null) {
            info.put("level_id", referrer.getString("user_id"));
            info.put("level_username", referrer.getString("username"));
            info.put("level_wechat", referrer.getString("wechat"));
        }
        return info;
    }

    /** An article, newest first of its type; also for tests. */
    public static JSONObject newArticle(ApiServer s, String type, String title, String content) {
        JSONObject art = new JSONObject(true);
        art.put("id", s.newId());
        art.put("type", type);
        art.put("title", title);
        art.put("content", content);
        art.put("if_alert", 1);
        art.put("last_update_date", ApiServer.now());
        return s.data.add("article", art);
    }

    /** A new app version, so that older apps are asked to update (forced or not). */
    public static JSONObject newVersion(ApiServer s, int versionCode, boolean forced) {
        JSONObject version = new JSONObject(true);
        version.put("version_code", versionCode);
        version.put("update_url", "http://api.server.example/download/app-" + versionCode + ".apk");
        version.put("is_forced", forced ? "1" : "0");
        return s.data.add("version", version);
    }

    /** Promoted rewards first: 首页置前, then 置顶. */
    private static int rank(JSONObject reward) {
        return ("1".equals(reward.getString("is_topPageFront")) ? 2 : 0) + ("1".equals(reward.getString("is_top")) ? 1 : 0);
    }

    /** The ticker: the latest pay for done tasks, who got it and how much. */
    private static List<JSONObject> earnings(ApiServer s) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject line : s.data.where("ledger_task_wallet", l -> l.getDoubleValue("fee") > 0)) {
            JSONObject user = s.data.findOne("user", "id", line.getString("user_id"));
            JSONObject row = new JSONObject(true);
            row.put("show_user_id", user == null ? "" : user.getString("user_id"));
            row.put("reward_fee", ApiServer.money(line.getDoubleValue("fee")));
            rows.add(row);
        }
        return rows;
    }

    /** The articles, banners and versions the server starts with. */
    private static void load(ApiServer s) {
        JSONObject home;
        try {
            home = JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/server/home.json")), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (String table : new String[]{"article", "banner", "version"}) {
            JSONArray rows = home.getJSONArray(table + "s");
            for (int k = rows.size() - 1; k >= 0; k--) {
                JSONObject row = rows.getJSONObject(k);
                if (table.equals("article")) {
                    row.put("last_update_date", ApiServer.now());
                }
                s.data.add(table, row);
            }
        }
    }
}
