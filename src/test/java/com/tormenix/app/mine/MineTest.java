/*
 * The personal centre against the server stand-in: profile with a new user's default avatar,
 * balances, unread badge, credit, the referrer's dialog, moving wallets into the recharge wallet,
 * and every row opening its screen.
 */
package com.tormenix.app.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tormenix.app.R;
import com.tormenix.app.Screens;
import com.tormenix.app.activity.SLQQActivity;
import com.tormenix.app.activity.mine.AboutUsActivity;
import com.tormenix.app.activity.mine.DetailsActivity;
import com.tormenix.app.activity.mine.FeedbackActivity;
import com.tormenix.app.activity.mine.MessageActivity;
import com.tormenix.app.activity.mine.MineActivity;
import com.tormenix.app.activity.mine.MineInfoActivity;
import com.tormenix.app.activity.mine.RealActivity;
import com.tormenix.server.AccountApi;
import com.tormenix.server.ApiServer;
import com.tormenix.server.ShareApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MineTest {

    @Test
    public void profileBalancesBadgeCreditReferrerAndTransfersIntoTheRechargeWallet() throws Exception {
        ApiServer s = Screens.server();
        JSONObject me = Screens.signIn();
        JSONObject referrer = AccountApi.newUser(s, "13811112222", "abc12345", "123456");
        referrer.put("wechat", "ref_wx");
        // Links the signed-in user to the referrer through the referrer's invite_code, so the
        // screen can show the referrer's user_id and wechat value.
        ShareApi.invitedBy(s, me, referrer.getString("invite_code"));
        // Seeds 5 into the coupon wallet and 20 into the task wallet; the transfers below move
        // both into the recharge wallet.
        s.move(me, "coupon_wallet", 5, "红包");
        s.move(me, "task_wallet", 20, "任务佣金");
        // One unread message, which the badge shows as 1.
        Screens.unreadMessage(s, me);

        MineActivity mine = Screens.open(MineActivity.class);
        Ui.waitText(mine, R.id.tv_coupon_wallet, "余额：5.00元");
        Ui.waitText(mine, R.id.tv_nickname, me.getString("username"));
        ImageView head = mine.findViewById(R.id.iv_head);
        Screens.waitFor("the default avatar", () -> head.getDrawable() instanceof RoundedBitmapDrawable);
        Ui.waitText(mine, R.id.tv_credit, "活跃信誉值：100分");
        Ui.waitText(mine, R.id.tv_messsage_count, "1");
        assertEquals("推荐人：" + referrer.getString("user_id"), Screens.text(mine, R.id.tv_tuijian));
        assertEquals("编号:" + me.getString("user_id"), Screens.text(mine, R.id.tv_no));
        assertEquals("任务钱包一百起提入.不满100提入平台收回注册奖励3元", Screens.text(mine, R.id.tv_task_tishi));

        Screens.tap(mine, R.id.tv_tuijian);
        assertEquals("微信：ref_wx", Screens.<TextView>dialog(R.id.tv_wx).getText().toString());
        Screens.tapDialog(R.id.tv_dialog_exit);
        // Tapping the dialog's exit view copies the referrer's wechat value, checked through the
        // system ClipboardManager.
        Screens.toast("推荐人微信已复制到剪切板 ");
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("ref_wx", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        Screens.tapDialog(R.id.tv_dialog_confirm);

        Screens.tap(mine, R.id.tv_coupon_to);
        Screens.toast("转入成功");
        // Moving the 5 from the coupon wallet puts the recharge wallet at 5.00.
        Ui.waitText(mine, R.id.tv_recharge_wallet, "余额：5.00元");
        Screens.tap(mine, R.id.tv_task_to);
        // The first task-wallet transfer under 100 shows a warning; after confirming, the recharge
        // wallet reads 22.00, that is 5 + 20 − 3, while the task wallet is 0.00, its tip text
        // changes and the running total reads 25.00 = 5 + 20.
        assertEquals("任务钱包首次不满100提入会取消3元的注册奖励", Screens.<TextView>dialog(R.id.tv_dialog_title).getText().toString());
        Screens.tapDialog(R.id.tv_dialog_confirm);
        Ui.waitText(mine, R.id.tv_recharge_wallet, "余额：22.00元");
        assertEquals("余额：0.00元", Screens.text(mine, R.id.tv_task_wallet));
        assertEquals("一元起提 满一元可以提入充值钱包", Screens.text(mine, R.id.tv_task_tishi));
        assertEquals("累计提入金额：25.00元", Screens.text(mine, R.id.tv3));

        Screens.tap(mine, R.id.tv_spread_to);
        // The spread wallet was never filled, so its transfer is refused with a toast.
        Screens.toast("没有可转入的余额");
    }

    @Test
    public void everyRowOpensItsScreen() throws Exception {
        Screens.signIn();
        MineActivity mine = Screens.open(MineActivity.class);
        // Eleven rows in tap order; the first five have their own screens in the screens array.
        int[] rows = {R.id.tv_real, R.id.tv_about_us, R.id.tv_feedback, R.id.tv_my_info, R.id.layout_message,
                R.id.layout_chongti, R.id.layout_hongbao, R.id.layout_tuiguang, R.id.layout_renwu, R.id.layout_fenhong, R.id.tv_slqq};
        Class<?>[] screens = {RealActivity.class, AboutUsActivity.class, FeedbackActivity.class, MineInfoActivity.class, MessageActivity.class};
        for (int k = 0; k < rows.length; k++) {
            Screens.tap(mine, rows[k]);
            Intent next = Screens.next();
            // The row index picks the expected screen: k below 5 uses screens[k], 5 to 9
            // DetailsActivity, and 10 SLQQActivity.
            Class<?> screen = k < screens.length ? screens[k] : k < 10 ? DetailsActivity.class : SLQQActivity.class;
            assertEquals(screen.getName(), next.getComponent().getClassName());
            if (screen == DetailsActivity.class) {
                // DetailsActivity gets type k − 5 + 1, so layout_chongti at k = 5 sends 1 and
                // layout_fenhong at k = 9 sends 5.
                assertEquals(k - screens.length + 1, next.getIntExtra("type", 0));
            }
        }
        SLQQActivity slqq = Screens.open(SLQQActivity.class);
        // Tapping layout_sl on SLQQActivity finishes that screen.
        Screens.tap(slqq, R.id.layout_sl);
        assertTrue(slqq.isFinishing());
    }
}
