/*
 * Holds one task entry as plain mutable fields, each with a getter and setter and no other logic,
 * so every value is kept exactly as it was set. Identifiers, counts, dates and the countdown are
 * all Strings, so callers must parse them. Every String field starts as null, while failCount and
 * follow are primitives that default to 0 and false. The class is Serializable but declares no
 * serialVersionUID, so the runtime derives one from the class shape; adding, removing or retyping
 * a field makes earlier serialized copies unreadable.
 */
package com.tormenix.app.bean;

import java.io.Serializable;

public class TaskBean implements Serializable {
    private String user_id;
    private String task_id;
    /**
     * Stored apart from id and task_id; the three identifiers are set independently, and nothing
     * here keeps them consistent.
     */
    private String user_task_status_id;//中间任务id
    private String create_date;
    /**
     * Primitive boolean, so its getter is isFollow rather than getFollow, following Java bean
     * naming.
     */
    private boolean follow;

    private String left_num;
    private String count_down;
    private String reward_user_id;
    private String show_user_id;

    /**
     * Primitive int, so it reads 0 when never set, unlike the String counters, which read null.
     */
    private int failCount;
    private String fail_desc;
    private String many_times;

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public String getTask_app_name() {
        return task_app_name;
    }

    public void setTask_app_name(String task_app_name) {
        this.task_app_name = task_app_name;
    }

    private String task_app_name;

    public String getFail_desc() {
        return fail_desc;
    }

    public void setFail_desc(String fail_desc) {
        this.fail_desc = fail_desc;
    }

    public String getMany_times() {
        return many_times;
    }

    public void setMany_times(String many_times) {
        this.many_times = many_times;
    }

    public int getFailCount() {
        return failCount;
    }

    public void setFailCount(int failCount) {
        this.failCount = failCount;
    }




    public String getReward_user_id() {
        return reward_user_id;
    }

    public void setReward_user_id(String reward_user_id) {
        this.reward_user_id = reward_user_id;
    }

    public String getCount_down() {
        return count_down;
    }

    public void setCount_down(String count_down) {
        this.count_down = count_down;
    }

    public String getLeft_num() {
        return left_num;
    }

    public void setLeft_num(String left_num) {
        this.left_num = left_num;
    }


    /**
     * Separate from task_id and user_task_status_id; each has its own setter, and none is copied
     * into another.
     */
    private String id;//接单任务id
    private String task_title;



    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getTask_id() {
        return task_id;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public String getUser_task_status_id() {
        return user_task_status_id;
    }

    public void setUser_task_status_id(String user_task_status_id) {
        this.user_task_status_id = user_task_status_id;
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public String getTask_title() {
        return task_title;
    }

    public void setTask_title(String task_title) {
        this.task_title = task_title;
    }

    public String getShow_user_id() {
        return show_user_id;
    }

    public void setShow_user_id(String show_user_id) {
        this.show_user_id = show_user_id;
    }
}
