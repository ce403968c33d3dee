/*
 * The publisher's review of submitted work, through the real screens against the server stand-in:
 * the waiting submissions (reached from the publisher's list), pass, reject with a reason and a
 * picture, report on a re-submission, and the submission records.
 */
package com.tormenix.app.review;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tormenix.app.R;
import com.tormenix.app.Screens;
import com.tormenix.app.activity.xs.CheckActivity;
import com.tormenix.app.activity.xs.ReportTaskActivity;
import com.tormenix.app.activity.xs.TaskRecordActivity;
import com.tormenix.app.activity.xs.XSListActivity;
import com.tormenix.server.AccountApi;
import com.tormenix.server.ApiServer;
import com.tormenix.server.PublishApi;
import com.tormenix.server.TaskApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ReviewTest {
    /**
     * Both fields are set by publish(), which every test calls first. submitted(), check() and
     * pickPicture() all read them.
     */
    private ApiServer s;
    private JSONObject reward;

    /** A published reward of a signed-in publisher, collecting one piece of text. */
    private void publish() throws Exception {
        s = Screens.server();
        JSONObject fields = new JSONObject();
        // collect_info "1" makes submissions carry text. A quota of 30 at the default 1.00 price
        // is why one pass leaves 29.00 prepaid.
        fields.put("collect_info", "1");
        fields.put("quota", "30");
        reward = PublishApi.newReward(s, Screens.signIn(), fields);
    }

    /** Work another user enrolled in and submitted (times times) with the collected text. */
    private JSONObject submitted(String desc, int times) {
        // Every worker is a new user whose phone is "137" plus a new id, so numbers never repeat.
        // Their one task is submitted the given number of times; a second submission makes it a
        // re-submission.
        JSONObject task = TaskApi.enrol(s, AccountApi.newUser(s, "137" + s.newId(), "abc12345", "123456"), reward);
        for (int k = 0; k < times; k++) {
            TaskApi.submit(s, task, desc, null);
        }
        return task;
    }

    private CheckActivity check() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckActivity.class).putExtra("xs_id", reward.getString("id"));
        CheckActivity check = Screens.open(CheckActivity.class, intent);
        // The review screen counts as ready once some submission shows as waiting ("待审核").
        Screens.waitFor("a submission", () -> Screens.texts(check).contains("待审核"));
        return check;
    }

    /** Picks a real picture in the picker that tapping the view opened, and waits for its upload. */
    private void pickPicture(Activity a, View picture) throws Exception {
        int files = s.data.files.size();
        picture.performClick();
        Screens.pick(a);
        Screens.waitFor("the upload", () -> s.data.files.size() > files);
        Dialog progress = ShadowDialog.getLatestDialog();
        Screens.waitFor("the upload's reply", () -> !progress.isShowing());
    }

    @Test
    public void reviewFromTheListBrowsesCopiesAndPassesPayingTheWorker() throws Exception {
        publish();
        JSONObject first = submitted("微信号a1", 1);
        submitted("微信号b2", 1);
        XSListActivity list = Screens.open(XSListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), XSListActivity.class).putExtra("status", "task_ok"));
        Screens.waitFor("the reward", () -> Screens.texts(list).contains("审核("));
        TextView review = null;
        // The list's review button is found by its text, which starts with "审核(" followed by a
        // count. If several match, the last one found is kept.
        for (View v : list.getWindow().getDecorView().getTouchables()) {
            if (v instanceof TextView && ((TextView) v).getText().toString().startsWith("审核(")) {
                review = (TextView) v;
            }
        }
        review.performClick();
        CheckActivity check = Screens.open(CheckActivity.class, Screens.next());
        // The newest submission, b2, comes first; "next" then leads to a1.
        Screens.waitFor("the newest submission", () -> Screens.texts(check).contains("微信号b2"));
        String shown = Screens.texts(check);
        assertTrue(shown, shown.contains("提交人：") && shown.contains("上传注册成功截图") && shown.contains("收集的信息"));

        // "Previous" on the first submission and "next" on the last each give a toast instead of
        // moving.
        Screens.tap(check, R.id.iv_previous);
        Screens.toast("已经是第一个了哦");
        Screens.tap(check, R.id.iv_next);
        Screens.waitFor("the next submission", () -> Screens.texts(check).contains("微信号a1"));
        Screens.tap(check, R.id.iv_next);
        Screens.toast("已经是最后一个了哦");
        // Copying puts the collected text of the submission now shown, a1, on the clipboard.
        Screens.tap(check, R.id.tv_copy);
        Screens.toast("已复制到剪切板");
        ClipboardManager clip = (ClipboardManager) check.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("微信号a1", clip.getPrimaryClip().getItemAt(0).getText().toString());

        // Passing a1 pays its worker 1.00, lowers prepaid_fee from 30.00 to 29.00 and sets
        // been_num to 1, leaving b2 in the list.
        Screens.tap(check, R.id.iv_tongguo);
        Screens.tapDialog(R.id.tv_dialog_confirm);
        Screens.waitFor("the one left", () -> Screens.texts(check).contains("微信号b2"));
        JSONObject worker = s.data.findOne("user", "id", first.getString("user_id"));
        assertEquals("task_complete", first.getString("user_task_status_id"));
        assertEquals("1.00", worker.getString("task_wallet"));
        assertEquals("29.00", reward.getString("prepaid_fee"));
        assertEquals("1", reward.getString("been_num"));
    }

    @Test
    public void rejectAsksForAReasonAndSendsItWithAPicture() throws Exception {
        publish();
        JSONObject task = submitted("微信号c3", 1);
        CheckActivity check = check();
        Screens.tap(check, R.id.iv_butongguo);
        // The reject dialog is the latest dialog. Submitting it empty asks for a reason, and only
        // a picture plus a reason let it through, after a further confirm.
        Dialog cause = ShadowDialog.getLatestDialog();
        cause.findViewById(R.id.tv_submit).performClick();
        Screens.toast("请说明理由");
        pickPicture(check, cause.findViewById(R.id.iv_img));
        ((EditText) cause.findViewById(R.id.et_cause)).setText("截图不符");
        cause.findViewById(R.id.tv_submit).performClick();
        Screens.idle();
        Screens.tapDialog(R.id.tv_dialog_confirm);
        // This was the only submission, so the empty view shows. The rejection stores the reason
        // and an uploaded picture path.
        Screens.waitFor("the empty list", () -> check.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        assertEquals("task_do_fail", task.getString("user_task_status_id"));
        assertEquals("截图不符", task.getString("fail_desc"));
        assertTrue(task.getString("fail_img_uri"), task.getString("fail_img_uri").contains("/uploads/"));
    }

    @Test
    public void reportIsOnlyForARecheckAndGoesThroughTheReportScreen() throws Exception {
        publish();
        // d4 is submitted once and e5 twice. Newest first means e5 is shown, and "next" leads to
        // d4.
        submitted("微信号d4", 1);
        JSONObject again = submitted("微信号e5", 2);
        CheckActivity check = check();
        Screens.tap(check, R.id.iv_next);
        Screens.waitFor("the first-time submission", () -> Screens.texts(check).contains("微信号d4"));
        // Reporting a first-time submission is refused; only one marked "复审" can be reported.
        Screens.tap(check, R.id.iv_jubao);
        Screens.toast("复审才能举报");
        Screens.tap(check, R.id.iv_previous);
        Screens.waitFor("the re-submission", () -> Screens.texts(check).contains("微信号e5") && Screens.texts(check).contains("复审"));
        Screens.tap(check, R.id.iv_jubao);
        Intent toReport = Screens.next();
        assertEquals(again.getString("id"), toReport.getStringExtra("task_id"));

        ReportTaskActivity report = Screens.open(ReportTaskActivity.class, toReport);
        // The report screen first needs a type or reason, then an evidence picture. Once both are
        // given it finishes with result code 2, storing the first row's type, "虚假截图".
        Screens.tap(report, R.id.btn_confirm);
        Screens.toast("请选择举报类型或者填写举报理由");
        ((RecyclerView) report.findViewById(R.id.rv)).getChildAt(0).performClick();
        Screens.tap(report, R.id.btn_confirm);
        Screens.toast("请上传证据图");
        pickPicture(report, report.findViewById(R.id.iv_img));
        Screens.tap(report, R.id.btn_confirm);
        Screens.waitFor("the report sent", report::isFinishing);
        assertEquals(2, shadowOf(report).getResultCode());
        assertEquals("task_do_reported", again.getString("user_task_status_id"));
        JSONObject stored = s.data.findOne("report", "user_task_id", again.getString("id"));
        assertEquals("虚假截图", stored.getString("reported_type"));

        // Handing result 2 to the review screen reloads it. The reported e5 is gone, so d4 stands
        // alone and "next" says it is the last.
        shadowOf(check).receiveResult(toReport, 2, null);
        Screens.waitFor("the reloaded list", () -> Screens.texts(check).contains("微信号d4"));
        Screens.tap(check, R.id.iv_next);
        Screens.toast("已经是最后一个了哦");
    }

    @Test
    public void recordsRefreshLoadMoreAndPickOneToReview() throws Exception {
        publish();
        // Twenty-one submissions are one more than the records' first page of twenty.
        for (int k = 0; k < 21; k++) {
            submitted("记录" + k, 1);
        }
        CheckActivity check = check();
        Screens.tap(check, R.id.tv_base_right);
        Intent toRecords = Screens.next();
        TaskRecordActivity records = Screens.open(TaskRecordActivity.class, toRecords);
        RecyclerView rv = records.findViewById(R.id.rv);
        Screens.waitFor("a page of records", () -> rv.getAdapter().getItemCount() == 20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Scrolling far past the end loads the next page, bringing the count to 21.
        rv.scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Screens.waitFor("the next page", () -> rv.getAdapter().getItemCount() == 21);

        // This submission comes after the list has loaded, so only a refresh can show it.
        submitted("记录新", 1);
        rv.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View pull = records.findViewById(R.id.refresh);
        long t = SystemClock.uptimeMillis();
        // A touch at x 50 goes down at y 10, moves to 60 and then 600, and lifts at 600: a
        // 590-pixel downward pull on the refresh view. After the refresh, only the first page of
        // 20 remains, and it includes the new record.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 60}, {MotionEvent.ACTION_MOVE, 600}, {MotionEvent.ACTION_UP, 600}}) {
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 50, e[1], 0));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Screens.waitFor("the refreshed records", () -> Screens.texts(records).contains("记录新") && rv.getAdapter().getItemCount() == 20);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Newest first, child 2 is 记录19 (after 记录新 and 记录20). Picking it returns result 1 with an
        // intent, and handing that to the review screen shows 记录19.
        rv.getChildAt(2).performClick();
        assertEquals(1, shadowOf(records).getResultCode());
        shadowOf(check).receiveResult(toRecords, 1, shadowOf(records).getResultIntent());
        Screens.waitFor("the picked record", () -> Screens.texts(check).contains("记录19"));
    }
}
