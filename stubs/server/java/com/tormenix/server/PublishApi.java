package com.tormenix.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tormenix.app.db.DbContants;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Server stand-in routes for the publisher's side: publishing, paying, managing rewards.
 * Table "reward" holds the published tasks, one flat row with the fields every reader takes
 * (XSListBean, XSBean, TaskInfoBean.Info and .Other), its steps under "desc" (TaskInfoBean.Step)
 * and its state in "task_status_id" under the app's status names: a released reward waits for
 * payment (task_wait_pay, a copy task_copy), is on show once paid (task_ok: the stand-in has no
 * platform reviewer), may be paused (task_pause), refunded (task_refund_done) or sent for review
 * again (task_fail -> task_in). Whatever costs money makes an order (table "order", shared with
 * MineApi's recharges) that takes effect once paid: from the balance (the recharge wallet) at
 * once; WeChat and Alipay orders are made but never confirmed here.
 */
public class PublishApi {
    /** The five promotion flags a reward carries, "1" when bought. */
    static final String[] FLAGS = {"is_topPage", "is_top", "is_hall", "is_topline", "is_topPageFront"};
    /** What a copy takes over from its reward. */
    private static final String[] COPIED = {"task_title", "task_app_name", "app_choose", "task_desc", "audit_time", "many_times",
            "qrcode_img_uri", "http_uri", "code_dec", "cate_id", "collect_info", "collect_info_dec", "unit_price", "quota",
            "is_topPage", "is_top", "is_hall", "is_topline", "is_topPageFront", "is_coupon", "is_month", "end_date"};
    private static final SimpleDateFormat DATE = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private static final SimpleDateFormat DAY = new SimpleDateFormat("yyyy-MM-dd");
    /** The states in which a reward still holds its places' money and may be refunded. */
    private static final String[] REFUNDABLE = {"task_lower", "task_under", "task_fail", "task_in", "task_pause"};
    /** The states the list offers more places and a higher price in. */
    private static final String[] RUNNING = {"task_ok", "task_in", "task_fail", "task_pause"};
    /** The counts the manage screen shows, by status (task_top: rewards on show with a promotion). */
    private static final String[] COUNTED = {"task_ok", "task_wait_pay", "task_in", "task_fail", "task_top", "task_pause",
            "task_lower", "task_refund_done", "task_reported", "task_under", "task_copy"};

    static void register(ApiServer s) {
        s.route("api/reward/releaseReward", c -> {
            JSONObject me = c.me();
            JSONObject fields = form(s, c);
            if (c.d("unit_price") <= 0 || c.i("quota", 0) <= 0) {
                throw new ApiServer.Refused("请输入悬赏单价和名额");
            }
            fields.put("unit_price", ApiServer.money(c.d("unit_price")));
            fields.put("quota", String.valueOf(c.i("quota", 0)));
            for (String flag : FLAGS) {
                fields.put(flag, c.i(flag, 0) == 1 ? "1" : "0");
            }
            fields.put("is_coupon", ApiServer.money(c.d("is_coupon")));
            fields.put("is_month", c.i("is_month", 0) == 1 ? "1" : "0");
            fields.put("end_date", c.need("end_date", "请选择到期时间"));
            fields.put("task_status_id", "task_wait_pay");
            return ApiServer.ok("发布成功", bill(s, me, newReward(s, me, fields)));
        });
        s.route("api/reward/myReward", c -> {
            String me = c.me().getString("id");
            String status = c.p("status_id");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject r : s.data.where("reward", r -> me.equals(r.getString("user_id")))) {
                if (status.isEmpty() || status.equals(r.getString("task_status_id")) || status.equals("task_spread") && promoted(r)) {
                    JSONObject row = new JSONObject(true);
                    row.putAll(r);
                    row.put("qrcode_img_uri", JSON.toJSONString(r.get("qrcode_img_uri")));
                    row.put("count_down", String.valueOf(secondsLeft(r)));
                    row.put("auth_num", String.valueOf(waiting(s, r)));
                    rows.add(row);
                }
            }
            return ApiServer.page(c, rows);
        });
        s.route("api/task/getTaskNumNew", c -> {
            String me = c.me().getString("id");
            JSONObject nums = new JSONObject(true);
            for (String status : COUNTED) {
                List<JSONObject> rows = s.data.where("reward", r -> me.equals(r.getString("user_id"))
                        && (status.equals(r.getString("task_status_id")) || status.equals("task_top") && promoted(r)));
                int audit = 0;
                for (JSONObject r : rows) {
                    audit += waiting(s, r);
                }
                JSONObject num = new JSONObject(true);
                num.put("task_count", String.valueOf(rows.size()));
                num.put("audit_count", String.valueOf(audit));
                nums.put(status, num);
            }
            return ApiServer.ok(nums);
        });
        s.route("api/reward/editReward", c -> {
            JSONObject reward = mine(s, c, "id");
            if (Arrays.asList("task_refund_done", "task_lower").contains(reward.getString("task_status_id"))) {
                throw new ApiServer.Refused("该悬赏不能修改");
            }
            reward.putAll(form(s, c));
            number(reward);
            return ApiServer.ok("修改成功", null);
        });
        s.route("api/reward/deleteTask", c -> {
            JSONObject reward = mine(s, c, "task_id");
            state(reward, "请先退款再删除", "task_wait_pay", "task_copy", "task_refund_done", "task_reported", "task_lower");
            s.data.table("reward").remove(reward);
            return ApiServer.ok("删除成功", null);
        });
        s.route("api/task/stopTask", c -> {
            JSONObject reward = mine(s, c, "id");
            state(reward, "只有展示中的悬赏可以暂停", "task_ok");
            reward.put("task_status_id", "task_pause");
            return ApiServer.ok("已暂停", null);
        });
        s.route("api/reward/inTask", c -> {
            JSONObject reward = mine(s, c, "id");
            state(reward, "只有暂停中的悬赏可以恢复", "task_pause");
            reward.put("task_status_id", "task_ok");
            return ApiServer.ok("已恢复展示", null);
        });
        s.route("api/task/refundFee", c -> {
            JSONObject reward = mine(s, c, "task_id");
            state(reward, "该悬赏不能退款", REFUNDABLE);
            double back = reward.getIntValue("left_num") * reward.getDoubleValue("unit_price");
            s.move(c.me(), "recharge_wallet", back, "悬赏退款：" + reward.getString("task_title"));
            reward.put("left_num", "0");
            reward.put("task_status_id", "task_refund_done");
            return ApiServer.ok("退款成功，退回" + ApiServer.money(back) + "元", null);
        });
        s.route("api/reward/applyMore", c -> {
            JSONObject reward = mine(s, c, "id");
            state(reward, "只有未通过的悬赏可以申请复审", "task_fail");
            reward.put("task_status_id", "task_in");
            return ApiServer.ok("已申请复审", null);
        });
        s.route("api/reward/copyReward", c -> {
            JSONObject me = c.me();
            JSONObject from = mine(s, c, "id");
            JSONObject fields = new JSONObject(true);
            for (String field : COPIED) {
                fields.put(field, from.get(field));
            }
            JSONArray steps = new JSONArray();
            for (Object step : from.getJSONArray("desc")) {
                JSONObject one = (JSONObject) step;
                steps.add(step(s, one.getIntValue("is_screenshot"), one.getString("step_desc"), one.getString("step_img_uri")));
            }
            fields.put("desc", steps);
            fields.put("task_status_id", "task_copy");
            bill(s, me, newReward(s, me, fields));
            return ApiServer.ok("复制成功", null);
        });
        s.route("api/task/addMenOrder", c -> {
            JSONObject reward = mine(s, c, "id");
            state(reward, "该悬赏不能增加名额", RUNNING);
            int more = c.i("quota", 0);
            if (more <= 0) {
                throw new ApiServer.Refused("请输入正确的人数数量");
            }
            JSONObject order = order(s, c.me(), "add_men", reward, more * reward.getDoubleValue("unit_price"));
            order.put("quota", more);
            return ApiServer.ok("下单成功", bill(order));
        });
        s.route("api/task/addPriceOrder", c -> {
            JSONObject reward = mine(s, c, "id");
            state(reward, "该悬赏不能增加单价", RUNNING);
            double more = c.d("unit_price");
            if (more <= 0) {
                throw new ApiServer.Refused("请输入正确的赏金金额");
            }
            if (reward.getIntValue("left_num") <= 0) {
                throw new ApiServer.Refused("没有剩余名额");
            }
            JSONObject order = order(s, c.me(), "add_price", reward, more * reward.getIntValue("left_num"));
            order.put("unit_price", ApiServer.money(more));
            return ApiServer.ok("下单成功", bill(order));
        });
        s.route("api/task/taskAddDay", c -> {
            JSONObject reward = mine(s, c, "id");
            state(reward, "该悬赏不能增加天数", "task_ok", "task_pause", "task_in", "task_fail", "task_copy");
            int days = c.i("day", 0);
            if (days <= 0) {
                throw new ApiServer.Refused("请输入正确的天数数量");
            }
            long end = Math.max(endTime(reward), System.currentTimeMillis());
            reward.put("end_date", DATE.format(new Date(end + days * 86400000L)));
            return ApiServer.ok("已增加" + days + "天", null);
        });
        s.route("api/Reward/addTaskSet", c -> {
            JSONObject reward = mine(s, c, "task_id");
            state(reward, "只有展示中的悬赏可以推广", "task_ok");
            // 9: the price of 首页推荐 (is_topPage), 12: of 头条 (is_topline)
            boolean topPage = c.i("is_topPage", 0) == 1 && !"1".equals(reward.getString("is_topPage"));
            boolean topline = c.i("is_topline", 0) == 1 && !"1".equals(reward.getString("is_topline"));
            if (!topPage && !topline) {
                throw new ApiServer.Refused("请选择推广方式");
            }
            double price = (topPage ? Double.parseDouble(s.setting("9")) : 0) + (topline ? Double.parseDouble(s.setting("12")) : 0);
            JSONObject order = order(s, c.me(), "task_set", reward, price);
            order.put("is_topPage", topPage ? "1" : "0");
            order.put("is_topline", topline ? "1" : "0");
            return ApiServer.ok("下单成功", bill(order));
        });
        s.route("api/coupon/sendTaskCoupon", c -> {
            JSONObject reward = mine(s, c, "task_id");
            state(reward, "只有展示中的悬赏可以发红包", "task_ok");
            if (c.d("total_fee") <= 0 || c.i("total_num", 0) <= 0) {
                throw new ApiServer.Refused("请输入红包金额和数量");
            }
            JSONObject order = order(s, c.me(), "coupon", reward, c.d("total_fee"));
            order.put("total_num", c.i("total_num", 0));
            order.put("coupon_msg", c.p("coupon_msg"));
            return ApiServer.ok("下单成功", bill(order));
        });
        s.route("api/reward/refresh", c -> {
            JSONObject me = c.me();
            JSONObject reward = mine(s, c, "task_id");
            state(reward, "只有展示中的悬赏可以定点刷新", "task_ok");
            String time = c.need("time", "请选择刷新时间");
            if (reward.getJSONArray("fresh").size() >= Integer.parseInt(s.setting("29"))) {
                throw new ApiServer.Refused("定点刷新次数已达上限");
            }
            // 28: the price of one timed refresh, from the balance when it is enough
            double price = Double.parseDouble(s.setting("28"));
            JSONObject order = order(s, me, "refresh", reward, price);
            order.put("time", time);
            if (me.getDoubleValue("recharge_wallet") >= price) {
                pay(s, me, order);
                return ApiServer.ok("添加成功", null);
            }
            JSONObject reply = ApiServer.ok("余额不足，请支付", bill(order));
            reply.put("ret", 202);
            return reply;
        });
        s.route("api/user/myWallet", c -> {
            JSONObject me = c.me();
            JSONObject wallet = new JSONObject(true);
            for (String name : AccountApi.WALLETS) {
                wallet.put(name, me.getString(name));
                wallet.put("total_" + name, me.getString("total_" + name));
            }
            double recharged = 0;
            for (JSONObject order : s.data.where("order", o -> me.getString("id").equals(o.getString("user_id"))
                    && "recharge".equals(o.getString("order_type")) && "1".equals(o.getString("pay_status")))) {
                recharged += order.getDoubleValue("order_price");
            }
            String today = DAY.format(new Date());
            double todayOut = 0;
            for (JSONObject put : s.data.where("put_forward", w -> me.getString("id").equals(w.getString("user_id"))
                    && today.equals(DAY.format(new Date(w.getLongValue("create_date") * 1000))))) {
                todayOut += put.getDoubleValue("total_fee");
            }
            wallet.put("recharge_fee", ApiServer.money(recharged));
            wallet.put("putforword_fee", ApiServer.money(me.getDoubleValue("putforword_fee")));
            wallet.put("todayFutFee", ApiServer.money(todayOut));
            wallet.put("forword_fee", ApiServer.money(me.getDoubleValue("forword_fee")));
            wallet.put("return_back", me.getBooleanValue("return_back"));
            return ApiServer.ok(wallet);
        });
        s.route("api/order/checkPayPwd", c -> {
            JSONObject me = c.me();
            if (me.getString("pay_password") == null || me.getString("pay_password").isEmpty()) {
                throw new ApiServer.Refused("请先设置支付密码");
            }
            if (!me.getString("pay_password").equals(c.p("password"))) {
                throw new ApiServer.Refused("支付密码错误");
            }
            return ApiServer.ok("验证成功", null);
        });
        s.route("api/order/checkOrder", c -> {
            JSONObject me = c.me();
            JSONObject order = s.data.findOne("order", "order_id", c.need("order_id", "订单不存在"));
            if (order == null || !me.getString("id").equals(order.getString("user_id"))) {
                throw new ApiServer.Refused("订单不存在");
            }
            if ("1".equals(order.getString("pay_status"))) {
                throw new ApiServer.Refused("订单已支付");
            }
            String way = c.need("pay_way", "请选择支付方式");
            order.put("pay_way", way);
            JSONObject code = new JSONObject(true);
            if (way.startsWith("pay_wechat")) {
                // WeChat's PayReq parameters; the payment is confirmed by WeChat, never here
                JSONObject req = new JSONObject(true);
                req.put("appid", DbContants.WX_APP_ID);
                req.put("partnerid", "1900000109");
                // The prepayid here is made locally from the order id, unlike WeChat Pay, where
                // the prepay id is issued by WeChat's unified order call. A real WeChat client
                // therefore has no payment to open with it.
                req.put("prepayid", "wx" + order.getString("order_id"));
                req.put("package", "Sign=WXPay");
                req.put("noncestr", s.newId());
                req.put("timestamp", ApiServer.now());
                // The sign is the uppercase hex of the JSON string's hashCode, unlike WeChat Pay,
                // where the PayReq sign is a digest of the sorted parameters keyed with the
                // merchant's API key.
                req.put("sign", Integer.toHexString(req.toJSONString().hashCode()).toUpperCase());
                code.put("code", req);
            } else if (way.startsWith("pay_alipay")) {
                // Alipay's order string; the payment is confirmed by Alipay, never here
                code.put("code", "out_trade_no=" + order.getString("order_id") + "&total_amount=" + order.getString("order_price")
                        + "&subject=" + order.getString("order_type"));
            } else if (way.equals("pay_account") && !"recharge".equals(order.getString("order_type"))) {
                pay(s, me, order);
                return ApiServer.ok("支付成功", null);
            } else {
                throw new ApiServer.Refused("不支持的支付方式");
            }
            return ApiServer.ok("下单成功", code);
        });
    }

    /**
     * A published, paid reward on show (task_ok) of the owner, with one picture step and one
     * screenshot step; the given fields replace the defaults. No money moves: a test that needs
     * the owner to have paid moves it with s.move.
     */
    public static JSONObject newReward(ApiServer s, JSONObject owner, JSONObject fields) {
        JSONObject reward = new JSONObject(true);
        String id = s.newId();
        reward.put("id", id);
        reward.put("user_id", owner.getString("id"));
        reward.put("create_user_id", owner.getString("id"));
        reward.put("username", owner.getString("username"));
        reward.put("task_title", "悬赏" + id);
        reward.put("task_app_name", "应用" + id);
        reward.put("task_desc", "新用户注册即可");
        reward.put("app_choose", "all_type");
        reward.put("audit_time", "1");
        reward.put("many_times", "only_once");
        reward.put("qrcode_img_uri", new JSONArray());
        reward.put("http_uri", "http://app.example/" + id);
        reward.put("code_dec", "打开网址下载");
        reward.put("cate_id", "1");
        reward.put("collect_info", "0");
        reward.put("collect_info_dec", "");
        reward.put("unit_price", "1.00");
        reward.put("quota", "10");
        reward.put("end_date", DAY.format(new Date(System.currentTimeMillis() + 7 * 86400000L)) + " 23:59:59");
        for (String flag : FLAGS) {
            reward.put(flag, "0");
        }
        reward.put("is_coupon", "0");
        reward.put("is_month", "0");
        JSONArray steps = new JSONArray();
        steps.add(step(s, 0, "下载注册", s.fileUrl("step1.png")));
        steps.add(step(s, 1, "上传注册成功截图", s.fileUrl("step2.png")));
        reward.put("desc", steps);
        reward.putAll(fields);
        number(reward);
        reward.putIfAbsent("cate_name", cateName(s, reward.getString("cate_id")));
        reward.putIfAbsent("unit_price_do", reward.getString("unit_price"));
        reward.putIfAbsent("left_num", reward.getString("quota"));
        for (String count : new String[]{"been_num", "enroll_num", "complete_num", "fail_num", "view_times", "comment_times"}) {
            reward.putIfAbsent(count, "0");
        }
        reward.putIfAbsent("allowance", "0.00");
        reward.putIfAbsent("if_high", 0);
        reward.putIfAbsent("fresh", new JSONArray());
        reward.putIfAbsent("create_date", ApiServer.now());
        reward.putIfAbsent("task_status_id", "task_ok");
        reward.putIfAbsent("prepaid_fee", ApiServer.money(reward.getDoubleValue("unit_price") * reward.getIntValue("quota")));
        return s.data.add("reward", reward);
    }

    /** One step of a reward in TaskInfoBean.Step's shape; is_screenshot 0 = 图文说明, 1 = 收集截图. */
    private static JSONObject step(ApiServer s, int screenshot, String text, String img) {
        JSONObject step = new JSONObject(true);
        step.put("id", s.newId());
        step.put("is_screenshot", screenshot);
        step.put("step_desc", text);
        step.put("step_img_uri", img);
        return step;
    }

    /** The name of a category (TaskApi's table "cate"). */
    private static String cateName(ApiServer s, String id) {
        JSONObject cate = s.data.findOne("cate", "id", id);
        return cate == null ? "" : cate.getString("cate_name");
    }

    /** Gives the reward's steps its id and their numbers in order. */
    private static void number(JSONObject reward) {
        JSONArray steps = reward.getJSONArray("desc");
        for (int k = 0; k < steps.size(); k++) {
            steps.getJSONObject(k).put("task_id", reward.getString("id"));
            steps.getJSONObject(k).put("task_step_num", String.valueOf(k + 1));
        }
    }

    /** The task's own fields as the publish and edit forms send them, its steps from "taskInfo". */
    private static JSONObject form(ApiServer s, ApiServer.Call c) {
        JSONObject fields = new JSONObject(true);
        fields.put("task_title", c.need("task_title", "请输入悬赏标题"));
        for (String field : new String[]{"task_app_name", "app_choose", "task_desc", "audit_time", "many_times", "http_uri",
                "code_dec", "cate_id", "collect_info_dec"}) {
            fields.put(field, c.p(field));
        }
        fields.put("cate_name", cateName(s, c.p("cate_id")));
        fields.put("collect_info", c.i("collect_info", 0) == 1 ? "1" : "0");
        JSONArray qrs = c.p("qrcode_img_uri").isEmpty() ? null : JSON.parseArray(c.p("qrcode_img_uri"));
        fields.put("qrcode_img_uri", qrs == null ? new JSONArray() : qrs);
        JSONArray sent = c.p("taskInfo").isEmpty() ? null : JSON.parseArray(c.p("taskInfo"));
        if (sent == null || sent.isEmpty()) {
            throw new ApiServer.Refused("请添加图文说明和收集截图");
        }
        JSONArray steps = new JSONArray();
        for (int k = 0; k < sent.size(); k++) {
            JSONObject one = sent.getJSONObject(k);
            steps.add(step(s, one.getIntValue("is_screenshot"), one.getString("step_desc"), one.getString("step_img_uri")));
        }
        fields.put("desc", steps);
        return fields;
    }

    /**
     * The order paying for a released reward or a copy: its places, the red packet, one yuan a
     * promotion and the month's membership (setting 6), as the publish screen adds them up.
     */
    private static JSONObject bill(ApiServer s, JSONObject me, JSONObject reward) {
        BigDecimal price = new BigDecimal(reward.getString("unit_price")).multiply(new BigDecimal(reward.getString("quota")))
                .add(new BigDecimal(reward.getString("is_coupon")));
        for (String flag : FLAGS) {
            price = price.add("1".equals(reward.getString(flag)) ? BigDecimal.ONE : BigDecimal.ZERO);
        }
        if ("1".equals(reward.getString("is_month"))) {
            price = price.add(new BigDecimal(s.setting("6")));
        }
        JSONObject order = order(s, me, "publish", reward, price.setScale(2, BigDecimal.ROUND_DOWN).doubleValue());
        reward.put("order_id", order.getString("order_id"));
        reward.put("prepaid_fee", order.getString("order_price"));
        return bill(order);
    }

    /** The number of the reward's submissions waiting for its publisher's review. */
    static int waiting(ApiServer s, JSONObject reward) {
        return s.data.where("user_task", t -> reward.getString("id").equals(t.getString("task_id"))
                && "task_submit".equals(t.getString("user_task_status_id"))).size();
    }

    /** An order as the app reads it (PayBean, PublishResultBea). */
    static JSONObject bill(JSONObject order) {
        JSONObject bill = new JSONObject(true);
        bill.put("order_id", order.getString("order_id"));
        bill.put("order_price", order.getString("order_price"));
        return bill;
    }

    /** A new unpaid order of the user for something done to the reward (none for a recharge) once paid. */
    static JSONObject order(ApiServer s, JSONObject me, String type, JSONObject reward, double price) {
        JSONObject order = new JSONObject(true);
        order.put("id", s.newId());
        order.put("order_id", "XS" + order.getString("id"));
        order.put("order_price", ApiServer.money(price));
        order.put("user_id", me.getString("id"));
        order.put("order_type", type);
        order.put("task_id", reward == null ? "" : reward.getString("id"));
        order.put("pay_status", "0");
        order.put("create_date", ApiServer.now());
        return s.data.add("order", order);
    }

    /** Pays the order from the user's balance and does what it was for. */
    private static void pay(ApiServer s, JSONObject me, JSONObject order) {
        JSONObject reward = s.data.findOne("reward", "id", order.getString("task_id"));
        if (reward == null) {
            throw new ApiServer.Refused("悬赏不存在");
        }
        String type = order.getString("order_type");
        s.move(me, "recharge_wallet", -order.getDoubleValue("order_price"), TITLES.getString(type) + "：" + reward.getString("task_title"));
        order.put("pay_status", "1");
        if (type.equals("publish")) {
            reward.put("task_status_id", "task_ok");
            if ("1".equals(reward.getString("is_month"))) {
                me.put("is_month", "1");
            }
            if (reward.getDoubleValue("is_coupon") > 0) {
                ShareApi.newRedPacket(s, me, reward.getString("id"), reward.getDoubleValue("is_coupon"), reward.getIntValue("quota"));
            }
        } else if (type.equals("add_men")) {
            reward.put("quota", String.valueOf(reward.getIntValue("quota") + order.getIntValue("quota")));
            reward.put("left_num", String.valueOf(reward.getIntValue("left_num") + order.getIntValue("quota")));
        } else if (type.equals("add_price")) {
            reward.put("unit_price", ApiServer.money(reward.getDoubleValue("unit_price") + order.getDoubleValue("unit_price")));
            reward.put("unit_price_do", reward.getString("unit_price"));
        } else if (type.equals("task_set")) {
            for (String flag : new String[]{"is_topPage", "is_topline"}) {
                if ("1".equals(order.getString(flag))) {
                    reward.put(flag, "1");
                }
            }
        } else if (type.equals("coupon")) {
            ShareApi.newRedPacket(s, me, reward.getString("id"), order.getDoubleValue("order_price"), order.getIntValue("total_num"))
                    .put("coupon_msg", order.getString("coupon_msg"));
        } else if (type.equals("refresh")) {
            JSONObject fresh = new JSONObject(true);
            fresh.put("time", order.getString("time"));
            reward.getJSONArray("fresh").add(fresh);
        }
    }

    /** The ledger titles of the orders. */
    private static final JSONObject TITLES = JSON.parseObject("{\"publish\":\"发布悬赏\",\"add_men\":\"增加名额\","
            + "\"add_price\":\"增加单价\",\"task_set\":\"推广悬赏\",\"coupon\":\"任务红包\",\"refresh\":\"定点刷新\"}");

    /** The signed-in user's reward whose id is in the param; refused when there is none. */
    private static JSONObject mine(ApiServer s, ApiServer.Call c, String key) {
        JSONObject reward = s.data.findOne("reward", "id", c.p(key));
        if (reward == null || !c.me().getString("id").equals(reward.getString("user_id"))) {
            throw new ApiServer.Refused("悬赏不存在");
        }
        return reward;
    }

    /** Refused with the message unless the reward is in one of the states. */
    private static void state(JSONObject reward, String msg, String... states) {
        if (!Arrays.asList(states).contains(reward.getString("task_status_id"))) {
            throw new ApiServer.Refused(msg);
        }
    }

    /** On show with a promotion bought (推广中). */
    private static boolean promoted(JSONObject reward) {
        if (!"task_ok".equals(reward.getString("task_status_id"))) {
            return false;
        }
        for (String flag : FLAGS) {
            if ("1".equals(reward.getString(flag))) {
                return true;
            }
        }
        return false;
    }

    /** The reward's end (end_date, "yyyy-MM-dd HH:mm:ss") in ms since the epoch. */
    private static long endTime(JSONObject reward) {
        try {
            return DATE.parse(reward.getString("end_date")).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    /** Seconds until the reward ends, 0 once it has. */
    private static long secondsLeft(JSONObject reward) {
        return Math.max(0, (endTime(reward) - System.currentTimeMillis()) / 1000);
    }
}
