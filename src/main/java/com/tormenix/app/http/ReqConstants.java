/*
 * Holds the server base address and the relative request paths the app sends, as public static
 * final strings with no instance state. Callers pass one of these paths to the request layer;
 * FansSortFragment, for example, hands FANS_SORT to RequestManager.requestAsyn. BASE_URL has no
 * trailing slash, and every path except SHARE begins with "api/" rather than a slash. SHARE begins
 * with "/" and ends with "invite_code=", so any text appended to it becomes that query parameter's
 * value. The Chinese comments above the constants label what each endpoint is for.
 */
package com.tormenix.app.http;

/**
 * @Description: requestURL
 */
public class ReqConstants {
    // 服务器地址
    public static final String BASE_URL = "http://api.server.example";

    /**
     * This is a relative path with no leading slash, and BASE_URL has no trailing slash. Joining
     * the two by plain string concatenation would therefore put no separator between them, so the
     * code that builds the full address decides how they are combined.
     */
    public static final String GET_BANNERS = "api/index/get_banners";
    /**
     * Like every constant here, this is a compile-time constant String, which Java copies into
     * each class that reads it. Changing its value therefore takes effect only in classes
     * recompiled against the new one.
     */
    public static final String SEND_MSG = "api/index/send_msg";
    /**
     * Path segments are kept exactly as written, and the case of a segment varies between groups:
     * "api/Reward/" and "api/reward/", "api/ListInfo/" and "api/listInfo/", "api/Coupon/" and
     * "api/coupon/", "api/Bankcard/" and "api/bankcard/". Each constant's string is sent as it
     * stands, so changing a letter's case changes the request.
     */
    public static final String REGISTER = "api/index/register";
    /**
     * Some names differ by one letter and point to different paths. TASK_LIST is
     * "api/ListInfo/taskList" while TASK_LISTS is "api/task/userTaskList", and TASK_NUM differs
     * from GET_TASK_NUM, which ends in "getTaskNumNew". Check the value, not just the name, when
     * picking one.
     */
    public static final String LOGIN = "api/index/login";
    /**
     * The last entry under "api/index/". This group uses snake_case segments such as
     * forget_password, while most later groups use camelCase such as checkAddRewardCondition;
     * unread_count under "api/user/" is another snake_case segment. The segments must match the
     * server's spelling character for character.
     */
    public static final String FORGET_PASSWORD = "api/index/forget_password";
    //获取所有参数
    public static final String SYSTEM_DATA = "api/index/getSys";

    //发布悬赏记录检测
    public static final String CHECKADDREWARDCONDITION = "api/reward/checkAddRewardCondition";
    //发布悬赏
    public static final String PUBLISH = "api/reward/releaseReward";
    //发布悬赏(新)
    public static final String PUBLISH_TASK = "api/reward/publishTask";
    //推广分类
    public static final String CATE = "api/Reward/rewardCate";
    //任务详情
    public static final String TASK_INFO = "api/ListInfo/taskInfo";
    //悬赏任务(主页)
    public static final String MAIN_TASK_LIST = "api/ListInfo/rewardList";
    //文章
    public static final String ARTICLE = "api/article/typeArt";
    //版本
    public static final String VERSION = "api/article/get_version";

    //上传
    public static final String UPLOAD = "api/Ft/upload_one";

    //用户信息
    public static final String USER_INFO = "api/user/getUserInfo";

    //顶置
    public static final String TOP = "api/Reward/addTaskSet";
    //举报任务
    public static final String XS_REMOTE = "api/Reward/reportTask";
    //重新编辑
    public static final String EDIT_REWARD = "api/reward/editReward";
    //复制悬赏
    public static final String COPY_XS = "api/reward/copyReward";

    //我的悬赏(任务列表)
    public static final String MY_XS = "api/reward/myReward";
    //我的悬赏(任务列表默认)
    public static final String MY_XS_LIST = "api/task/taskList";
    //我的悬赏(任务列表待审核)
    public static final String MY_XS_LIST_DAISHENHE = "api/task/TaskSubmitList";
    //我的悬赏(悬赏列表)
    public static final String MY_XS_TASK_INFO = "api/task/userTaskInfo";
    //我的悬赏(悬赏任务列表)
    public static final String PRICE_USER_TASK_LIST = "api/reward/userTaskList";
    //恢复悬赏申请
    public static final String XS_RECOVERY_APPLY = "api/reward/applyMore";
    //暂停悬赏
    public static final String XS_RESUME = "api/reward/inTask";


    //通知列表
    public static final String NEWS_INFO = "api/user/newsInfo";
    //今日悬赏提交任务
    public static final String TODAY_COUNT = "api/reward/todayCount";
    //文章列表
    public static final String NOTICE_LIST = "api/article/noticeList";
    //服务协议、找回密码协议、帮助中心、任务须知、关于我们
    public static final String NOTICE_USEART = "api/article/useArt";
    //关注的任务
    public static final String XS_ATTENTION_LIST = "api/user/followList";
    //关注与取消关注
    public static final String XS_ATTENTION = "api/user/followUser";
    //我的悬赏评价
    public static final String XS_COMMENT_LIST = "api/task/taskCommentList";
    //我的悬赏回复评价
    public static final String XS_COMMENT_REPLAY = "api/task/taskCommentInfo";
    //我的悬赏评价
    public static final String XS_COMMENT = "api/task/topicTask";
    //我的悬赏加任务
    public static final String TASK_ADD = "api/task/addTask";
    //我的悬赏加天数
    public static final String TASK_ADD_DAY = "api/task/taskAddDay";
    //我的悬赏取消
    public static final String TASK_CANCEL = "api/task/updateTask";
    //我的悬赏删除
    public static final String DELETE_TASK = "api/reward/deleteTask";

    //提现
    public static final String TIXIAN = "api/wallet/putForward";
    //充值
    public static final String RECHARGE = "api/wallet/recharge";

    //我的钱包
    public static final String MY_WALLET = "api/user/myWallet";
    //我的钱包(ALL)
    public static final String DETAILS_TUIGUANG = "api/wallet/spreadWalletList";
    //我的钱包(发布的任务)
    public static final String DETAILS_RENWU = "api/wallet/taskWalletList";
    //我的钱包(红包)
    public static final String DETAILS_HONGBAO = "api/wallet/couponWalletList";
    //我的钱包(提现,转账)
    public static final String DETAILS_FENHONG = "api/wallet/optionWalletList";
    //我的钱包(充值)
    public static final String DETAILS_CHONGTI = "api/wallet/rechargeWalletList";

    //转账到任务钱包
    public static final String TRANS_WALLET = "api/wallet/transferWallet";

    //可领取的红包列表
    public static final String READ_PACKET = "api/Coupon/couponList";
    //领取红包
    public static final String GET_READ_PACKET = "api/Coupon/receiveCoupon";
    //已领取的红包列表
    public static final String GET_READ_PACKET_LIST = "api/coupon/receiveCouponList";
    //可领取的系统红包
    public static final String RED_PACKET_INFO = "api/coupon/couponInfo";
    //预领取系统红包
    public static final String SYS_READ_PACKET = "api/coupon/receiveAppCoupon";
    //发红包
    public static final String SEND_RED_PACK = "api/coupon/sendTaskCoupon";

    //重设密码
    public static final String SETTING_PWD = "api/setting/modify_password";

    //意见反馈
    public static final String FEEDBACK = "api/setting/takeAdvise";

    //验证原手机号
    public static final String CHECK_OLD_MOBILE = "api/setting/checkCaptcha";
    //更换新手机号
    public static final String CHECK_NEW_MOBILE = "api/setting/updatePhone";

    //修改昵称
    public static final String EDIT_NICKNAME = "api/user/updateUserName";

    //实名认证
    public static final String REAL_AUTH = "api/user/realAuth";
    //实名认证(返回)
    public static final String USER_AUTH_INFO = "api/user/userAuthInfo";

    //休息公告
    public static final String RIGHT_TOP = "api/listInfo/rightTop";

    //积分
    public static final String USER_SCORE = "api/user/userScore";
    //月度奖励
    public static final String MONTH_REWARD = "api/user/monthReward";
    //邀请记录
    public static final String FANS_INVITE = "api/user/myFun";
    //排行
    public static final String FANS_SORT = "api/user/inviteList";
    //分享
    public static final String SHARE = "/home/login/register?invite_code=";
    //未读消息数量
    public static final String UNREAD_COUNT = "api/user/unread_count";
    //是否关注
    public static final String CHECK_ATTENTION = "api/user/checkUserFollowNot";
    //消息列表
    public static final String XS_MESSAGE_LIST = "api/user/newsList";
    //删除消息列表
    public static final String NEWS_DEL = "api/user/delNews";
    //新手任务列表
    public static final String TASK_LISTS = "api/task/userTaskList";
    //获取抢单数量
    public static final String GET_TASK_NUM = "api/task/getTaskNumNew";
    //提交任务
    public static final String TASK_SUBMIT = "api/task/submitTask";
    //进行中(取消任务)
    public static final String STOP_TASK = "api/task/stopTask";
    //进行中(放弃任务)
    public static final String REFUNDFEE = "api/task/refundFee";
    //进行中(申诉)
    public static final String XS_MESSAGE = "api/task/sendNews";
    //进行中(重新再审)
    public static final String TASK_RECHECK = "api/task/applyTaskMore";
    //新手任务删除
    public static final String TASK_DEL = "api/task/userDelTask";
    //接单同意协议
    public static final String AGREE_RULE = "api/user/agreeRule";
    //任务流
    public static final String TASK_LIST = "api/ListInfo/taskList";

    //查询支付密码
    public static final String CHECK_PWD = "api/order/checkPayPwd";

    //服务费比例
    public static final String SERVICEFEE = "api/wallet/serviceFee";

    //添加银行卡
    public static final String ADD_BANK = "api/bankcard/add";

    //银行卡列表
    public static final String BANK_LIST = "api/Bankcard/bankList";
    //我的银行卡
    public static final String MY_BANK = "api/bankcard/index";

    //通过申请
    public static final String PASS_APPLY = "api/task/passApply";

    //置顶下单
    public static final String ADD_PRICE = "api/task/addPriceOrder";
    //刷新下单
    public static final String ADD_DINGDIAN = "api/reward/refresh";
    //校验订单
    public static final String PAY_ORDER = "api/order/checkOrder";

    //任务数量
    public static final String TASK_NUM = "api/task/getTaskNum";

    //任务审核
    public static final String DO_AUDIT_REWARD = "api/user/doAuditReward";

    //续时下单
    public static final String ADD_MEN = "api/task/addMenOrder";

    //悬赏审核
    public static final String DO_TASK_REWARD = "api/user/doTaskReward";

    //暂停任务
    public static final String PAUSETASK = "api/task/pauseTask";

}
