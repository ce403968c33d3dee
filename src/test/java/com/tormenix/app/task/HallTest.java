/*
 * The task hall (XSHallActivity) and a publisher's page (XSMasterActivity) from their opening,
 * against the server stand-in: the list with load more, search by publisher id, the type toggles,
 * the category row, the headlines, the publisher's profile and tasks, and opening a task.
 */
package com.tormenix.app.task;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tormenix.app.R;
import com.tormenix.app.Screens;
import com.tormenix.app.activity.mine.AttentionActivity;
import com.tormenix.app.activity.task.TaskDoActivity;
import com.tormenix.app.activity.xs.XSHallActivity;
import com.tormenix.app.activity.xs.XSMasterActivity;
import com.tormenix.server.ApiServer;
import com.tormenix.server.PublishApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HallTest {

    /** 21 rewards of a new publisher; the newest, of category 3, is a promoted headline. */
    private static JSONObject publisher(ApiServer s) throws Exception {
        JSONObject owner = Screens.signIn();
        for (int k = 0; k < 20; k++) {
            PublishApi.newReward(s, owner, new JSONObject());
        }
        JSONObject top = new JSONObject();
        top.put("cate_id", "3");
        top.put("is_topline", "1");
        owner.put("top", PublishApi.newReward(s, owner, top).getString("id"));
        return owner;
    }

    private static RecyclerView rows(android.app.Activity screen, int count) throws InterruptedException {
        RecyclerView list = screen.findViewById(R.id.rv);
        Screens.waitFor(count + " rows", () -> list.getAdapter().getItemCount() == count);
        return list;
    }

    @Test
    public void hallListsFiltersAndOpensTasks() throws Exception {
        ApiServer s = Screens.server();
        JSONObject owner = publisher(s);
        Screens.signIn();
        XSHallActivity hall = Screens.open(XSHallActivity.class);
        ((EditText) hall.findViewById(R.id.et_userid)).setText(owner.getString("id"));
        hall.findViewById(R.id.iv_search).performClick();
        rows(hall, 20);
        Work.pull(hall, true);
        rows(hall, 21);

        TextView recommended = hall.findViewById(R.id.tv_type8);
        recommended.performClick();
        RecyclerView list = rows(hall, 1);
        assertEquals(ContextCompat.getColor(hall, R.color.cff5900), recommended.getCurrentTextColor());
        Work.row(list, 0).performClick();
        assertEquals(owner.getString("top"), Screens.next().getStringExtra("id"));
        recommended.performClick();
        rows(hall, 20);
        RecyclerView cates = hall.findViewById(R.id.rv_cate);
        Screens.waitFor("the categories", () -> cates.getAdapter() != null && cates.getAdapter().getItemCount() == 7);
        Work.row(cates, 2).performClick();
        rows(hall, 1);

        hall.findViewById(R.id.layout_toutiao).performClick();
        Intent headline = Screens.next();
        assertEquals(TaskDoActivity.class.getName(), headline.getComponent().getClassName());
        assertEquals("1", s.data.findOne("reward", "id", headline.getStringExtra("id")).getString("is_topline"));
    }

    @Test
    public void aPublishersPage() throws Exception {
        ApiServer s = Screens.server();
        JSONObject owner = publisher(s);
        JSONObject me = Screens.signIn();
        JSONObject follow = new JSONObject();
        follow.put("id", s.newId());
        follow.put("user_id", me.getString("id"));
        follow.put("to_user_id", owner.getString("id"));
        follow.put("to_username", owner.getString("username"));
        s.data.add("follow", follow);
        AttentionActivity attention = Screens.open(AttentionActivity.class);
        Work.row(rows(attention, 1), 0).performClick();
        XSMasterActivity master = Screens.open(XSMasterActivity.class, Screens.next());
        TextView credit = master.findViewById(R.id.tv_credit);
        Screens.waitFor("the profile", () -> credit.getText().toString().equals("活跃信誉值：100分"));
        assertEquals("编号：" + owner.getString("user_id"), ((TextView) master.findViewById(R.id.tv_no)).getText().toString());
        RecyclerView list = rows(master, 20);
        Work.pull(master, true);
        rows(master, 21);
        Work.row(list, 0).performClick();
        assertEquals(owner.getString("top"), Screens.next().getStringExtra("id"));
    }
}
