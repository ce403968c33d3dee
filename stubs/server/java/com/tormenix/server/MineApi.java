package com.tormenix.server;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * Server stand-in routes for my page: profile, security, wallets and ledgers, messages, comments, follows.
 * Wallet money moves only through s.move, so each move leaves its line in "ledger_<wallet>", which the
 * five ledger lists page through. Cards ("bankcard"), withdrawals ("put_forward"), recharge orders
 * ("order", never paid here) and feedback ("advise") are stored; the real-name record and the totals
 * the wallet shows (forword_fee, putforword_fee, return_back) live on the user row. Messages, comments
 * and follows are TaskApi's tables, past notices HomeApi's articles of type notice_art.
 */
class MineApi {
    static final List<String> BANKS = Arrays.asList("中国工商银行", "中国农业银行", "中国银行", "中国建设银行", "交通银行", "招商银行");
    /** Share of a withdrawal kept as the service fee. */
    static final double FEE_RATE = 0.01;

    static void register(ApiServer s) {
        s.route("api/user/userScore", c -> {
            JSONObject score = new JSONObject(true);
            score.put("max_fee", c.me().getString("credit"));
            return ApiServer.ok(score);
        });
        s.route("api/wallet/checkTaskWallet", c -> {
            JSONObject me = c.me();
            if (!me.getBooleanValue("return_back") && me.getDoubleValue("task_wallet") < 100) {
                throw new ApiServer.Refused("任务钱包首次不满100提入会取消3元的注册奖励");
            }
            return ApiServer.ok(null);
        });
        s.route("api/wallet/transferWallet", c -> {
            JSONObject me = c.me();
            String wallet = c.p("type");
            double money = c.d("money");
            if (!Arrays.asList("coupon_wallet", "spread_wallet", "task_wallet", "option_wallet").contains(wallet)) {
                throw new ApiServer.Refused("钱包类型错误");
            }
            if (money <= 0) {
                throw new ApiServer.Refused("没有可转入的余额");
            }
            if (wallet.equals("task_wallet") && me.getBooleanValue("return_back") && money < 1) {
                throw new ApiServer.Refused("满一元可以提入充值钱包");
            }
            s.move(me, wallet, -money, "转入充值钱包");
            s.move(me, "recharge_wallet", money, "钱包转入");
            me.put("forword_fee", ApiServer.money(me.getDoubleValue("forword_fee") + money));
            if (wallet.equals("task_wallet") && !me.getBooleanValue("return_back")) {
                if (money < 100) {
                    s.move(me, "recharge_wallet", -Math.min(3, money), "收回注册奖励");
                }
                me.put("return_back", true);
            }
            return ApiServer.ok("转入成功", null);
        });
        ledger(s, "api/wallet/rechargeWalletList", "recharge_wallet", null);
        ledger(s, "api/wallet/couponWalletList", "coupon_wallet", c -> mine(s, c, "coupon_take", "user_id").size());
        ledger(s, "api/wallet/spreadWalletList", "spread_wallet", c -> ShareApi.invited(s, c.me().getString("id"), 0).size());
        ledger(s, "api/wallet/taskWalletList", "task_wallet", null);
        ledger(s, "api/wallet/optionWalletList", "option_wallet", null);
        s.route("api/wallet/recharge", c -> {
            JSONObject me = c.me();
            if (c.d("total_fee") <= 0) {
                throw new ApiServer.Refused("请输入正确的充值金额");
            }
            return ApiServer.ok(PublishApi.bill(PublishApi.order(s, me, "recharge", null, c.d("total_fee"))));
        });
        s.route("api/wallet/serviceFee", c -> {
            c.me();
            if (c.d("total_fee") <= 0) {
                throw new ApiServer.Refused("请输入正确的提现金额");
            }
            return ApiServer.ok(ApiServer.money(c.d("total_fee") * FEE_RATE));
        });
        s.route("api/wallet/putForward", c -> {
            JSONObject me = c.me();
            double money = c.d("total_fee");
            if (s.data.findOne("bankcard", "user_id", me.getString("id")) == null) {
                throw new ApiServer.Refused("请设置提现账户");
            }
            if (money <= 0) {
                throw new ApiServer.Refused("请输入正确的提现金额");
            }
            String today = day(ApiServer.now());
            if (!s.data.where("put_forward", w -> w.getString("user_id").equals(me.getString("id")) && day(w.getString("create_date")).equals(today)).isEmpty()) {
                throw new ApiServer.Refused("每日只能提现一次");
            }
            String fee = ApiServer.money(money * FEE_RATE);
            s.move(me, "recharge_wallet", -money, "提现（手续费" + fee + "元）");
            JSONObject put = new JSONObject(true);
            put.put("user_id", me.getString("id"));
            put.put("total_fee", ApiServer.money(money));
            put.put("create_date", ApiServer.now());
            s.data.add("put_forward", put);
            me.put("putforword_fee", ApiServer.money(me.getDoubleValue("putforword_fee") + money));
            return ApiServer.ok("提现申请已提交", null);
        });
        s.route("api/Bankcard/bankList", c -> ApiServer.page(c, BANKS.stream().map(name -> {
            JSONObject bank = new JSONObject(true);
            bank.put("bank_name", name);
            return bank;
        }).collect(Collectors.toList())));
        s.route("api/bankcard/add", c -> {
            JSONObject card = new JSONObject(true);
            card.put("user_id", c.me().getString("id"));
            card.put("card_username", c.need("card_username", "请输入银行卡户主名"));
            card.put("card_phone", c.need("card_phone", "请输入预留手机号"));
            card.put("card_num", c.need("card_num", "请输入银行卡号"));
            card.put("card_bank", c.need("card_bank", "请选择所属银行"));
            card.put("card_brunch", c.need("card_brunch", "请输入银行支行名称"));
            s.data.add("bankcard", card);
            return ApiServer.ok("添加成功", null);
        });
        s.route("api/bankcard/index", c -> ApiServer.page(c, mine(s, c, "bankcard", "user_id")));
        s.route("api/user/updateUserName", c -> {
            JSONObject me = c.me();
            if (c.p("username").trim().isEmpty() && c.p("user_img_uri").isEmpty()) {
                throw new ApiServer.Refused("请输入昵称");
            }
            for (String field : new String[]{"username", "user_img_uri"}) {
                if (!c.p(field).trim().isEmpty()) {
                    me.put(field, c.p(field).trim());
                }
            }
            return ApiServer.ok("修改成功", null);
        });
        s.route("api/setting/modify_password", c -> {
            JSONObject me = c.me();
            myPhone(c, me);
            String password = c.need("password", "请输入密码");
            if (!password.equals(c.p("re_password"))) {
                throw new ApiServer.Refused("两次密码不一致");
            }
            AccountApi.checkCode(s, me.getString("phone"), c.p("code"));
            me.put(c.i("type", 0) == 1 ? "pay_password" : "password", password);
            return ApiServer.ok("修改成功", null);
        });
        s.route("api/setting/checkCaptcha", c -> {
            JSONObject me = c.me();
            myPhone(c, me);
            AccountApi.checkCode(s, me.getString("phone"), c.p("code"));
            return ApiServer.ok("验证成功", null);
        });
        s.route("api/setting/updatePhone", c -> {
            JSONObject me = c.me();
            String phone = c.need("phone", "请输入手机号码");
            if (s.data.findOne("user", "phone", phone) != null) {
                throw new ApiServer.Refused("该手机号已注册");
            }
            AccountApi.checkCode(s, phone, c.p("code"));
            me.put("phone", phone);
            return ApiServer.ok("修改成功", null);
        });
        s.route("api/user/userAuthInfo", c -> {
            JSONObject me = c.me();
            JSONObject auth = new JSONObject(true);
            auth.put("if_real_name", me.getIntValue("if_real_name"));
            for (String field : AUTH) {
                auth.put(field, me.getString(field));
            }
            return ApiServer.ok(auth);
        });
        s.route("api/user/realAuth", c -> {
            JSONObject me = c.me();
            int state = me.getIntValue("if_real_name");
            if (state == 1 || state == 2) {
                throw new ApiServer.Refused(state == 1 ? "认证审核中" : "已认证");
            }
            for (String field : AUTH) {
                me.put(field, c.need(field, "请完整填写认证信息"));
            }
            me.put("if_real_name", 1);
            return ApiServer.ok("提交成功，请等待审核", null);
        });
        s.route("api/user/newsList", c -> ApiServer.page(c, mine(s, c, "news", "to_user_id")));
        s.route("api/user/newsInfo", c -> {
            JSONObject news = myNews(s, c);
            news.put("is_read", "1");
            return ApiServer.ok(news);
        });
        s.route("api/user/delNews", c -> {
            s.data.table("news").remove(myNews(s, c));
            return ApiServer.ok("删除成功", null);
        });
        s.route("api/task/taskCommentList", c -> ApiServer.page(c, s.data.where("comment",
                r -> c.p("task_id").equals(r.getString("task_id")) && isBlank(r.getString("parent_id")))));
        s.route("api/task/taskCommentInfo", c -> {
            String id = c.need("id", "评论不存在");
            return ApiServer.page(c, s.data.where("comment", r -> id.equals(r.getString("parent_id"))));
        });
        s.route("api/user/followList", c -> ApiServer.page(c, mine(s, c, "follow", "user_id")));
        s.route("api/article/noticeList", c -> ApiServer.page(c, s.data.where("article", a -> "notice_art".equals(a.getString("type")))));
        s.route("api/setting/takeAdvise", c -> {
            JSONObject advise = new JSONObject(true);
            advise.put("user_id", c.me().getString("id"));
            advise.put("advise_content", c.need("advise_content", "请输入您的意见或建议"));
            advise.put("create_date", ApiServer.now());
            s.data.add("advise", advise);
            return ApiServer.ok("感谢您的反馈", null);
        });
    }

    /** The fields of the real-name record, as AuthBean reads them. */
    static final String[] AUTH = {"truename", "id_card_num", "alipay", "wechat", "id_card_uri_front", "id_card_uri_back"};

    /**
     * One wallet's ledger of the signed-in user, newest first; each line also carries the names the
     * red-packet, promotion and task rows read (username, total_fee, task_title), its title unless
     * the move that wrote it set them. The count is the lines', or what count gives where the
     * screen's header counts something else (the red packets taken, the users invited).
     */
    private static void ledger(ApiServer s, String path, String wallet, Function<ApiServer.Call, Integer> count) {
        s.route(path, c -> {
            JSONObject reply = ApiServer.page(c, mine(s, c, "ledger_" + wallet, "user_id").stream().map(line -> {
                JSONObject row = new JSONObject(true);
                row.put("username", line.getString("title"));
                row.put("task_title", line.getString("title"));
                row.put("total_fee", line.getString("fee"));
                row.putAll(line);
                return row;
            }).collect(Collectors.toList()));
            if (count != null) {
                reply.put("count", String.valueOf(count.apply(c)));
            }
            return reply;
        });
    }

    /** The rows of a table whose field holds the signed-in user's id. */
    private static List<JSONObject> mine(ApiServer s, ApiServer.Call c, String table, String field) {
        String me = c.me().getString("id");
        return s.data.where(table, r -> me.equals(r.getString(field)));
    }

    private static JSONObject myNews(ApiServer s, ApiServer.Call c) {
        String me = c.me().getString("id");
        for (JSONObject news : s.data.where("news", r -> r.getString("id").equals(c.p("id")))) {
            if (me.equals(news.getString("to_user_id"))) {
                return news;
            }
        }
        throw new ApiServer.Refused("消息不存在");
    }

    /** Refused unless the phone given is the signed-in user's own. */
    private static void myPhone(ApiServer.Call c, JSONObject me) {
        if (!c.need("phone", "请输入手机号").equals(me.getString("phone"))) {
            throw new ApiServer.Refused("手机号与当前账号不符");
        }
    }

    private static String day(String unixSeconds) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(unixSeconds) * 1000));
    }

    private static boolean isBlank(String value) {
        return value == null || value.isEmpty() || value.equals("0");
    }
}
