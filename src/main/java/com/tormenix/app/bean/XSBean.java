/*
 * Holds a task summary together with a nested UserTask of fee values, as plain mutable fields with
 * accessors and no logic. Every scalar is a String, so counts, fees and the is_ placement flags
 * must be parsed or compared as text, and they read null when unset; level is a list that is
 * stored and returned by reference. UserTask is a non-static inner class, so it must be created
 * through an XSBean instance, for example bean.new UserTask(), and serializing it also writes that
 * enclosing XSBean.
 */
package com.tormenix.app.bean;

import java.io.Serializable;
import java.util.List;

public class XSBean implements Serializable {
    private String id;
    private String task_title;
    private String task_app_name;
    private String prepaid_fee;//担保费用
    /**
     * Null until setUser_task is called, so callers must guard any read of its fees.
     */
    private UserTask user_task;//导购者
    private String complete_num;//最新完成数量
    private List<String> level;
    /**
     * total_fee and prepaid_fee are kept separately; nothing here derives one from the other or
     * from the UserTask fees.
     */
    private String total_fee;
    private String is_topline;
    private String is_topPage;
    private String is_hall ;
    private String is_top;
    private String is_topPageFront;

    public String getUser_img_uri() {
        return user_img_uri;
    }

    public void setUser_img_uri(String user_img_uri) {
        this.user_img_uri = user_img_uri;
    }

    private String user_img_uri;
    /**
     * Kept apart from user_id and id; each has its own setter, and none is copied into another.
     */
    private String uid;

    public String getIs_topPage() {
        return is_topPage;
    }

    public void setIs_topPage(String is_topPage) {
        this.is_topPage = is_topPage;
    }


    public String getIs_top() {
        return is_top;
    }

    public void setIs_top(String is_top) {
        this.is_top = is_top;
    }

    public String getIs_hall() {
        return is_hall;
    }

    public void setIs_hall(String is_hall) {
        this.is_hall = is_hall;
    }

    public String getIs_topline() {
        return is_topline;
    }

    public void setIs_topline(String is_topline) {
        this.is_topline = is_topline;
    }


    public String getIs_topPageFront() {
        return is_topPageFront;
    }

    public void setIs_topPageFront(String is_topPageFront) {
        this.is_topPageFront = is_topPageFront;
    }




    public String getTotal_fee() {
        return total_fee;
    }

    public void setTotal_fee(String total_fee) {
        this.total_fee = total_fee;
    }

    /**
     * Returns the stored list itself, so edits made through the result change this bean.
     */
    public List<String> getLevel() {
        return level;
    }

    public void setLevel(List<String> level) {
        this.level = level;
    }


    public String getComplete_num() {
        return complete_num;
    }

    public void setComplete_num(String complete_num) {
        this.complete_num = complete_num;
    }

    public UserTask getUser_task() {
        return user_task;
    }

    public void setUser_task(UserTask user_task) {
        this.user_task = user_task;
    }

    public String getPrepaid_fee() {
        return prepaid_fee;
    }

    public void setPrepaid_fee(String prepaid_fee) {
        this.prepaid_fee = prepaid_fee;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTask_title() {
        return task_title;
    }

    public void setTask_title(String task_title) {
        this.task_title = task_title;
    }

    public String getTask_app_name() {
        return task_app_name;
    }

    public void setTask_app_name(String task_app_name) {
        this.task_app_name = task_app_name;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAllowance() {
        return allowance;
    }

    public void setAllowance(String allowance) {
        this.allowance = allowance;
    }

    public String getUnit_price_do() {
        return unit_price_do;
    }

    public void setUnit_price_do(String unit_price_do) {
        this.unit_price_do = unit_price_do;
    }

    public String getCate_name() {
        return cate_name;
    }

    public void setCate_name(String cate_name) {
        this.cate_name = cate_name;
    }

    public String getBeen_num() {
        return been_num;
    }

    public void setBeen_num(String been_num) {
        this.been_num = been_num;
    }

    public String getLeft_num() {
        return left_num;
    }

    public void setLeft_num(String left_num) {
        this.left_num = left_num;
    }

    /**
     * Some of these names also appear on UserTask, such as username, but the outer and inner
     * values are stored separately, so setting one never changes the other.
     */
    private String user_id;
    private String username;
    private String allowance;
    private String unit_price_do;
    private String cate_name;
    private String been_num;
    private String left_num;

    /**
     * Each instance keeps a hidden reference to the XSBean it was created through, which keeps
     * that outer bean reachable for as long as the UserTask is.
     */
    public class UserTask implements Serializable{
        private String fee;
        private String reward_fee;
        private String reward_allow;

        public String getFee() {
            return fee;
        }

        public void setFee(String fee) {
            this.fee = fee;
        }

        public String getReward_fee() {
            return reward_fee;
        }

        public void setReward_fee(String reward_fee) {
            this.reward_fee = reward_fee;
        }

        public String getReward_allow() {
            return reward_allow;
        }

        public void setReward_allow(String reward_allow) {
            this.reward_allow = reward_allow;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        /**
         * Inside UserTask this field hides XSBean's username, so code in UserTask must write
         * XSBean.this.username to reach the outer value.
         */
        private String username;
    }
}
