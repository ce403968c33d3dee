/*
 * Doing a task (TaskDoActivity) from its opening, against the server stand-in: seeing it, enrolling,
 * its pictures, link and comments, following and messaging the publisher, reporting it, and
 * uploading a step's screenshot and submitting the work with its checks; an enrolment whose submit
 * time has run out is gone from the task and from 我的任务, whichever request comes first.
 */
package com.tormenix.app.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tormenix.app.R;
import com.tormenix.app.http.ReqConstants;
import com.tormenix.app.Screens;
import com.tormenix.app.activity.ImagePagerActivity;
import com.tormenix.app.activity.WebviewActivity;
import com.tormenix.app.activity.mine.CommentActivity;
import com.tormenix.app.activity.task.TaskDoActivity;
import com.tormenix.server.ApiServer;
import com.tormenix.server.PublishApi;
import com.tormenix.server.TaskApi;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TaskDoTest {

    /**
     * Opens the task screen for the reward's id and waits until the app name shown matches the
     * reward's task_app_name. This means the task's data has arrived.
     */
    private static TaskDoActivity open(JSONObject reward) throws InterruptedException {
        TaskDoActivity screen = Screens.open(TaskDoActivity.class, new Intent(RuntimeEnvironment.getApplication(), TaskDoActivity.class).putExtra("id", reward.getString("id")));
        TextView appName = screen.findViewById(R.id.tv_appname);
        Screens.waitFor("the task", () -> appName.getText().toString().equals(reward.getString("task_app_name")));
        return screen;
    }

    @Test
    public void seeEnrolAndOpenItsParts() throws Exception {
        ApiServer s = Screens.server();
        JSONObject fields = new JSONObject();
        // The reward gets a one-item list of QR image URLs. Opening the QR row later has to pass
        // this same URL first in image_urls.
        fields.put("qrcode_img_uri", JSON.parseArray("[\"" + s.fileUrl("qr.png") + "\"]"));
        JSONObject reward = PublishApi.newReward(s, Screens.signIn(), fields);
        JSONObject me = Screens.signIn();
        TaskDoActivity screen = open(reward);
        assertEquals("赏金1.00元", Screens.text(screen, R.id.tv_unit_price));
        // These are the default reward's values: 1.00 price, 10 places and a one-day review.
        // Enrolling takes one place, so left_num goes from "10" to "9".
        assertEquals("0人已赚到赏金 剩余10个名额 1天内审核", Screens.text(screen, R.id.tv_info));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_http_tishi).getVisibility());
        Screens.row(screen.findViewById(R.id.rv), 0).findViewById(R.id.layout_eg).performClick();
        Screens.next(ImagePagerActivity.class);
        screen.findViewById(R.id.tv_comment).performClick();
        Intent comments = Screens.next(CommentActivity.class);
        assertEquals(reward.getString("id"), comments.getStringExtra("xs_id"));

        screen.findViewById(R.id.tv_enroll).performClick();
        // Enrolling only happens after the confirm button in the dialog is tapped.
        Screens.tapDialog(R.id.tv_dialog_confirm);
        Screens.waitFor("the enrolment", () -> screen.findViewById(R.id.tv_http).getVisibility() == View.VISIBLE);
        assertEquals("apply_pass", s.data.findOne("user_task", "user_id", me.getString("id")).getString("user_task_status_id"));
        assertEquals("9", reward.getString("left_num"));
        assertEquals(View.GONE, screen.findViewById(R.id.tv_enroll).getVisibility());
        assertTrue(Screens.text(screen, R.id.tv_downtime).startsWith("提交剩余时间还剩"));
        Screens.row(screen.findViewById(R.id.rv_qr), 0).performClick();
        assertEquals(s.fileUrl("qr.png"), ((java.util.List<?>) Screens.next().getSerializableExtra("image_urls")).get(0));
        screen.findViewById(R.id.tv_http).performClick();
        Screens.next(WebviewActivity.class);
    }

    @Test
    public void enrolRefusedWhenNoPlaceIsLeft() throws Exception {
        ApiServer s = Screens.server();
        JSONObject fields = new JSONObject();
        // With a quota of one, the first user's enrolment takes the only place, so the third user
        // is refused.
        fields.put("quota", "1");
        JSONObject reward = PublishApi.newReward(s, Screens.signIn(), fields);
        TaskApi.enrol(s, Screens.signIn(), reward);
        Screens.signIn();
        open(reward).findViewById(R.id.tv_enroll).performClick();
        Screens.tapDialog(R.id.tv_dialog_confirm);
        Screens.toast("名额已满");
    }

    @Test
    public void followMessageAndReport() throws Exception {
        ApiServer s = Screens.server();
        JSONObject owner = Screens.signIn();
        JSONObject reward = PublishApi.newReward(s, owner, new JSONObject());
        JSONObject me = Screens.signIn();
        TaskDoActivity screen = open(reward);
        TextView follow = screen.findViewById(R.id.tv_attetion);
        Screens.waitFor("follow state", () -> follow.getText().toString().equals("关注"));
        follow.performClick();
        Screens.waitFor("followed", () -> follow.getText().toString().equals("已关注"));
        assertEquals(owner.getString("id"), s.data.findOne("follow", "user_id", me.getString("id")).getString("to_user_id"));

        screen.findViewById(R.id.tv_words).performClick();
        // Sending an empty message is refused first. Only after text is typed does the message
        // reach the news table.
        Screens.tapDialog(R.id.tv_dialog_send);
        Screens.toast("请输入留言内容");
        Screens.<EditText>dialog(R.id.et_dialog_content).setText("什么时候审核");
        Screens.tapDialog(R.id.tv_dialog_send);
        Screens.toast("留言成功");
        assertEquals("什么时候审核", s.data.findOne("news", "to_user_id", owner.getString("id")).getString("news_content"));

        screen.findViewById(R.id.tv_base_right).performClick();
        // The report is checked in order: a reason first, then an evidence picture.
        Screens.tapDialog(R.id.tv_submit);
        Screens.toast("请说明理由");
        Screens.<EditText>dialog(R.id.et_cause).setText("下载后要求付费");
        Screens.tapDialog(R.id.tv_submit);
        Screens.toast("请上传证据图");
        // The stored file count taken before picking is handed to Work.uploaded to compare against
        // after the upload.
        int files = s.data.files.size();
        Screens.tapDialog(R.id.iv_img);
        Screens.pick(screen);
        Work.uploaded(s, files);
        Screens.tapDialog(R.id.tv_submit);
        Screens.toast("举报成功,等待平台处理");
        assertEquals("下载后要求付费", s.data.findOne("reward_report", "task_id", reward.getString("id")).getString("fail_desc"));
    }

    @Test
    public void uploadAScreenshotAndSubmit() throws Exception {
        ApiServer s = Screens.server();
        JSONObject fields = new JSONObject();
        // With collect_info "1", the work needs the info described by collect_info_dec before
        // anything else.
        fields.put("collect_info", "1");
        fields.put("collect_info_dec", "微信名");
        JSONObject reward = PublishApi.newReward(s, Screens.signIn(), fields);
        JSONObject task = TaskApi.enrol(s, Screens.signIn(), reward);
        // create_date is set to 61 seconds before now, so the enrolment is just over a minute old
        // when the screen opens.
        task.put("create_date", String.valueOf(System.currentTimeMillis() / 1000 - 61));
        TaskDoActivity screen = open(reward);
        View finish = screen.findViewById(R.id.iv_finish);
        Screens.waitFor("the finish button", () -> finish.getVisibility() == View.VISIBLE);
        finish.performClick();
        // Submitting is checked in order: the collected info first, then a screenshot.
        Screens.toast("请输入收集信息");
        Screens.type(screen, R.id.et_more_content, "wx_abc");
        finish.performClick();
        Screens.toast("请添加截图");

        RecyclerView steps = screen.findViewById(R.id.rv);
        int files = s.data.files.size();
        // The add slot is in steps row 1. It is saved as task_step_num "2", so rows count from 0
        // and step numbers from 1.
        Screens.row(steps, 1).findViewById(R.id.layout_add).performClick();
        Screens.pick(screen);
        Work.uploaded(s, files);
        Screens.waitFor("the screenshot", () -> Screens.row(steps, 1).findViewById(R.id.iv_img).getVisibility() == View.VISIBLE);
        finish.performClick();
        Screens.tapDialog(R.id.tv_dialog_confirm);
        Screens.toast("提交成功,等待审核");
        // A successful submit closes the screen and sets the stored task to task_submit with the
        // typed info.
        assertTrue(screen.isFinishing());
        assertEquals("task_submit", task.getString("user_task_status_id"));
        assertEquals("wx_abc", task.getString("user_task_desc"));
        assertEquals("2", task.getJSONArray("steps").getJSONObject(0).getString("task_step_num"));
    }

    @Test
    public void anEnrolmentWhoseSubmitTimeRanOutIsGoneWhateverIsAskedFirst() throws Exception {
        ApiServer s = Screens.server();
        JSONObject owner = Screens.signIn();
        JSONObject me = Screens.signIn();
        JSONObject[] rewards = {PublishApi.newReward(s, owner, new JSONObject()), PublishApi.newReward(s, owner, new JSONObject())};
        for (JSONObject reward : rewards) {
            // Each enrolment is backdated by SUBMIT_SECONDS plus 60 seconds, so its submit time
            // ended a minute ago. Two rewards let each kind of request be the first to see an
            // expired enrolment.
            TaskApi.enrol(s, me, reward).put("create_date", String.valueOf(System.currentTimeMillis() / 1000 - TaskApi.SUBMIT_SECONDS - 60));
        }
        // The task's info before pauseTask, as TaskDoActivity may get it, then 我的任务's 进行中 list.
        JSONObject info = ask(me, "api/ListInfo/taskInfo?id=" + rewards[0].getString("id") + "&uid=" + me.getString("id"));
        assertNull(info.getJSONObject("data").get("checkEnroll"));
        // The place taken by enrolling is handed back. left_num went from 10 to 9 on enrolment and
        // is back at 10.
        assertEquals("10", rewards[0].getString("left_num"));
        assertEquals("0", ask(me, "api/task/userTaskList?status_id=apply_pass").getString("count"));
        // Only the 我的任务 list was asked for the second reward, yet its place is returned too.
        assertEquals("10", rewards[1].getString("left_num"));
    }

    private static JSONObject ask(JSONObject user, String path) throws Exception {
        // Sends a GET to BASE_URL plus "/" plus the path with the user's token, and parses the
        // reply body as JSON. Paths are therefore given without a leading slash.
        return JSON.parseObject(new OkHttpClient().newCall(new Request.Builder().url(ReqConstants.BASE_URL + "/" + path)
                .header("token", user.getString("token")).build()).execute().body().string());
    }
}
