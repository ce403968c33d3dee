/*
 * Messages, comments, follows, notices, feedback and the about page against the server stand-in:
 * each list from stored rows, opening a row, replying, deleting and sending.
 */
package com.tormenix.app.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tormenix.app.R;
import com.tormenix.app.Screens;
import com.tormenix.app.activity.NoticeDetailsActivity;
import com.tormenix.app.activity.mine.AboutUsActivity;
import com.tormenix.app.activity.mine.AttentionActivity;
import com.tormenix.app.activity.mine.CommentActivity;
import com.tormenix.app.activity.mine.CommentContentActivity;
import com.tormenix.app.activity.mine.FeedbackActivity;
import com.tormenix.app.activity.mine.MessageActivity;
import com.tormenix.app.activity.mine.MessageContentActivity;
import com.tormenix.app.activity.mine.NoticeActivity;
import com.tormenix.app.activity.xs.XSMasterActivity;
import com.tormenix.app.bean.AttentionBean;
import com.tormenix.app.http.ReqConstants;
import com.tormenix.server.AccountApi;
import com.tormenix.server.ApiServer;
import com.tormenix.server.PublishApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    /** Taps the list's first row and opens the screen it starts. */
    private static <T extends Activity> T openFirst(Activity screen, Class<T> next) throws InterruptedException {
        ((RecyclerView) screen.findViewById(R.id.rv)).findViewHolderForAdapterPosition(0).itemView.performClick();
        // The new screen is opened with the intent from Screens.next(), the one the tap is
        // expected to have started, so extras the list put on it reach that screen; row 0 must be
        // laid out, since findViewHolderForAdapterPosition gives null for an unbound position and
        // the click would then throw.
        return Screens.open(next, Screens.next());
    }

    /** A stored row as TaskApi keeps its messages, comments and follows. */
    private static JSONObject row(ApiServer s, String table, Object... fields) {
        // Passing true makes fastjson keep insertion order, so id comes first, then the given
        // fields, then create_date.
        JSONObject row = new JSONObject(true);
        row.put("id", s.newId());
        // fields holds name/value pairs, the name at an even index and its value after it; an odd
        // count throws at fields[k + 1], and a name that is not a String fails the cast.
        for (int k = 0; k < fields.length; k += 2) {
            row.put((String) fields[k], fields[k + 1]);
        }
        // create_date is written after the pairs, so one passed in fields is replaced by
        // ApiServer.now().
        row.put("create_date", ApiServer.now());
        // The caller keeps whatever s.data.add returns; the message test later polls is_read on
        // that object and expects the server side's change to show there.
        return s.data.add(table, row);
    }

    @Test
    public void messageIsListedOpenedRepliedToAndDeleted() throws Exception {
        ApiServer s = Screens.server();
        JSONObject me = Screens.signIn();
        JSONObject from = AccountApi.newUser(s, "13822223333", "abc12345", "123456");
        JSONObject reward = PublishApi.newReward(s, from, new JSONObject());
        // A message from another user to the signed-in one, tied to a reward task; is_read starts
        // at "0" so the later wait can see it change.
        JSONObject news = row(s, "news", "user_id", from.getString("id"), "username", from.getString("username"), "to_user_id", me.getString("id"),
                "task_id", reward.getString("id"), "task_name", reward.getString("task_title"), "news_content", "截图不清楚", "is_read", "0");

        MessageActivity messages = Screens.open(MessageActivity.class);
        Screens.rows(messages, 1);
        MessageContentActivity message = openFirst(messages, MessageContentActivity.class);
        // The header joins the task title and the sender's name with " - ".
        assertEquals(reward.getString("task_title") + " - " + from.getString("username"), Screens.text(message, R.id.tv_nickname));
        assertEquals("截图不清楚", Screens.text(message, R.id.tv_content));
        // Opening the message is expected to mark it read, so the wait polls the stored row until
        // is_read becomes "1".
        Screens.waitFor("the message read", () -> "1".equals(news.getString("is_read")));

        Screens.tap(message, R.id.btn_reply);
        // Sending with the field still empty is refused with a toast; only after text is entered
        // does the send succeed.
        Screens.tapDialog(R.id.tv_dialog_send);
        Screens.toast("请输入回复内容");
        Screens.<EditText>dialog(R.id.et_dialog_content).setText("已重新上传");
        Screens.tapDialog(R.id.tv_dialog_send);
        Screens.toast("留言成功");
        // The reply is stored as a news row addressed back to the sender, found by to_user_id.
        assertEquals("已重新上传", s.data.findOne("news", "to_user_id", from.getString("id")).getString("news_content"));

        Screens.tap(message, R.id.btn_del);
        TextView ask = Screens.dialog(R.id.tv_dialog_title);
        assertEquals("确定删除此消息吗？", ask.getHint().toString());
        // The delete question sits in the title view as a hint, so the hint text and its hint
        // colour 0xFFFF5900 are checked, not getText.
        assertEquals(0xFFFF5900, ask.getCurrentHintTextColor());
        Screens.tapDialog(R.id.tv_dialog_confirm);
        Screens.toast("删除成功");
        // Confirming closes the screen and removes the stored row, so the lookup by id on the next
        // line returns null.
        assertTrue(message.isFinishing());
        assertEquals(null, s.data.findOne("news", "id", news.getString("id")));
    }

    @Test
    public void commentIsListedOpenedWithItsRepliesAndRepliedTo() throws Exception {
        ApiServer s = Screens.server();
        JSONObject me = Screens.signIn();
        JSONObject reward = PublishApi.newReward(s, me, new JSONObject());
        // An empty parent_id marks a top-level comment; the second row sets its parent_id to this
        // one's id, making it a reply.
        JSONObject comment = row(s, "comment", "task_id", reward.getString("id"), "username", "路人", "parent_id", "",
                "comment_content", "这个任务能做吗", "comment_times", "1");
        row(s, "comment", "task_id", reward.getString("id"), "username", me.getString("username"), "parent_id", comment.getString("id"),
                "comment_content", "可以", "comment_times", "0");

        // The list is given the task through the xs_id extra.
        CommentActivity comments = Screens.open(CommentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CommentActivity.class).putExtra("xs_id", reward.getString("id")));
        // One row is expected: the reply with a parent_id is not counted among the top-level
        // comments.
        Screens.rows(comments, 1);
        CommentContentActivity thread = openFirst(comments, CommentContentActivity.class);
        assertEquals("这个任务能做吗", Screens.text(thread, R.id.tv_content));
        // The thread screen shows the one stored reply under the opened comment.
        Screens.rows(thread, 1);

        Screens.tap(thread, R.id.btn_reply);
        Screens.tapDialog(R.id.tv_dialog_send);
        Screens.toast("请输入评论内容");
        Screens.<EditText>dialog(R.id.et_dialog_content).setText("谢谢");
        Screens.tapDialog(R.id.tv_dialog_send);
        // After sending, the thread holds two replies, the stored one and the new one.
        Screens.rows(thread, 2);
    }

    @Test
    public void followsArePagedAndOpenTheirPage() throws Exception {
        ApiServer s = Screens.server();
        JSONObject me = Screens.signIn();
        // Twenty-one follows, one more than the 20 rows the first page is expected to hold.
        for (int k = 1; k <= 21; k++) {
            // Each phone is 1360000 plus the index padded to four digits, for example k = 7 gives
            // 13600000007.
            JSONObject other = AccountApi.newUser(s, "1360000" + String.format("%04d", k), "abc12345", "123456");
            row(s, "follow", "user_id", me.getString("id"), "to_user_id", other.getString("id"), "to_username", other.getString("username"));
        }
        AttentionActivity follows = Screens.open(AttentionActivity.class);
        RecyclerView list = Screens.rows(follows, 20);
        // Scrolling far past the end asks for the next page; idling the main looper for two
        // seconds lets that load finish before the count of 21 is checked.
        list.scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Screens.rows(follows, 21);
        // Back to the top so row 0 is laid out again before it is clicked.
        list.scrollToPosition(0);
        Screens.idle();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent master = Screens.next(XSMasterActivity.class);
        // The first stored follow's to_user_id must equal the one in the AttentionBean sent to
        // XSMasterActivity as the attention extra.
        assertEquals(s.data.findOne("follow", "user_id", me.getString("id")).getString("to_user_id"),
                ((AttentionBean) master.getSerializableExtra("attention")).getTo_user_id());
    }

    @Test
    public void noticesFeedbackAndAboutUs() throws Exception {
        ApiServer s = Screens.server();
        JSONObject me = Screens.signIn();
        NoticeActivity notices = Screens.open(NoticeActivity.class);
        // The list's size is checked against every notice_art article, and the opened details
        // against the first one findOne returns.
        JSONObject notice = s.data.findOne("article", "type", "notice_art");
        Screens.rows(notices, s.data.where("article", a -> "notice_art".equals(a.getString("type"))).size());
        NoticeDetailsActivity details = openFirst(notices, NoticeDetailsActivity.class);
        assertEquals(notice.getString("title"), Screens.text(details, R.id.tv_title));
        // The details screen loads the article's page into its WebView from BASE_URL plus the
        // infoView path and the article id.
        assertEquals(ReqConstants.BASE_URL + "/api/article/infoView/id/" + notice.getString("id"),
                shadowOf((WebView) details.findViewById(R.id.webView)).getLastLoadedUrl());

        FeedbackActivity feedback = Screens.open(FeedbackActivity.class);
        // onClickRight is called directly; with the field empty it only toasts.
        feedback.onClickRight();
        Screens.toast("请输入您的意见或建议");
        Screens.type(feedback, R.id.et_feecback, "希望增加夜间模式");
        feedback.onClickRight();
        // A confirm dialog comes before sending; after it the text is stored in advise under the
        // user's id and the screen finishes.
        Screens.tapDialog(R.id.tv_dialog_confirm);
        Screens.toast("感谢您的反馈");
        assertTrue(feedback.isFinishing());
        assertEquals("希望增加夜间模式", s.data.findOne("advise", "user_id", me.getString("id")).getString("advise_content"));

        AboutUsActivity about = Screens.open(AboutUsActivity.class);
        WebView page = about.findViewById(R.id.webView);
        // The about page loads asynchronously, so the test waits until the WebView's last loaded
        // URL is the about_us article's page.
        Screens.waitFor("the about page", () -> ("http://api.example/api/article/infoView/id/" + s.data.findOne("article", "type", "about_us").getString("id"))
                .equals(shadowOf(page).getLastLoadedUrl()));
    }
}
