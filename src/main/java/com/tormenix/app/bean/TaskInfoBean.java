/*
 * Groups the data for a single task view: an Info with the task's own attributes, a list of Step
 * entries, a Baoming enrollment record, a UserInfoBean, an Other block of counters and placement
 * flags, and a few summary counts. Info, Step, Baoming and Other are non-static inner classes, so
 * each instance carries a hidden reference to a TaskInfoBean and must be created through one, for
 * example outer.new Info(). Because the outer class is Serializable, serializing any inner
 * instance also writes its enclosing TaskInfoBean and everything that bean holds. No accessor
 * copies or checks its argument, so a list passed to a setter stays shared with the caller.
 */
package com.tormenix.app.bean;

import java.io.Serializable;
import java.util.List;

public class TaskInfoBean implements Serializable {
    /**
     * Null until setInfo runs, and getInfo creates nothing lazily, so callers that read nested
     * task values must check it first.
     */
    private Info info;
    /**
     * Steps are kept in the order the setter received them; nothing here sorts or deduplicates
     * them by task_step_num.
     */
    private List<Step> desc;
    /**
     * Enrollment details for this task; the Baoming keeps its id and countDown as ints rather than
     * the Strings used elsewhere.
     */
    private Baoming checkEnroll;
    /**
     * A reference to a separate UserInfoBean; the setter does not copy the user, so later changes
     * to that object show up here.
     */
    private UserInfoBean userInfo;
    /**
     * Primitive, so it reads 0 both when never set and when the count really is zero; the bean
     * cannot tell those two cases apart.
     */
    private int lastSubmitCount;//24小时内提交审核的任务数量
    /**
     * These three counts are Strings, so they must be parsed before any arithmetic and may be
     * null; nothing here relates them to one another.
     */
    private String countTask;
    private String userTaskPass;
    private String userTaskFail;
    /**
     * Counters and placement flags live in the Other inner class rather than on Info.
     */
    private Other other;

    public int getLastSubmitCount() {
        return lastSubmitCount;
    }

    public void setLastSubmitCount(int lastSubmitCount) {
        this.lastSubmitCount = lastSubmitCount;
    }

    public String getUserTaskPass() {
        return userTaskPass;
    }

    public void setUserTaskPass(String userTaskPass) {
        this.userTaskPass = userTaskPass;
    }

    public String getUserTaskFail() {
        return userTaskFail;
    }

    public void setUserTaskFail(String userTaskFail) {
        this.userTaskFail = userTaskFail;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public Other getOther() {
        return other;
    }

    public void setOther(Other other) {
        this.other = other;
    }

    public String getCountTask() {
        return countTask;
    }

    public void setCountTask(String countTask) {
        this.countTask = countTask;
    }

    public Baoming getCheckEnroll() {
        return checkEnroll;
    }

    public void setCheckEnroll(Baoming checkEnroll) {
        this.checkEnroll = checkEnroll;
    }

    public Info getInfo() {
        return info;
    }

    public void setInfo(Info info) {
        this.info = info;
    }

    /**
     * Returns the stored list itself, not a copy, so edits made through the result change this
     * bean.
     */
    public List<Step> getDesc() {
        return desc;
    }

    /**
     * Stores the given list without copying it, so the caller and this bean then share it.
     */
    public void setDesc(List<Step> desc) {
        this.desc = desc;
    }

    /**
     * Every counter and is_ flag here is a String, so flags are compared as text and counters must
     * be parsed before use; all of them read null when unset.
     */
    public class Other implements Serializable{
        private String enroll_num;
        private String complete_num;
        private String fail_num;
        private String auth_num;
        private String is_top;
        private String is_topPage;
        private String is_topPageFront;
        private String is_hall;
        private String is_topline;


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

        public String getComplete_num() {
            return complete_num;
        }

        public void setComplete_num(String complete_num) {
            this.complete_num = complete_num;
        }

        public String getFail_num() {
            return fail_num;
        }

        public void setFail_num(String fail_num) {
            this.fail_num = fail_num;
        }

        public String getEnroll_num() {
            return enroll_num;
        }

        public void setEnroll_num(String enroll_num) {
            this.enroll_num = enroll_num;
        }

        public String getAuth_num() {
            return auth_num;
        }

        public void setAuth_num(String auth_num) {
            this.auth_num = auth_num;
        }


    }

    /**
     * Task definition and publishing details. if_high is the only primitive field and reads 0 when
     * unset, qrcode_img_uri is the only list, and every other field is a String that reads null.
     */
    public class Info implements Serializable {
        private String order_id;
        private String id;
        private String task_title;
        private String task_app_name;
        private String app_choose;
        private String task_desc;
        private String cate_id;
        private String unit_price;
        private String quota;
        private String audit_time;
        private String many_times;// 是否允许重复做,1=是,2=否
        /**
         * The setter keeps the caller's list reference, so later changes to that list appear
         * through getQrcode_img_uri.
         */
        private List<String> qrcode_img_uri;
        private String http_uri;
        private String end_date;
        private String collect_info;//收集信息, 1=微信名, 2=手机号
        private String create_date;
        private String create_user_id;
        /**
         * been_num, left_num and quota are separate Strings; nothing here keeps them consistent,
         * so a caller that compares them must parse each one.
         */
        private String been_num;
        private String left_num;
        private String allowance;
        /**
         * Stored independently of unit_price and allowance; no price in this class is computed
         * from another.
         */
        private String unit_price_do;
        private String user_id;//发布任务用户id
        private String comment_times;//每个号可发表评论次数
        private int if_high;//是否高佣
        private String task_status_id;// 任务状态id, 7=任务通过,9=管理员操作任务下线,-7=放弃任务,-13=任务失败
        private String cate_name;
        /**
         * code_dec and collect_info_dec are plain Strings set apart from collect_info, so updating
         * collect_info leaves its description unchanged.
         */
        private String code_dec;
        private String collect_info_dec;

        public String getCollect_info_dec() {
            return collect_info_dec;
        }

        public void setCollect_info_dec(String collect_info_dec) {
            this.collect_info_dec = collect_info_dec;
        }

        public String getCode_dec() {
            return code_dec;
        }

        public void setCode_dec(String code_dec) {
            this.code_dec = code_dec;
        }

        public String getCate_name() {
            return cate_name;
        }

        public void setCate_name(String cate_name) {
            this.cate_name = cate_name;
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

        public List<String> getQrcode_img_uri() {
            return qrcode_img_uri;
        }

        public void setQrcode_img_uri(List<String> qrcode_img_uri) {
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

        /**
         * Returns the raw int; because 0 is also the unset value, a caller treating it as a flag
         * cannot tell an unset value from an explicit 0.
         */
        public int getIf_high() {
            return if_high;
        }

        public void setIf_high(int if_high) {
            this.if_high = if_high;
        }

        /**
         * Status codes are kept as text, so a caller checks them by string comparison, for example
         * "7".equals(getTask_status_id()), which also stays false when the value is null.
         */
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
    }

    /**
     * One entry of the desc list; img and step_img_uri are separate fields, so filling one leaves
     * the other null.
     */
    public class Step implements Serializable {

        private String id;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        private String img;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTask_id() {
            return task_id;
        }

        public void setTask_id(String task_id) {
            this.task_id = task_id;
        }

        public String getTask_step_num() {
            return task_step_num;
        }

        public void setTask_step_num(String task_step_num) {
            this.task_step_num = task_step_num;
        }

        public String getStep_img_uri() {
            return step_img_uri;
        }

        public void setStep_img_uri(String step_img_uri) {
            this.step_img_uri = step_img_uri;
        }

        public String getStep_desc() {
            return step_desc;
        }

        public void setStep_desc(String step_desc) {
            this.step_desc = step_desc;
        }

        /**
         * Returns the raw int with no mapping to a boolean; an unset step reads 0.
         */
        public int getIs_screenshot() {
            return is_screenshot;
        }

        public void setIs_screenshot(int is_screenshot) {
            this.is_screenshot = is_screenshot;
        }

        private String task_id;
        private String task_step_num;//任务步骤
        private String step_img_uri;//步骤图片数组
        private String step_desc;//步骤说明
        private int is_screenshot;//是否必须截图


    }

    /**
     * Enrollment record; id and countDown are ints that read 0 when unset, while
     * user_task_status_id is a String that reads null.
     */
    public class Baoming implements Serializable {
        private String user_task_status_id;//中间任务id

        public String getUser_task_status_id() {
            return user_task_status_id;
        }

        public void setUser_task_status_id(String user_task_status_id) {
            this.user_task_status_id = user_task_status_id;
        }

        /**
         * Returns an int id, unlike the String ids used by Info and Step, so comparing it with
         * those needs a conversion, for example String.valueOf(getId()).
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getCountDown() {
            return countDown;
        }

        public void setCountDown(int countDown) {
            this.countDown = countDown;
        }

        private int id;

        /**
         * A plain int that this class never decrements, so any counting down or expiry check must
         * happen in the caller.
         */
        private int countDown;


    }
}
