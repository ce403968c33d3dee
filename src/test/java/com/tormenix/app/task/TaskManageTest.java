/*
 * My taken tasks (TaskManageActivity) and one task's record (TaskInfoActivity) from their opening,
 * against the server stand-in: the status tabs with load more and refresh, the unread badge and
 * the back arrow under a finger, cancelling, following, messaging, deleting, resubmitting a failed
 * task, reporting after three failures, commenting, enrolling again.
 */
package com.tormenix.app.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tormenix.app.R;
import com.tormenix.app.Screens;
import com.tormenix.app.activity.ImagePagerActivity;
import com.tormenix.app.activity.WebviewActivity;
import com.tormenix.app.activity.mine.MessageActivity;
import com.tormenix.app.activity.task.TaskDoActivity;
import com.tormenix.app.activity.task.TaskInfoActivity;
import com.tormenix.app.activity.task.TaskManageActivity;
import com.tormenix.server.ApiServer;
import com.tormenix.server.PublishApi;
import com.tormenix.server.TaskApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Each test builds its own server and signs in two users: owner publishes the rewards and the
 * second user takes them. The test then drives the screens with clicks and checks both the views
 * and the rows the server stored.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskManageTest {
    /**
     * s and owner are assigned at the start of every test because task() reads both of them.
     */
    private ApiServer s;
    private JSONObject owner;

    /** A reward of the owner that the user enrolled in, moved to the status. */
    private JSONObject task(JSONObject user, String status, int failCount, JSONObject fields) {
        // Enrolling leaves the task in apply_pass; any other status is first submitted, so the
        // record has a submission before its status, fail count and reason are overwritten on the
        // returned object.
        JSONObject task = TaskApi.enrol(s, user, PublishApi.newReward(s, owner, fields));
        if (!status.equals("apply_pass")) {
            TaskApi.submit(s, task, "", null);
        }
        task.put("user_task_status_id", status);
        task.put("failCount", failCount);
        // A reason is filled only when failCount is above zero; the record test later expects it
        // shown as "理由：截图不清晰".
        task.put("fail_desc", failCount > 0 ? "截图不清晰" : "");
        task.put("complete_date", ApiServer.now());
        return task;
    }

    /**
     * A negative tab keeps the current tab. Otherwise the status row at that index is clicked
     * first. For example, tab(screen, 3, 2) selects the fourth status, where both task_do_fail
     * tasks are listed.
     */
    private static RecyclerView tab(TaskManageActivity screen, int tab, int rows) throws InterruptedException {
        if (tab >= 0) {
            Screens.row(screen.findViewById(R.id.rv_status), tab).performClick();
        }
        return Screens.rows(screen, rows);
    }

    /**
     * Taps the dialog's send button with the field still empty, then fills field with text and
     * taps send again.
     */
    private static void send(int field, String text) throws InterruptedException {
        Screens.tapDialog(R.id.tv_dialog_send);
        Screens.<EditText>dialog(field).setText(text);
        Screens.tapDialog(R.id.tv_dialog_send);
    }

    @Test
    public void tabsBadgeCancelFollowAndMessage() throws Exception {
        s = Screens.server();
        owner = Screens.signIn();
        JSONObject me = Screens.signIn();
        // doing stays in apply_pass and waiting moves to task_submit, so the default tab lists
        // only doing and the tab at index 1 lists only waiting.
        JSONObject doing = task(me, "apply_pass", 0, new JSONObject());
        JSONObject waiting = task(me, "task_submit", 0, new JSONObject());
        // One unread message is what makes the badge read "1".
        Screens.unreadMessage(s, me);
        TaskManageActivity screen = Screens.open(TaskManageActivity.class);
        RecyclerView list = tab(screen, -1, 1);
        TextView badge = screen.findViewById(R.id.tv_messsage_count);
        Screens.waitFor("the badge", () -> badge.getVisibility() == View.VISIBLE && badge.getText().toString().equals("1"));
        Screens.touch(screen, R.id.tv_message_label);
        Screens.next(MessageActivity.class);
        Screens.row(list, 0).performClick();
        // Tapping a row's body passes the reward's task_id to the next screen as the extra "id".
        assertEquals(doing.getString("task_id"), Screens.next().getStringExtra("id"));

        Screens.row(list, 0).findViewById(R.id.tv_2).performClick();
        send(R.id.et_dialog_content, "名额还有吗");
        Screens.toast("留言成功");
        // tv_3 toggles following: its label goes from 关注 to 取消关注 and back, while the row stays in
        // the list.
        Screens.row(list, 0).findViewById(R.id.tv_3).performClick();
        Screens.waitFor("followed", () -> list.getAdapter().getItemCount() == 1
                && ((TextView) Screens.row(list, 0).findViewById(R.id.tv_3)).getText().toString().equals("取消关注"));
        Screens.row(list, 0).findViewById(R.id.tv_3).performClick();
        Screens.waitFor("unfollowed", () -> list.getAdapter().getItemCount() == 1
                && ((TextView) Screens.row(list, 0).findViewById(R.id.tv_3)).getText().toString().equals("关注"));
        // tv_1 cancels the enrolment. The default tab then has no rows, and the stored reward's
        // left_num reads "10".
        Screens.row(list, 0).findViewById(R.id.tv_1).performClick();
        Screens.toast("已取消报名");
        tab(screen, -1, 0);
        assertEquals("10", s.data.findOne("reward", "id", doing.getString("task_id")).getString("left_num"));

        Screens.row(tab(screen, 1, 1), 0).performClick();
        Intent info = Screens.next(TaskInfoActivity.class);
        TaskInfoActivity record = Screens.open(TaskInfoActivity.class, info);
        TextView status = record.findViewById(R.id.tv_status);
        Screens.waitFor("the record", () -> status.getText().toString().equals("待审核"));
        assertEquals(waiting.getString("task_title"), Screens.text(record, R.id.tv_xs_title));
        // The back arrow is touched on the list screen, not on the record, so it is the list
        // screen that must be finishing.
        Screens.touch(screen, R.id.iv_back);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void loadMoreAndRefresh() throws Exception {
        s = Screens.server();
        owner = Screens.signIn();
        JSONObject me = Screens.signIn();
        // Twenty-one tasks are one more than the 20 rows first shown. Pulling with true brings the
        // list to 21 rows, and pulling with false brings it back to 20.
        for (int k = 0; k < 21; k++) {
            task(me, "apply_pass", 0, new JSONObject());
        }
        TaskManageActivity screen = Screens.open(TaskManageActivity.class);
        tab(screen, -1, 20);
        Screens.pull(screen, true);
        tab(screen, -1, 21);
        Screens.pull(screen, false);
        tab(screen, -1, 20);
    }

    @Test
    public void failedAndPassedTasks() throws Exception {
        s = Screens.server();
        owner = Screens.signIn();
        JSONObject me = Screens.signIn();
        JSONObject again = new JSONObject();
        again.put("many_times", "do_more");
        // passed is published with many_times set to do_more; in the passed tab, its tv_5 opens
        // TaskDoActivity with that task_id.
        JSONObject passed = task(me, "task_complete", 0, again);
        JSONObject failedOnce = task(me, "task_do_fail", 1, new JSONObject());
        JSONObject failedThrice = task(me, "task_do_fail", 3, new JSONObject());
        TaskManageActivity screen = Screens.open(TaskManageActivity.class);
        // Row 0 is failedThrice and row 1 is failedOnce. On row 1, tv_4 opens the record; on row
        // 0, with three failures, it opens the report dialog.
        RecyclerView list = tab(screen, 3, 2);
        Screens.row(list, 1).findViewById(R.id.tv_4).performClick();
        Screens.next(TaskInfoActivity.class);

        Screens.row(list, 0).findViewById(R.id.tv_4).performClick();
        Screens.<EditText>dialog(R.id.et_cause).setText("审核乱驳回");
        // The file count is taken before picking, so Work.uploaded can wait for exactly one more
        // stored file.
        int files = s.data.files.size();
        Screens.tapDialog(R.id.iv_img);
        Screens.pick(screen);
        Work.uploaded(s, files);
        Screens.tapDialog(R.id.tv_submit);
        Screens.toast("举报成功,等待平台处理");
        // The report is stored against failedThrice's task_id with the signed-in user as its
        // user_id.
        assertEquals(me.getString("id"), s.data.findOne("reward_report", "task_id", failedThrice.getString("task_id")).getString("user_id"));
        // Deleting row 0 removes failedThrice. The store must then hold failedOnce as the user's
        // only task_do_fail row without user_del "1".
        Screens.row(list, 0).findViewById(R.id.tv_1).performClick();
        Screens.toast("删除成功");
        tab(screen, -1, 1);
        assertEquals(failedOnce.getString("id"), s.data.where("user_task", t -> t.getString("user_id").equals(me.getString("id"))
                && t.getString("user_task_status_id").equals("task_do_fail") && !"1".equals(t.getString("user_del"))).get(0).getString("id"));

        RecyclerView passedList = tab(screen, 2, 1);
        Screens.row(passedList, 0).findViewById(R.id.tv_5).performClick();
        Intent redo = Screens.next(TaskDoActivity.class);
        assertEquals(passed.getString("task_id"), redo.getStringExtra("id"));
        Screens.row(passedList, 0).findViewById(R.id.tv_3).performClick();
        send(R.id.et_dialog_content, "审核很快");
        Screens.toast("评论成功");
        assertEquals("审核很快", s.data.findOne("comment", "task_id", passed.getString("task_id")).getString("comment_content"));
    }

    @Test
    public void aFailedRecordIsFixedAndResubmitted() throws Exception {
        s = Screens.server();
        owner = Screens.signIn();
        JSONObject me = Screens.signIn();
        JSONObject failed = task(me, "task_do_fail", 1, new JSONObject());
        // The evidence URL is set before the record opens; tapping iv_cause must hand it over as
        // the first image_urls entry.
        failed.put("fail_img_uri", s.fileUrl("evidence.png"));
        Screens.row(tab(Screens.open(TaskManageActivity.class), 3, 1), 0).performClick();
        Intent record = Screens.next();
        TaskInfoActivity screen = Screens.open(TaskInfoActivity.class, record);
        TextView status = screen.findViewById(R.id.tv_status);
        Screens.waitFor("the record", () -> status.getText().toString().equals("未通过"));
        assertEquals("理由：截图不清晰", Screens.text(screen, R.id.tv_cause));
        screen.findViewById(R.id.iv_cause).performClick();
        Intent evidence = Screens.next(ImagePagerActivity.class);
        assertEquals(s.fileUrl("evidence.png"), ((java.util.List<?>) evidence.getSerializableExtra("image_urls")).get(0));

        screen.findViewById(R.id.tv_http).performClick();
        Screens.next(WebviewActivity.class);
        screen.findViewById(R.id.tv_message).performClick();
        send(R.id.et_dialog_content, "已重新截图");
        Screens.toast("留言成功");
        // The first step's image is saved before a new picture is picked through row 1 of rv.
        // After resubmitting, that image must differ and submit_times must read "2".
        String old = failed.getJSONArray("steps").getJSONObject(0).getString("step_img_uri");
        int files = s.data.files.size();
        Screens.row(screen.findViewById(R.id.rv), 1).findViewById(R.id.layout_add).performClick();
        Screens.pick(screen);
        Work.uploaded(s, files);
        screen.findViewById(R.id.tv_recheck).performClick();
        Screens.tapDialog(R.id.tv_dialog_confirm);
        Screens.toast("已再次提交审核");
        Screens.waitFor("the new status", () -> status.getText().toString().equals("待审核"));
        assertNotEquals(old, failed.getJSONArray("steps").getJSONObject(0).getString("step_img_uri"));
        assertEquals("2", failed.getString("submit_times"));

        // The same record intent is opened again after the status becomes task_complete. This time
        // the screen shows 已通过 with comment and delete, and deleting finishes the screen.
        failed.put("user_task_status_id", "task_complete");
        TaskInfoActivity passed = Screens.open(TaskInfoActivity.class, record);
        TextView passedStatus = passed.findViewById(R.id.tv_status);
        Screens.waitFor("the passed record", () -> passedStatus.getText().toString().equals("已通过"));
        passed.findViewById(R.id.tv_comment).performClick();
        send(R.id.et_dialog_content, "很好做");
        Screens.toast("评论成功");
        passed.findViewById(R.id.tv_del).performClick();
        Screens.toast("删除成功");
        assertTrue(passed.isFinishing());
    }
}
