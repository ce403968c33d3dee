package com.tormenix.server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Server stand-in routes for the publisher's review of submitted work: the submissions waiting
 * for review, all of a reward's submission records, and the verdict (pass, reject, report) on one
 * ("user_task" rows of TaskApi, of a "reward" of PublishApi). Passing pays the worker's task wallet
 * the reward's unit price from the money the reward holds (prepaid_fee); a report is also stored
 * in table "report" {id, task_id, user_task_id, user_id (reporter), reported_type, fail_desc,
 * fail_img_uri, create_date}.
 */
class ReviewApi {

    static void register(ApiServer s) {
        s.route("api/task/TaskSubmitList", c -> ApiServer.page(c, records(s, c, "task_submit")));
        s.route("api/task/taskList", c -> ApiServer.page(c, records(s, c, null)));
        s.route("api/task/passApply", c -> {
            JSONObject me = c.me();
            JSONObject task = s.data.findOne("user_task", "id", c.p("id"));
            if (task == null) {
                throw new ApiServer.Refused("任务不存在");
            }
            JSONObject reward = TaskApi.reward(s, task.getString("task_id"));
            if (!me.getString("id").equals(reward.getString("user_id"))) {
                throw new ApiServer.Refused("无权审核该任务");
            } else if (!"task_submit".equals(task.getString("user_task_status_id"))) {
                throw new ApiServer.Refused("该任务已审核");
            }
            String status = c.p("status_id");
            if ("task_complete".equals(status)) {
                double price = reward.getDoubleValue("unit_price");
                if (reward.getDoubleValue("prepaid_fee") < price - 0.001) {
                    throw new ApiServer.Refused("悬赏余额不足");
                }
                reward.put("prepaid_fee", ApiServer.money(reward.getDoubleValue("prepaid_fee") - price));
                s.move(s.data.findOne("user", "id", task.getString("user_id")), "task_wallet",
                        reward.getDoubleValue("unit_price_do"), "悬赏佣金：" + reward.getString("task_title"));
                reward.put("been_num", String.valueOf(reward.getIntValue("been_num") + 1));
                reward.put("complete_num", String.valueOf(reward.getIntValue("complete_num") + 1));
                task.put("complete_date", ApiServer.now());
            } else if ("task_do_fail".equals(status)) {
                task.put("failCount", task.getIntValue("failCount") + 1);
                reward.put("fail_num", String.valueOf(reward.getIntValue("fail_num") + 1));
            } else if ("task_do_reported".equals(status)) {
                task.put("reported_type", c.p("reported_type"));
                JSONObject report = new JSONObject(true);
                report.put("id", s.newId());
                report.put("task_id", reward.getString("id"));
                report.put("user_task_id", task.getString("id"));
                report.put("user_id", me.getString("id"));
                report.put("reported_type", c.p("reported_type"));
                report.put("fail_desc", c.p("fail_desc"));
                report.put("fail_img_uri", c.p("fail_img_uri"));
                report.put("create_date", ApiServer.now());
                s.data.add("report", report);
            } else {
                throw new ApiServer.Refused("参数错误");
            }
            task.put("user_task_status_id", status);
            task.put("fail_desc", c.p("fail_desc"));
            task.put("fail_img_uri", c.p("fail_img_uri"));
            return ApiServer.ok("task_complete".equals(status) ? "审核通过" : "task_do_fail".equals(status) ? "已审核不通过" : "举报成功", null);
        });
    }

    /**
     * The submissions of the caller's reward named by "task_id" (all, or those in the status) in
     * XSTaskBean's shape, audit_end_date being when the work was submitted.
     */
    private static List<JSONObject> records(ApiServer s, ApiServer.Call c, String status) {
        JSONObject me = c.me();
        JSONObject reward = TaskApi.reward(s, c.p("task_id"));
        if (!me.getString("id").equals(reward.getString("user_id"))) {
            throw new ApiServer.Refused("无权查看该悬赏");
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject t : s.data.where("user_task", t -> reward.getString("id").equals(t.getString("task_id"))
                && (status == null || status.equals(t.getString("user_task_status_id"))))) {
            JSONObject row = new JSONObject(true);
            row.putAll(t);
            row.remove("steps");
            row.put("audit_end_date", t.getString("submit_date"));
            rows.add(row);
        }
        return rows;
    }
}
