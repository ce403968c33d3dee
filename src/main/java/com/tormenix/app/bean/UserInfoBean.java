/*
 * Holds a user's profile, account level and task permissions as plain mutable fields with matching
 * accessors and no logic. Most values, including credit and honesty, are Strings, so range checks
 * and parsing fall to callers; if_do_task and is_agree_rule are ints that read 0 when unset. The
 * level list is stored and returned by reference, so changes made through either the caller's list
 * or getLevel alter this bean.
 */
package com.tormenix.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * @功能: 用户信息
 * @项目名称: 闲赚宝
 */
public class UserInfoBean implements Serializable {
    private String user_id;//主键id
    private String username;//用户名（唯一）
    /**
     * Stored as text with no range check, so a value outside the stated range is kept exactly as
     * given.
     */
    private String credit;//信用值：0~100
    private String honesty;//诚信值
    /**
     * Only 1 and 0 are described; any other int is stored unchanged, and a bean where this was
     * never set reads 0.
     */
    private int if_do_task;//是否能抢单, 1可以抢单, 0不能抢单
    /**
     * Primitive int, so 0 is returned both when unset and when explicitly set to 0.
     */
    private int is_agree_rule;
    private String level_name;
    private String level_id;//会员等级id
    private String level_username;
    private String level_wechat;
    private String is_month;
    private String invite_code;//邀请码
    private String option_num;
    /**
     * Separate from level_id and level_name; the three level values are set independently.
     */
    private List<String> level;
    private String user_img_uri;

    public String getUser_img_uri() {
        return user_img_uri;
    }

    public void setUser_img_uri(String user_img_uri) {
        this.user_img_uri = user_img_uri;
    }

    public List<String> getLevel() {
        return level;
    }

    public void setLevel(List<String> level) {
        this.level = level;
    }

    public String getOption_num() {
        return option_num;
    }

    public void setOption_num(String option_num) {
        this.option_num = option_num;
    }

    public String getIs_month() {
        return is_month;
    }

    public void setIs_month(String is_month) {
        this.is_month = is_month;
    }

    public String getLevel_id() {
        return level_id;
    }

    public void setLevel_id(String level_id) {
        this.level_id = level_id;
    }

    public String getLevel_username() {
        return level_username;
    }

    public void setLevel_username(String level_username) {
        this.level_username = level_username;
    }

    public String getLevel_wechat() {
        return level_wechat;
    }

    public void setLevel_wechat(String level_wechat) {
        this.level_wechat = level_wechat;
    }

    public String getHonesty() {
        return honesty;
    }

    public void setHonesty(String honesty) {
        this.honesty = honesty;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getCredit() {
        return credit;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public String getLevel_name() {
        return level_name;
    }

    public void setLevel_name(String level_name) {
        this.level_name = level_name;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getInvite_code() {
        return invite_code;
    }

    public void setInvite_code(String invite_code) {
        this.invite_code = invite_code;
    }

    public int getIf_do_task() {
        return if_do_task;
    }

    public void setIf_do_task(int if_do_task) {
        this.if_do_task = if_do_task;
    }

    public int getIs_agree_rule() {
        return is_agree_rule;
    }

    public void setIs_agree_rule(int is_agree_rule) {
        this.is_agree_rule = is_agree_rule;
    }
}
