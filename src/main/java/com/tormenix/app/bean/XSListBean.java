/*
 * Holds one task record as plain mutable state, with a matching getter and setter for each field
 * and no validation, conversion or cross-field checks between them. Counts, prices, dates and
 * flags are all kept as strings, while the task id and the high-price marker are ints. The fresh
 * list nests further DingDianBean records inside the task. Serializable lets the whole object
 * graph travel through Java serialization, so the nested list goes along with the task.
 */
package com.tormenix.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing an XSListBean also serializes fresh, so it succeeds only when the list
 * implementation and every DingDianBean in it are serializable; otherwise writeObject throws
 * NotSerializableException.
 */
public class XSListBean implements Serializable {

    /**
     * Stays null until setFresh is called, so code that iterates it must check for null first.
     */
    private List<DingDianBean> fresh;//更新
    /**
     * Numeric values such as this one are held as text, so arithmetic needs parsing first; for
     * example "12" must become 12 through Integer.parseInt, and a null or non-numeric string makes
     * that call throw NumberFormatException.
     */
    private String  enroll_num;//报名数
    private String  fail_num;//失败数
    private String  view_times;//浏览数
    private String audit_task_desc;//认领要求
    private String prepaid_fee;//预付款
    /**
     * Flags are strings rather than booleans, so a test has to compare against the exact text
     * whoever fills the bean uses, and a flag that was never set reads as null.
     */
    private String is_topPage;//是否置顶
    private String   is_top;
    private String is_hall;//是否加入投稿大厅
    private String is_topline;//是否头条
    private String is_topPageFront;//前台是否头条
    private String auth_num;//签约数
    /**
     * A primitive int, so a bean that never had setId called reports 0, which cannot be told apart
     * from an explicit id of 0.
     */
    private int id;//任务ID
    private String task_title;//任务名称
    private String task_app_name;//APP名称
    private String task_desc;//任务描述
    private String audit_time;//审核时间
    private String many_times;//采集数
    private String qrcode_img_uri;//二维码URL
    private String http_uri;//URL
    private String collect_info;//采集要求
    /**
     * Keeping the price as text preserves the decimal exactly as supplied; new BigDecimal("0.1")
     * keeps that value exactly, whereas Double.parseDouble("0.1") yields the nearest binary
     * double, which is not exactly 0.1.
     */
    private String unit_price;//单价
    private String quota;//定额
    /**
     * No date format is enforced here, so comparing or counting down to this value requires
     * parsing it with the format its producer uses.
     */
    private String end_date;//过期时间
    private String cate_id;//分类ID
    private String create_date;//创建时间
    private String create_user_id;//创建人ID
    private String been_num;//已做数量
    private String left_num;//未做数量
    private String allowance;//津贴
    private String unit_price_do;//单价处理
    private String comment_times;//评论次数
    private String app_choose;//投稿平台
    /**
     * Also a primitive int, defaulting to 0 when the setter is never called.
     */
    private int if_high;//高价任务

    private String task_status_id;//任务状态
    private String user_id;//用户ID
    private String order_id;//订单ID
    private String count_down;//倒计时

    public List<DingDianBean> getFresh() {
        return fresh;
    }

    /**
     * Stores the caller's list reference rather than a copy, so later changes made to that list
     * through either side are visible in both.
     */
    public void setFresh(List<DingDianBean> fresh) {
        this.fresh = fresh;
    }

    public String getEnroll_num() {
        return enroll_num;
    }

    public void setEnroll_num(String enroll_num) {
        this.enroll_num = enroll_num;
    }

    public String getFail_num() {
        return fail_num;
    }

    public void setFail_num(String fail_num) {
        this.fail_num = fail_num;
    }

    public String getView_times() {
        return view_times;
    }

    public void setView_times(String view_times) {
        this.view_times = view_times;
    }

    public String getAudit_task_desc() {
        return audit_task_desc;
    }

    public void setAudit_task_desc(String audit_task_desc) {
        this.audit_task_desc = audit_task_desc;
    }

    public String getPrepaid_fee() {
        return prepaid_fee;
    }

    public void setPrepaid_fee(String prepaid_fee) {
        this.prepaid_fee = prepaid_fee;
    }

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

    public String getAuth_num() {
        return auth_num;
    }

    public void setAuth_num(String auth_num) {
        this.auth_num = auth_num;
    }

    public int getId() {
        return id;
    }

    /**
     * Accepts any int, including zero and negatives, without a check.
     */
    public void setId(int id) {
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

    public String getApp_choose() {
        return app_choose;
    }

    public void setApp_choose(String app_choose) {
        this.app_choose = app_choose;
    }

    public String getTask_desc() {
        return task_desc;
    }

    public void setTask_desc(String task_desc) {
        this.task_desc = task_desc;
    }

    public String getAudit_time() {
        return audit_time;
    }

    public void setAudit_time(String audit_time) {
        this.audit_time = audit_time;
    }

    public String getMany_times() {
        return many_times;
    }

    public void setMany_times(String many_times) {
        this.many_times = many_times;
    }

    public String getQrcode_img_uri() {
        return qrcode_img_uri;
    }

    public void setQrcode_img_uri(String qrcode_img_uri) {
        this.qrcode_img_uri = qrcode_img_uri;
    }

    public String getHttp_uri() {
        return http_uri;
    }

    public void setHttp_uri(String http_uri) {
        this.http_uri = http_uri;
    }

    public String getCollect_info() {
        return collect_info;
    }

    public void setCollect_info(String collect_info) {
        this.collect_info = collect_info;
    }

    public String getUnit_price() {
        return unit_price;
    }

    public void setUnit_price(String unit_price) {
        this.unit_price = unit_price;
    }

    public String getQuota() {
        return quota;
    }

    public void setQuota(String quota) {
        this.quota = quota;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public String getCate_id() {
        return cate_id;
    }

    public void setCate_id(String cate_id) {
        this.cate_id = cate_id;
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public String getCreate_user_id() {
        return create_user_id;
    }

    public void setCreate_user_id(String create_user_id) {
        this.create_user_id = create_user_id;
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

    public String getComment_times() {
        return comment_times;
    }

    public void setComment_times(String comment_times) {
        this.comment_times = comment_times;
    }

    public int getIf_high() {
        return if_high;
    }

    public void setIf_high(int if_high) {
        this.if_high = if_high;
    }

    public String getTask_status_id() {
        return task_status_id;
    }

    public void setTask_status_id(String task_status_id) {
        this.task_status_id = task_status_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getCount_down() {
        return count_down;
    }

    /**
     * Stores the value as given; nothing in this class updates it over time, so any ticking down
     * must be done by the caller.
     */
    public void setCount_down(String count_down) {
        this.count_down = count_down;
    }
}
