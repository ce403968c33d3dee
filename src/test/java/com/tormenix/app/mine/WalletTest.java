/*
 * The wallet screens against the server stand-in: each wallet's balance and ledger with paging,
 * recharging (Alipay and WeChat end unpaid), the bank card and withdrawing to it.
 */
package com.tormenix.app.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tormenix.app.R;
import com.tormenix.app.Screens;
import com.tormenix.app.activity.mine.BankActivity;
import com.tormenix.app.activity.mine.ChongzhiActivity;
import com.tormenix.app.activity.mine.DetailsActivity;
import com.tormenix.app.activity.mine.TixianActivity;
import com.tormenix.app.share.RedPacketTest;
import com.tormenix.app.wxapi.WXPayEntryActivity;
import com.tormenix.server.AccountApi;
import com.tormenix.server.ApiServer;
import com.tormenix.server.ShareApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    private static DetailsActivity details(int type) {
        // Opens DetailsActivity with the wallet chosen by the int extra type; types 1 to 5 are
        // used below.
        return Screens.open(DetailsActivity.class, new Intent(RuntimeEnvironment.getApplication(), DetailsActivity.class).putExtra("type", type));
    }

    @Test
    public void detailsShowEachWalletsBalanceAndLedgerPageByPage() throws Exception {
        ApiServer s = Screens.server();
        JSONObject me = Screens.signIn();
        // Twenty-one recharge lines of 1 each: a balance of 21.00 and one line more than the first
        // page of 20.
        for (int k = 1; k <= 21; k++) {
            s.move(me, "recharge_wallet", 1, "充值" + k);
        }
        // Each of the other four wallets gets one 2.50 line, labelled with its index.
        String[] wallets = {"coupon_wallet", "spread_wallet", "task_wallet", "option_wallet"};
        for (int k = 0; k < wallets.length; k++) {
            s.move(me, wallets[k], 2.5, "收入" + k);
        }

        DetailsActivity chongti = details(1);
        Ui.waitText(chongti, R.id.tv_balance, "21.00");
        RecyclerView rv = Screens.rows(chongti, 20);
        // Somewhere among the visible texts the line for the 21st recharge is followed by one
        // other line and then its amount +1.00元.
        assertTrue(Screens.texts(chongti).matches("(?s).*充值21\n.*\n\\+1.00元\n.*"));
        rv.scrollBy(0, 100000);
        // Idling the main looper for two seconds lets the next page load after the scroll.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Screens.rows(chongti, 21);
        // Type 1's screen also links to recharge and withdraw.
        Screens.tap(chongti, R.id.tv_chongzhi);
        Screens.next(ChongzhiActivity.class);
        Screens.tap(chongti, R.id.tv_tixian);
        Screens.next(TixianActivity.class);

        String[] descs = {"共0个红包，领取记录", "共成功邀请0人", "已完成任务", "已完成任务"};
        // type − 2 indexes wallets and descs: type 2 is coupon_wallet, 3 spread_wallet, 4
        // task_wallet and 5 option_wallet.
        for (int type = 2; type <= 5; type++) {
            DetailsActivity ledger = details(type);
            Ui.waitText(ledger, R.id.tv_balance, "2.50");
            Screens.rows(ledger, 1);
            assertTrue(Screens.texts(ledger).matches("(?s).*收入" + (type - 2) + "\n.*\n\\+2.50元\n.*"));
            assertEquals(descs[type - 2], Screens.text(ledger, R.id.tv_desc));
        }

        // The red-packet and invitation headers count the packets taken and the users invited, not
        // the ledger's lines, also after a move to the recharge wallet.
        JSONObject sender = AccountApi.newUser(s, "13500000701", "abc12345", "123456");
        for (int k = 0; k < 2; k++) {
            // Each round takes one red packet from sender and adds one user invited through me's
            // invite_code; the two new phones end in 702 and 703.
            RedPacketTest.take(me, ShareApi.newRedPacket(s, sender, "0", 1, 1));
            ShareApi.invitedBy(s, AccountApi.newUser(s, "1350000070" + (2 + k), "abc12345", "123456"), me.getString("invite_code"));
        }
        // Moving 1 out of each wallet adds ledger lines, yet both headers must still count 2.
        s.move(me, "coupon_wallet", -1, "转入充值钱包");
        s.move(me, "spread_wallet", -1, "转入充值钱包");
        Ui.waitText(details(2), R.id.tv_desc, "共2个红包，领取记录");
        Ui.waitText(details(3), R.id.tv_desc, "共成功邀请2人");
    }

    @Test
    public void rechargeRefusesNoAmountAndEndsUnpaidWithAlipayAndWeChat() throws Exception {
        ApiServer s = Screens.server();
        Screens.signIn();
        ChongzhiActivity chongzhi = Screens.open(ChongzhiActivity.class);
        // An empty and a zero amount give the same wrong-amount toast.
        for (String amount : new String[]{"", "0"}) {
            ShadowToast.reset();
            Screens.type(chongzhi, R.id.et_money, amount);
            Screens.tap(chongzhi, R.id.btn_confirm);
            Screens.toast("请输入正确的充值金额");
        }

        Screens.tap(chongzhi, R.id.tv100);
        Screens.tap(chongzhi, R.id.btn_confirm);
        // Entering the pay password in the dialog starts payment; this path ends with the failure
        // toast and the screen stays open.
        Screens.<EditText>dialog(R.id.pwd_dialog).setText("123456");
        Screens.toast("支付失败");
        assertFalse(chongzhi.isFinishing());

        Screens.tap(chongzhi, R.id.layout_wechat);
        Screens.tap(chongzhi, R.id.tv500);
        Screens.tap(chongzhi, R.id.btn_confirm);
        Screens.<EditText>dialog(R.id.pwd_dialog).setText("123456");
        // Waits, holding the lock on s.data, for exactly one order of 500.00 paid by pay_wechat.
        Screens.waitFor("the WeChat order", () -> {
            synchronized (s.data) {
                return s.data.where("order", o -> "500.00".equals(o.getString("order_price")) && "pay_wechat".equals(o.getString("pay_way"))).size() == 1;
            }
        });
        PayResp cancelled = new PayResp();
        // -2 is the WeChat SDK's user-cancel code; onResp on the payment entry screen turns it
        // into the cancel toast.
        cancelled.errCode = -2;
        Robolectric.buildActivity(WXPayEntryActivity.class).create().get().onResp(cancelled);
        Screens.toast("支付取消");
    }

    @Test
    public void cardIsAddedWithItsChecksThenShownReadOnlyAndWithdrawnTo() throws Exception {
        ApiServer s = Screens.server();
        JSONObject me = Screens.signIn();
        s.move(me, "recharge_wallet", 300, "充值");
        TixianActivity tixian = Screens.open(TixianActivity.class);
        Screens.tap(tixian, R.id.btn_confirm);
        Screens.toast("请输入正确的提现金额");
        // A twenty-digit amount is refused with the same toast as an empty one.
        Screens.type(tixian, R.id.et_money, "99999999999999999999");
        ShadowToast.reset();
        Screens.tap(tixian, R.id.btn_confirm);
        Screens.toast("请输入正确的提现金额");
        Screens.type(tixian, R.id.et_money, "100");
        // An amount of 100 shows a fee of 1.00.
        Ui.waitText(tixian, R.id.tv_fee, "手续费：1.00元");
        Screens.tap(tixian, R.id.btn_confirm);
        // With no account set, the withdrawal stops here.
        Screens.toast("请设置提现账户");

        Screens.tap(tixian, R.id.layout_bank);
        BankActivity bank = Screens.open(BankActivity.class, Screens.next());
        Ui.waitText(bank, R.id.tv_wx, "请联系微信客服" + s.setting("4"));
        Ui.checks(bank, R.id.btn_confirm, new int[]{R.id.et_name, R.id.et_mobile, R.id.et_bank_num},
                new String[][]{{"请输入银行卡户主名", "张三"}, {"请输入预留手机号", "13900001111"}, {"请输入银行卡号", "6222000011112222"}});
        ShadowToast.reset();
        Screens.tap(bank, R.id.btn_confirm);
        // A bank must be chosen; confirming the picker as it opens selects 中国工商银行, as checked
        // after saving.
        Screens.toast("请选择所属银行");
        Screens.tap(bank, R.id.layout_bank);
        Screens.tapDialog(R.id.tv_select_confirm);
        Ui.checks(bank, R.id.btn_confirm, new int[]{R.id.et_bank_name}, new String[][]{{"请输入银行支行名称", "北京支行"}});
        Screens.tap(bank, R.id.btn_confirm);
        Screens.toast("添加成功");
        // Once saved, the card number field is disabled and confirm is hidden.
        Screens.waitFor("the card read-only", () -> !bank.findViewById(R.id.et_bank_num).isEnabled() && !bank.findViewById(R.id.btn_confirm).isShown());
        assertEquals("中国工商银行", Screens.text(bank, R.id.tv_bank));

        // Hands TixianActivity a result as if BankActivity returned, with result code 0 and no
        // data, after which it shows the new card.
        shadowOf(tixian).receiveResult(new Intent(tixian, BankActivity.class), 0, null);
        Ui.waitText(tixian, R.id.tv_bank, "6222000011112222");
        Screens.tap(tixian, R.id.btn_confirm);
        Screens.tapDialog(R.id.tv_dialog_confirm);
        Screens.toast("提现申请已提交");
        assertTrue(tixian.isFinishing());
        // The wallet drops by the amount withdrawn: 300 − 100 = 200.00.
        assertEquals("200.00", me.getString("recharge_wallet"));

        TixianActivity again = Screens.open(TixianActivity.class);
        Ui.waitText(again, R.id.tv_bank, "6222000011112222");
        Screens.type(again, R.id.et_money, "50");
        Screens.tap(again, R.id.btn_confirm);
        Screens.tapDialog(R.id.tv_dialog_confirm);
        // A second withdrawal in the same day is refused with the once-a-day toast.
        Screens.toast("每日只能提现一次");
    }
}
