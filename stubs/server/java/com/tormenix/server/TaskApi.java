/*
 * Registers the worker-side routes on the ApiServer, all reading and changing rows kept in s.data,
 * and seeds the "cate" table with CATES (ids 1 to 7) on each call to register. An enrolment moves
 * from apply_pass (enrol) to task_submit (submit), and a failed one can be resubmitted by
 * applyTaskMore until failCount reaches 3. Places on a reward are counted in left_num: enrol takes
 * one, while drop and userDelTask on a failed enrolment give one back. No timer runs: expire is
 * called from taskInfo, pauseTask and userTaskList, and only there is an apply_pass enrolment
 * older than SUBMIT_SECONDS removed and its place returned.
 */
package com.tormenix.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Server stand-in routes for the worker's side: the task hall, enrolling, submitting, my taken tasks,
 * follows, messages and comments. Tables it owns (others read them and may move status fields):
 * - "user_task": a worker's enrolment of a reward {id, user_id, show_user_id, username, task_id,
 *   reward_user_id, task_title, task_app_name, user_task_status_id (apply_pass, task_submit,
 *   task_complete, task_do_fail, task_do_reported), user_task_desc, steps [{task_step_num,
 *   step_img_uri}], create_date (enrolled), submit_date, first_submit_date, submit_times, failCount
 *   (int), fail_desc, fail_img_uri, complete_date, user_del}. An enrolment holds one of the reward's
 *   places (left_num) until it is cancelled, runs out of time, or a failed one is deleted. A review
 *   passing it sets task_complete and complete_date; rejecting it sets task_do_fail, fail_desc,
 *   fail_img_uri and failCount + 1.
 * - "news": messages (MessageBean) {id, user_id (sender), username, to_user_id, task_id, task_name,
 *   news_content, create_date, is_read ("0" until the receiver opens it)}.
 * - "comment": comments on a reward (CommentBean) {id, task_id, user_id, username, parent_id (blank
 *   for a comment, else the comment replied to), comment_content, create_date, comment_times}.
 * - "follow": {id, user_id, to_user_id, to_username, create_date} (AttentionBean).
 * - "cate": the reward categories (CateBean) {id, cate_name}.
 * - "reward_report": a worker's report of a reward {id, task_id, user_id, fail_desc, fail_img_uri,
 *   create_date}, for the platform to handle.
 */
public class TaskApi {
    /** Seconds after enrolling before screenshots may be uploaded and submitted. */
    static final int WORK_SECONDS = 60;
    /** Seconds after enrolling within which the work must be submitted. */
    public static final int SUBMIT_SECONDS = 2 * 3600;
    /** The categories, ids from 1; 4 is the one TaskDoActivity warns about (investment), 6 the long one. */
    static final String[] CATES = {"注册", "关注", "下载", "投资理财", "电商", "长期", "其他"};

    static void register(ApiServer s) {
        for (int k = 0; k < CATES.length; k++) {
            JSONObject cate = new JSONObject(true);
            cate.put("id", k + 1);
            cate.put("cate_name", CATES[k]);
            s.data.table("cate").add(cate);
        }
        s.route("api/Reward/rewardCate", c -> ApiServer.page(c, s.data.table("cate")));
        s.route("api/ListInfo/taskList", c -> {
            // type: a category id (0 all); cate: the hall's toggles 1 简单 (two steps at most),
            // 2 高价 (dearest first), 3 最新, 4 热门 (most paid first), 5 快审 (reviewed within a day),
            // 6 可多次, 7 推荐 (promoted); uid: the publisher.
            int type = c.i("type", 0);
            int cate = c.i("cate", 0);
            List<JSONObject> rows = s.data.where("reward", r -> "task_ok".equals(r.getString("task_status_id"))
                    && r.getIntValue("left_num") > 0
                    && (type == 0 || String.valueOf(type).equals(r.getString("cate_id")))
                    && (c.p("uid").isEmpty() || c.p("uid").equals(r.getString("user_id")))
                    && (cate != 1 || r.getJSONArray("desc").size() <= 2)
                    && (cate != 5 || r.getIntValue("audit_time") <= 1)
                    && (cate != 6 || "do_more".equals(r.getString("many_times")))
                    && (cate != 7 || promoted(r)));
            if (cate == 2) {
                rows.sort(Comparator.comparingDouble((JSONObject r) -> -r.getDoubleValue("unit_price_do")));
            } else if (cate == 3) {
                rows.sort(Comparator.comparingLong((JSONObject r) -> -r.getLongValue("create_date")));
            } else if (cate == 4) {
                rows.sort(Comparator.comparingInt((JSONObject r) -> -r.getIntValue("been_num")));
            }
            return ApiServer.page(c, rows);
        });
        s.route("api/reward/publishTask", c -> ApiServer.page(c, s.data.where("reward",
                r -> "task_ok".equals(r.getString("task_status_id")) && c.p("uid").equals(r.getString("user_id")))));
        s.route("api/ListInfo/taskInfo", c -> {
            JSONObject reward = reward(s, c.p("id"));
            JSONObject mine = latest(s, c.p("uid"), reward.getString("id"));
            if (expire(s, mine)) {
                mine = latest(s, c.p("uid"), reward.getString("id"));
            }
            JSONObject info = new JSONObject(true);
            info.put("info", reward);
            info.put("desc", steps(reward, mine));
            if (mine != null) {
                JSONObject enroll = new JSONObject(true);
                enroll.put("id", mine.getString("id"));
                enroll.put("user_task_status_id", mine.getString("user_task_status_id"));
                enroll.put("countDown", Math.max(0, mine.getLongValue("create_date") + WORK_SECONDS - secs()));
                info.put("checkEnroll", enroll);
                info.put("lastSubmitCount", Math.max(0, mine.getLongValue("create_date") + SUBMIT_SECONDS - secs()));
            }
            info.put("userInfo", HomeApi.userInfo(s, s.data.findOne("user", "id", reward.getString("user_id"))));
            info.put("countTask", String.valueOf(Math.max(0, endDate(reward) - secs())));
            info.put("userTaskPass", String.valueOf(count(s, reward, "task_complete")));
            info.put("userTaskFail", String.valueOf(count(s, reward, "task_do_fail")));
            JSONObject other = new JSONObject(true);
            for (String key : new String[]{"enroll_num", "complete_num", "fail_num"}) {
                other.put(key, reward.getString(key));
            }
            other.put("auth_num", String.valueOf(PublishApi.waiting(s, reward)));
            for (String flag : PublishApi.FLAGS) {
                other.put(flag, reward.getString(flag));
            }
            info.put("other", other);
            return ApiServer.ok(info);
        });
        s.route("api/task/pauseTask", c -> {
            if (expire(s, latest(s, c.me().getString("id"), c.p("task_id")))) {
                return ApiServer.ok("报名已超时", null);
            }
            return ApiServer.ok(null);
        });
        s.route("api/task/addTask", c -> {
            JSONObject me = c.me();
            JSONObject reward = reward(s, c.p("task_id"));
            JSONObject mine = latest(s, me.getString("id"), reward.getString("id"));
            if (!"task_ok".equals(reward.getString("task_status_id"))) {
                throw new ApiServer.Refused("该悬赏已停止");
            } else if (me.getString("id").equals(reward.getString("user_id"))) {
                throw new ApiServer.Refused("不能领取自己发布的悬赏");
            } else if (mine != null && !"task_complete".equals(mine.getString("user_task_status_id"))) {
                throw new ApiServer.Refused("您已报名该悬赏");
            } else if (mine != null && !"do_more".equals(reward.getString("many_times"))) {
                throw new ApiServer.Refused("该悬赏每人只能做一次");
            } else if (reward.getIntValue("left_num") <= 0) {
                throw new ApiServer.Refused("名额已满");
            }
            enrol(s, me, reward);
            return ApiServer.ok("报名成功", null);
        });
        s.route("api/task/submitTask", c -> {
            JSONObject task = own(s, c, "apply_pass");
            JSONObject reward = reward(s, task.getString("task_id"));
            if (task.getLongValue("create_date") + WORK_SECONDS > secs()) {
                throw new ApiServer.Refused("一分钟以上才能提交切图");
            } else if (task.getLongValue("create_date") + SUBMIT_SECONDS <= secs()) {
                throw new ApiServer.Refused("提交时间已过");
            } else if ("1".equals(reward.getString("collect_info")) && c.p("user_task_desc").trim().isEmpty()) {
                throw new ApiServer.Refused("请输入收集信息");
            }
            JSONArray shots = c.p("taskInfo").isEmpty() ? new JSONArray() : JSON.parseArray(c.p("taskInfo"));
            for (Object step : reward.getJSONArray("desc")) {
                JSONObject st = (JSONObject) step;
                if (st.getIntValue("is_screenshot") == 1 && shot(shots, st.getString("task_step_num")).isEmpty()) {
                    throw new ApiServer.Refused("请添加截图");
                }
            }
            submit(s, task, c.p("user_task_desc"), shots);
            return ApiServer.ok("提交成功,等待审核", null);
        });
        s.route("api/task/applyTaskMore", c -> {
            JSONObject task = own(s, c, "task_do_fail");
            if (task.getIntValue("failCount") >= 3) {
                throw new ApiServer.Refused("审核失败已达3次,不能再次提交");
            }
            JSONArray shots = task.getJSONArray("steps");
            if (!c.p("taskInfo").isEmpty()) {
                shots = JSON.parseArray(c.p("taskInfo"));
            }
            submit(s, task, c.params.containsKey("user_task_desc") ? c.p("user_task_desc") : task.getString("user_task_desc"), shots);
            return ApiServer.ok("已再次提交审核", null);
        });
        s.route("api/task/updateTask", c -> {
            drop(s, own(s, c, "apply_pass"));
            return ApiServer.ok("已取消报名", null);
        });
        s.route("api/task/userDelTask", c -> {
            JSONObject task = own(s, c, null);
            String status = task.getString("user_task_status_id");
            if ("apply_pass".equals(status) || "task_submit".equals(status)) {
                throw new ApiServer.Refused("进行中或审核中的任务不能删除");
            }
            if (!"task_complete".equals(status)) {
                JSONObject reward = reward(s, task.getString("task_id"));
                reward.put("left_num", String.valueOf(reward.getIntValue("left_num") + 1));
            }
            task.put("user_del", "1");
            return ApiServer.ok("删除成功", null);
        });
        s.route("api/task/userTaskList", c -> {
            JSONObject me = c.me();
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject t : s.data.where("user_task", t -> t.getString("user_id").equals(me.getString("id"))
                    && !"1".equals(t.getString("user_del")) && t.getString("user_task_status_id").equals(c.p("status_id")))) {
                if (expire(s, t)) {
                    continue;
                }
                JSONObject reward = reward(s, t.getString("task_id"));
                JSONObject row = new JSONObject(true);
                row.putAll(t);
                row.remove("steps");
                row.put("follow", s.data.where("follow", f -> f.getString("user_id").equals(me.getString("id"))
                        && f.getString("to_user_id").equals(t.getString("reward_user_id"))).size() > 0);
                row.put("left_num", reward.getString("left_num"));
                row.put("many_times", reward.getString("many_times"));
                long countDown = 0;
                if ("apply_pass".equals(c.p("status_id"))) {
                    countDown = t.getLongValue("create_date") + SUBMIT_SECONDS - secs();
                } else if ("task_submit".equals(c.p("status_id"))) {
                    countDown = t.getLongValue("submit_date") + reward.getLongValue("audit_time") * 86400 - secs();
                } else if ("task_complete".equals(c.p("status_id"))) {
                    countDown = t.getLongValue("complete_date");
                }
                row.put("count_down", String.valueOf(Math.max(0, countDown)));
                rows.add(row);
            }
            return ApiServer.page(c, rows);
        });
        s.route("api/task/userTaskInfo", c -> {
            // Seen by the worker (TaskInfoActivity) and by the reward's publisher (CheckActivity).
            JSONObject me = c.me();
            JSONObject task = s.data.findOne("user_task", "id", c.p("id"));
            if (task == null) {
                throw new ApiServer.Refused("任务不存在");
            }
            JSONObject reward = reward(s, task.getString("task_id"));
            if (!me.getString("id").equals(task.getString("user_id")) && !me.getString("id").equals(reward.getString("user_id"))) {
                throw new ApiServer.Refused("无权查看该任务");
            }
            JSONArray steps = steps(reward, task);
            for (Object step : steps) {
                ((JSONObject) step).put("user_step_img", ((JSONObject) step).remove("img"));
            }
            JSONObject info = new JSONObject(true);
            info.put("taskInfo", reward);
            info.put("taskStep", steps);
            info.put("userTask", task);
            info.put("firstTime", task.getIntValue("submit_times") > 1 ? task.getString("first_submit_date") : "0");
            info.put("firstSubmitTime", task.getString("create_date"));
            info.put("lastSubmitTime", task.getString("submit_date"));
            info.put("doTaskTime", String.valueOf(Math.max(0, task.getLongValue("submit_date") - task.getLongValue("create_date"))));
            return ApiServer.ok(info);
        });
        s.route("api/Reward/reportTask", c -> {
            JSONObject me = c.me();
            JSONObject reward = reward(s, c.p("id"));
            String desc = c.need("fail_desc", "请说明理由");
            String img = c.need("fail_img_uri", "请上传证据图");
            if (me.getString("id").equals(reward.getString("user_id"))) {
                throw new ApiServer.Refused("不能举报自己的悬赏");
            } else if (!s.data.where("reward_report", r -> r.getString("task_id").equals(reward.getString("id"))
                    && r.getString("user_id").equals(me.getString("id"))).isEmpty()) {
                throw new ApiServer.Refused("您已举报过该悬赏");
            }
            JSONObject report = new JSONObject(true);
            report.put("id", s.newId());
            report.put("task_id", reward.getString("id"));
            report.put("user_id", me.getString("id"));
            report.put("fail_desc", desc);
            report.put("fail_img_uri", img);
            report.put("create_date", ApiServer.now());
            s.data.add("reward_report", report);
            return ApiServer.ok("举报成功,等待平台处理", null);
        });
        s.route("api/user/followUser", c -> {
            JSONObject me = c.me();
            JSONObject to = s.data.findOne("user", "id", c.p("user_id"));
            if (to == null) {
                throw new ApiServer.Refused("用户不存在");
            } else if (to == me) {
                throw new ApiServer.Refused("不能关注自己");
            }
            List<JSONObject> old = s.data.where("follow", f -> f.getString("user_id").equals(me.getString("id"))
                    && f.getString("to_user_id").equals(to.getString("id")));
            if (!old.isEmpty()) {
                s.data.table("follow").removeAll(old);
                return ApiServer.ok("已取消关注", null);
            }
            JSONObject follow = new JSONObject(true);
            follow.put("id", s.newId());
            follow.put("user_id", me.getString("id"));
            follow.put("to_user_id", to.getString("id"));
            follow.put("to_username", to.getString("username"));
            follow.put("create_date", ApiServer.now());
            s.data.add("follow", follow);
            return ApiServer.ok("关注成功", null);
        });
        s.route("api/user/checkUserFollowNot", c -> {
            if (s.data.where("follow", f -> f.getString("user_id").equals(c.p("user_id"))
                    && f.getString("to_user_id").equals(c.p("to_user_id"))).isEmpty()) {
                throw new ApiServer.Refused(201, "未关注");
            }
            return ApiServer.ok("已关注", null);
        });
        s.route("api/task/sendNews", c -> {
            JSONObject me = c.me();
            String content = c.need("news_content", "请输入留言内容");
            JSONObject to = s.data.findOne("user", "id", c.p("to_user_id"));
            if (to == null) {
                throw new ApiServer.Refused("用户不存在");
            }
            JSONObject reward = s.data.findOne("reward", "id", c.p("task_id"));
            JSONObject news = new JSONObject(true);
            news.put("id", s.newId());
            news.put("user_id", me.getString("id"));
            news.put("username", me.getString("username"));
            news.put("to_user_id", to.getString("id"));
            news.put("task_id", c.p("task_id"));
            news.put("task_name", reward == null ? "" : reward.getString("task_title"));
            news.put("news_content", content);
            news.put("create_date", ApiServer.now());
            news.put("is_read", "0");
            s.data.add("news", news);
            return ApiServer.ok("留言成功", null);
        });
        s.route("api/user/unread_count", c -> {
            JSONObject me = c.me();
            return ApiServer.ok(s.data.where("news", n -> n.getString("to_user_id").equals(me.getString("id"))
                    && "0".equals(n.getString("is_read"))).size());
        });
        s.route("api/task/topicTask", c -> {
            JSONObject me = c.me();
            JSONObject reward = reward(s, c.p("task_id"));
            String content = c.need("comment_content", "请输入评论内容");
            String parentId = c.p("parent_id");
            JSONObject parent = s.data.findOne("comment", "id", parentId);
            if (parent != null) {
                parent.put("comment_times", String.valueOf(parent.getIntValue("comment_times") + 1));
            }
            JSONObject comment = new JSONObject(true);
            comment.put("id", s.newId());
            comment.put("task_id", reward.getString("id"));
            comment.put("user_id", me.getString("id"));
            comment.put("username", me.getString("username"));
            comment.put("parent_id", parentId);
            comment.put("comment_content", content);
            comment.put("create_date", ApiServer.now());
            comment.put("comment_times", "0");
            s.data.add("comment", comment);
            return ApiServer.ok("评论成功", null);
        });
    }

    /** Enrols the user in the reward (apply_pass), taking one of its places; used by tests too. */
    public static JSONObject enrol(ApiServer s, JSONObject user, JSONObject reward) {
        JSONObject task = new JSONObject(true);
        task.put("id", s.newId());
        task.put("user_id", user.getString("id"));
        task.put("show_user_id", user.getString("user_id"));
        task.put("username", user.getString("username"));
        task.put("task_id", reward.getString("id"));
        task.put("reward_user_id", reward.getString("user_id"));
        task.put("task_title", reward.getString("task_title"));
        task.put("task_app_name", reward.getString("task_app_name"));
        task.put("user_task_status_id", "apply_pass");
        task.put("user_task_desc", "");
        task.put("steps", new JSONArray());
        task.put("create_date", ApiServer.now());
        task.put("submit_date", "");
        task.put("first_submit_date", "");
        task.put("submit_times", "0");
        task.put("failCount", 0);
        task.put("fail_desc", "");
        task.put("fail_img_uri", "");
        task.put("complete_date", "");
        task.put("user_del", "0");
        reward.put("left_num", String.valueOf(reward.getIntValue("left_num") - 1));
        reward.put("enroll_num", String.valueOf(reward.getIntValue("enroll_num") + 1));
        return s.data.add("user_task", task);
    }

    /**
     * Submits an enrolment for review (task_submit) with the collected text and the screenshots
     * [{task_step_num, step_img_uri}]; null takes the reward's example pictures of its screenshot steps. Used by tests too.
     */
    public static JSONObject submit(ApiServer s, JSONObject task, String desc, JSONArray shots) {
        if (shots == null) {
            shots = new JSONArray();
            for (Object step : reward(s, task.getString("task_id")).getJSONArray("desc")) {
                if (((JSONObject) step).getIntValue("is_screenshot") != 1) {
                    continue;
                }
                JSONObject shot = new JSONObject(true);
                shot.put("task_step_num", ((JSONObject) step).getString("task_step_num"));
                shot.put("step_img_uri", ((JSONObject) step).getString("step_img_uri"));
                shots.add(shot);
            }
        }
        task.put("user_task_status_id", "task_submit");
        task.put("user_task_desc", desc);
        task.put("steps", shots);
        task.put("submit_date", ApiServer.now());
        if (task.getString("first_submit_date").isEmpty()) {
            task.put("first_submit_date", task.getString("submit_date"));
        }
        task.put("submit_times", String.valueOf(task.getIntValue("submit_times") + 1));
        return task;
    }

    static JSONObject reward(ApiServer s, String id) {
        JSONObject reward = s.data.findOne("reward", "id", id);
        if (reward == null) {
            throw new ApiServer.Refused("悬赏不存在");
        }
        return reward;
    }

    /** The user's newest enrolment in the reward that is not deleted, or null. */
    static JSONObject latest(ApiServer s, String userId, String rewardId) {
        for (JSONObject t : s.data.table("user_task")) {
            if (t.getString("user_id").equals(userId) && t.getString("task_id").equals(rewardId) && !"1".equals(t.getString("user_del"))) {
                return t;
            }
        }
        return null;
    }

    /** The caller's enrolment named by "id", refused unless it is in the status (null: any). */
    static JSONObject own(ApiServer s, ApiServer.Call c, String status) {
        JSONObject task = s.data.findOne("user_task", "id", c.p("id"));
        if (task == null || !task.getString("user_id").equals(c.me().getString("id")) || "1".equals(task.getString("user_del"))) {
            throw new ApiServer.Refused("任务不存在");
        } else if (status != null && !status.equals(task.getString("user_task_status_id"))) {
            throw new ApiServer.Refused("任务状态已改变");
        }
        return task;
    }

    /** Drops an enrolment whose submit time has run out, giving back its place; true if it did. */
    static boolean expire(ApiServer s, JSONObject task) {
        if (task != null && "apply_pass".equals(task.getString("user_task_status_id"))
                && task.getLongValue("create_date") + SUBMIT_SECONDS <= secs()) {
            drop(s, task);
            return true;
        }
        return false;
    }

    /** Removes an enrolment and gives its place back. */
    static void drop(ApiServer s, JSONObject task) {
        JSONObject reward = reward(s, task.getString("task_id"));
        reward.put("left_num", String.valueOf(reward.getIntValue("left_num") + 1));
        s.data.table("user_task").remove(task);
    }

    /** Copies of the reward's steps; "img" holds the enrolment's screenshot of the step, if any. */
    static JSONArray steps(JSONObject reward, JSONObject task) {
        JSONArray out = new JSONArray();
        for (Object step : reward.getJSONArray("desc")) {
            JSONObject copy = new JSONObject(true);
            copy.putAll((JSONObject) step);
            copy.put("img", task == null ? "" : shot(task.getJSONArray("steps"), copy.getString("task_step_num")));
            out.add(copy);
        }
        return out;
    }

    static String shot(JSONArray shots, String num) {
        for (Object shot : shots) {
            if (num.equals(((JSONObject) shot).getString("task_step_num"))) {
                String img = ((JSONObject) shot).getString("step_img_uri");
                return img == null ? "" : img;
            }
        }
        return "";
    }

    static boolean promoted(JSONObject reward) {
        for (String flag : PublishApi.FLAGS) {
            if ("1".equals(reward.getString(flag))) {
                return true;
            }
        }
        return false;
    }

    static int count(ApiServer s, JSONObject reward, String status) {
        return s.data.where("user_task", t -> t.getString("task_id").equals(reward.getString("id"))
                && status.equals(t.getString("user_task_status_id"))).size();
    }

    static long endDate(JSONObject reward) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(reward.getString("end_date")).getTime() / 1000;
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    static long secs() {
        return System.currentTimeMillis() / 1000;
    }
}
