package com.tormenix.server;

import com.alibaba.fastjson.JSONObject;

import java.util.Random;
import java.util.UUID;

/**
 * Server stand-in routes for the account jobs: SMS codes, register, login, forgotten password.
 * The "SMS" with a code is printed on the server's console; register and the password reset
 * check it. A login hands out a new token, by which every later call finds its user.
 */
public class AccountApi {
    static final String[] WALLETS = {"recharge_wallet", "coupon_wallet", "spread_wallet", "task_wallet", "option_wallet"};
    private static final Random RANDOM = new Random();

    static void register(ApiServer s) {
        s.route("api/index/send_msg", c -> {
            String phone = c.need("phone", "请输入手机号");
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            JSONObject sms = new JSONObject();
            sms.put("phone", phone);
            sms.put("code", code);
            s.data.add("sms", sms);
            System.out.println("[SMS to " + phone + "] 验证码 " + code);
            return ApiServer.ok("验证码已发送", null);
        });
        s.route("api/index/register", c -> {
            String phone = c.need("phone", "请输入手机号");
            checkCode(s, phone, c.p("code"));
            if (s.data.findOne("user", "phone", phone) != null) {
                throw new ApiServer.Refused("该手机号已注册");
            }
            newUser(s, phone, c.need("password", "请输入密码"), c.p("pay_password"));
            return ApiServer.ok("注册成功", null);
        });
        s.route("api/index/login", c -> {
            JSONObject user = s.data.findOne("user", "phone", c.p("phone"));
            if (user == null || !user.getString("password").equals(c.p("password"))) {
                throw new ApiServer.Refused("手机号或密码错误");
            }
            user.put("token", UUID.randomUUID().toString());
            user.put("registration_id", c.p("registration_id"));
            JSONObject login = new JSONObject(true);
            login.put("id", user.getString("id"));
            login.put("token", user.getString("token"));
            login.put("user_id", user.getString("user_id"));
            return ApiServer.ok("登录成功", login);
        });
        s.route("api/index/forget_password", c -> {
            String phone = c.need("phone", "请输入手机号");
            JSONObject user = s.data.findOne("user", "phone", phone);
            if (user == null) {
                throw new ApiServer.Refused("该手机号未注册");
            }
            checkCode(s, phone, c.p("code"));
            if (!c.p("password").equals(c.p("re_password"))) {
                throw new ApiServer.Refused("两次密码不一致");
            }
            user.put("password", c.need("password", "请输入密码"));
            return ApiServer.ok("密码已重置", null);
        });
    }

    /** Refused unless the code is the last one sent to the phone; a code is good once. */
    static void checkCode(ApiServer s, String phone, String code) {
        JSONObject sms = s.data.findOne("sms", "phone", phone);
        if (sms == null || !sms.getString("code").equals(code)) {
            throw new ApiServer.Refused("验证码错误");
        }
        s.data.table("sms").remove(sms);
    }

    /**
     * A new user with empty wallets and the platform's default avatar; also used by tests to make
     * the users they start with.
     */
    public static JSONObject newUser(ApiServer s, String phone, String password, String payPassword) {
        JSONObject user = new JSONObject(true);
        String id = s.newId();
        user.put("id", id);
        user.put("user_id", id);
        user.put("phone", phone);
        user.put("password", password);
        user.put("pay_password", payPassword);
        user.put("username", "用户" + phone.substring(Math.max(0, phone.length() - 4)));
        user.put("invite_code", "T" + id);
        user.put("user_img_uri", s.fileUrl("avatar.png"));
        user.put("token", "");
        user.put("credit", "100");
        user.put("create_date", ApiServer.now());
        for (String wallet : WALLETS) {
            user.put(wallet, "0.00");
            user.put("total_" + wallet, "0.00");
        }
        return s.data.add("user", user);
    }
}
