/*
 * Carries two score values and a price ceiling as Strings with plain accessors, so callers must
 * parse them and handle null before comparing any fee against max_fee.
 */
package com.tormenix.app.bean;

import java.io.Serializable;

/**
 * @功能: 用户积分
 * @项目名称: 闲赚宝
 */
public class UserScoreBean implements Serializable {
    private String employee_score;//等猴子接任分数
    private String employer_score;//等人接任务得分
    private String max_fee;//自定义价格上限

    public String getEmployee_score() {
        return employee_score;
    }

    public void setEmployee_score(String employee_score) {
        this.employee_score = employee_score;
    }

    public String getEmployer_score() {
        return employer_score;
    }

    public void setEmployer_score(String employer_score) {
        this.employer_score = employer_score;
    }

    public String getMax_fee() {
        return max_fee;
    }

    public void setMax_fee(String max_fee) {
        this.max_fee = max_fee;
    }
}
