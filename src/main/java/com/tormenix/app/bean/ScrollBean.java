package com.tormenix.app.bean;

import java.io.Serializable;

/**
 * One line of the scrolling reward ticker on the home page: who earned a reward and how much.
 */
public class ScrollBean implements Serializable {

    private String show_user_id;//用户编号
    private String reward_fee;//赏金

    public String getShow_user_id() {
        return show_user_id;
    }

    public void setShow_user_id(String show_user_id) {
        this.show_user_id = show_user_id;
    }

    public String getReward_fee() {
        return reward_fee;
    }

    public void setReward_fee(String reward_fee) {
        this.reward_fee = reward_fee;
    }
}
