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

/**
 * Both tests build their data with publisher(), then sign in again so the pages are seen by
 * another user.
 */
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
        // The headline's id is kept on the owner object under "top", so the tests can compare
        // opened tasks against it.
        owner.put("top", PublishApi.newReward(s, owner, top).getString("id"));
        return owner;
    }

    @Test
    public void hallListsFiltersAndOpensTasks() throws Exception {
        ApiServer s = Screens.server();
        JSONObject owner = publisher(s);
        Screens.signIn();
        XSHallActivity hall = Screens.open(XSHallActivity.class);
        // Searching by the publisher's id limits the list to that publisher's 21 rewards. 20 come
        // on the first page, and pulling up loads the 21st.
        Screens.type(hall, R.id.et_userid, owner.getString("id"));
        hall.findViewById(R.id.iv_search).performClick();
        Screens.rows(hall, 20);
        Screens.pull(hall, true);
        Screens.rows(hall, 21);

        TextView recommended = hall.findViewById(R.id.tv_type8);
        // The recommended toggle leaves only the headline, and the color shows it is on. A second
        // click turns it off and brings back the first 20.
        recommended.performClick();
        RecyclerView list = Screens.rows(hall, 1);
        assertEquals(ContextCompat.getColor(hall, R.color.cff5900), recommended.getCurrentTextColor());
        Screens.row(list, 0).performClick();
        assertEquals(owner.getString("top"), Screens.next().getStringExtra("id"));
        recommended.performClick();
        Screens.rows(hall, 20);
        RecyclerView cates = hall.findViewById(R.id.rv_cate);
        // The category row holds seven entries. The third one narrows the list to a single row,
        // matching the one reward given cate_id 3.
        Screens.waitFor("the categories", () -> cates.getAdapter() != null && cates.getAdapter().getItemCount() == 7);
        Screens.row(cates, 2).performClick();
        Screens.rows(hall, 1);

        hall.findViewById(R.id.layout_toutiao).performClick();
        Intent headline = Screens.next(TaskDoActivity.class);
        // The headline banner opens a task whose stored reward is marked is_topline "1".
        assertEquals("1", s.data.findOne("reward", "id", headline.getStringExtra("id")).getString("is_topline"));
    }

    @Test
    public void aPublishersPage() throws Exception {
        ApiServer s = Screens.server();
        JSONObject owner = publisher(s);
        JSONObject me = Screens.signIn();
        JSONObject follow = new JSONObject();
        // The follow row is written straight to the server data, so 关注 already lists the publisher
        // as its one row.
        follow.put("id", s.newId());
        follow.put("user_id", me.getString("id"));
        follow.put("to_user_id", owner.getString("id"));
        follow.put("to_username", owner.getString("username"));
        s.data.add("follow", follow);
        AttentionActivity attention = Screens.open(AttentionActivity.class);
        Screens.row(Screens.rows(attention, 1), 0).performClick();
        XSMasterActivity master = Screens.open(XSMasterActivity.class, Screens.next());
        TextView credit = master.findViewById(R.id.tv_credit);
        Screens.waitFor("the profile", () -> credit.getText().toString().equals("活跃信誉值：100分"));
        // The number shown is the owner's user_id field, not its id.
        assertEquals("编号：" + owner.getString("user_id"), Screens.text(master, R.id.tv_no));
        RecyclerView list = Screens.rows(master, 20);
        Screens.pull(master, true);
        Screens.rows(master, 21);
        Screens.row(list, 0).performClick();
        // The first row opens the headline, the last reward made, so the publisher's tasks are
        // listed newest first.
        assertEquals(owner.getString("top"), Screens.next().getStringExtra("id"));
    }
}
