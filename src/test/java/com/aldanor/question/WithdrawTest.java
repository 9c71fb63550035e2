/*
 * Drives both withdrawal screens for a freshly logged-in user whose balance is 10.00.
 * WithDrawCommonActivity is reached from the profile tab and refuses an amount above the balance.
 * WithDrawActivity is reached through a MineFragment added to MainActivity by hand. It asks for an
 * Alipay binding first, refuses 50 and accepts 10, then shows the balance as 0.00. A third test
 * walks MineFragment's invite-code copy and its entries to web pages, feedback and settings. Most
 * steps poll view state through waitFor, because the screens fill in from server answers.
 */
package com.aldanor.question;

import static com.aldanor.question.ProfileTest.startedUrl;
import static com.aldanor.question.ProfileTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.aldanor.question.ui.activity.AdWebViewActivity;
import com.aldanor.question.ui.activity.MainActivity;
import com.aldanor.question.ui.activity.setting.MakeComplaintsActivity;
import com.aldanor.question.ui.activity.setting.SettingActivity;
import com.aldanor.question.ui.activity.withdraw.WithDrawActivity;
import com.aldanor.question.ui.activity.withdraw.WithDrawCommonActivity;
import com.aldanor.question.ui.activity.withdraw.WithDrawRecordActivity;
import com.aldanor.question.ui.fragment.MineFragment;
import com.anythink.banner.api.ATBannerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Withdrawal: the profile tab's WithDrawCommonActivity, and MineFragment with the full
 * WithDrawActivity. Nothing hosts MineFragment in the app, so it is attached to the main screen.
 */
public class WithdrawTest extends AppTestCase {

    /**
     * commitNow attaches the fragment synchronously, so getView is non-null right after. The wait
     * then holds until the balance and name are filled and the help list has its three rows, which
     * the tests click by index.
     */
    private View hostMineFragment() {
        loginAsVisitor();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MineFragment mine = new MineFragment();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        View view = mine.getView();
        waitFor("the mine page", () -> text(view, R.id.tv_money).length() > 0 && text(view, R.id.tv_name).length() > 0
                && ((RecyclerView) view.findViewById(R.id.recycler_more)).getChildCount() == 3);
        return view;
    }

    /** The screen's banner holds the ad it loaded. */
    private static boolean bannerLoaded(Activity screen) {
        // fl_banner_ad's first child is the banner holder; the ad counts as loaded once that
        // holder has any child.
        return ((ViewGroup) ((ViewGroup) screen.findViewById(R.id.fl_banner_ad)).getChildAt(0)).getChildCount() > 0;
    }

    /**
     * Polls rather than reading once, since the toast may appear only after a request answers.
     */
    private static void toast(String expected) {
        waitFor(expected, () -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void withDrawCommonShowsBalanceAndQuotaTip() {
        ProfileTest.openProfileTab(this).findViewById(R.id.tv_with_draw).performClick();
        WithDrawCommonActivity withDraw = startNext(WithDrawCommonActivity.class);
        View screen = withDraw.getWindow().getDecorView();
        // 10.00 is the 1000 fen a new user starts with; the banner is awaited too so the
        // screenshot below includes it.
        waitFor("the balance and the banner", () -> text(screen, R.id.tv_reward).equals("10.00") && bannerLoaded(withDraw));
        RecyclerView amounts = withDraw.findViewById(R.id.recycler_view_money);
        amounts.getChildAt(2).performClick();
        withDraw.findViewById(R.id.fl_ali_pay).performClick();
        // Lets the amount and payment clicks reach the views before their selected and visible
        // states are checked.
        idleFor(100);
        assertTrue(amounts.getChildAt(2).findViewById(R.id.tv_money).isSelected());
        assertEquals(View.VISIBLE, withDraw.findViewById(R.id.img_ali_pay).getVisibility());
        assertEquals(View.GONE, withDraw.findViewById(R.id.img_wechat).getVisibility());
        screenshot(withDraw, "withdraw_common");

        withDraw.findViewById(R.id.tv_with_draw).performClick();
        // The chosen amount exceeds the 10.00 balance, so the tip dialog reports the balance as
        // not enough.
        assertEquals("您的可提现余额不足", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_tip));
        withDraw.findViewById(R.id.tv_withdraw_record).performClick();
        // A new user has no withdrawals, so the record link gives the empty-record toast.
        assertEquals("暂无提现记录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withDrawActivityBindsAlipayThenWithdrawsOrIsRefused() throws Exception {
        hostMineFragment().findViewById(R.id.tv_withdraw).performClick();
        WithDrawActivity withDraw = startNext(WithDrawActivity.class);
        View screen = withDraw.getWindow().getDecorView();
        RecyclerView amounts = withDraw.findViewById(R.id.recycler_view_money);
        // Five amounts match Backend.cashRule's five CASH_CENTS entries; the fifth, 5000 fen,
        // shows as 50 through plain, which drops trailing zeros.
        waitFor("the rule, balance and banner", () -> amounts.getChildCount() == 5 && text(screen, R.id.tv_reward).equals("10.00")
                && bannerLoaded(withDraw));
        assertEquals("50", text(amounts.getChildAt(4), R.id.tv_money));
        screenshot(withDraw, "withdraw");

        // Not bound yet: the binding dialog comes first, then the withdrawal, refused above the balance.
        amounts.getChildAt(4).performClick();
        withDraw.findViewById(R.id.tv_with_draw).performClick();
        waitFor("the binding dialog", () -> ShadowDialog.getLatestDialog() != null);
        AlertDialog bind = (AlertDialog) ShadowDialog.getLatestDialog();
        screenshot(bind.getWindow().getDecorView(), "withdraw_bind_alipay");
        ((EditText) bind.findViewById(R.id.et_account)).setText("13800000000");
        ((EditText) bind.findViewById(R.id.et_name)).setText("张三");
        // Binding succeeds, and the withdrawal of 50 is then refused: Backend.withdraw formats the
        // 1000 fen balance with plain, giving the "10" in the toast.
        bind.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        toast("余额不足，当前可提现 10 元");

        // Bound: 10 goes through and the balance is read again.
        amounts.getChildAt(3).performClick();
        Thread.sleep(1100);
        withDraw.findViewById(R.id.tv_with_draw).performClick();
        toast("提现申请已提交，请等待审核");
        // Backend.withdraw moves 1000 fen from balance to frozen, leaving 0, which shows as 0.00
        // once the account is read again.
        waitFor("the new balance", () -> text(screen, R.id.tv_reward).equals("0.00"));

        withDraw.findViewById(R.id.tv_withdraw_record).performClick();
        WithDrawRecordActivity record = startNext(WithDrawRecordActivity.class);
        record.findViewById(R.id.icon_back).performClick();
        // The back icon must finish the record screen rather than open another.
        assertTrue(record.isFinishing());
    }

    @Test
    public void mineFragmentCopiesInviteCodeAndOpensItsEntries() {
        View mine = hostMineFragment();
        screenshot(mine.getRootView(), "mine_fragment");
        // The same 10.00 starting balance as on the withdrawal screens, shown here in the mine
        // page.
        assertEquals("10.00", text(mine, R.id.tv_money));
        assertTrue(((ViewGroup) mine.findViewById(R.id.banner_ad_container)).getChildAt(0) instanceof ATBannerView);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.icon_float).getVisibility());

        mine.findViewById(R.id.tv_copy_invite_code).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Expects the label followed by word characters; Backend.userInfo makes the code from the
        // user id in base 36, upper-cased, so id 100001 gives 255T.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().matches("邀请码：\\w+"));
        assertEquals("已经复制到粘贴板", ShadowToast.getTextOfLatestToast());

        mine.findViewById(R.id.icon_float).performClick();
        // Each ad entry opens AdWebViewActivity, and the URL's slot parameter tells which entry
        // was clicked.
        assertTrue(startedUrl(startNext(AdWebViewActivity.class)).endsWith("promo.html?slot=MinePage"));
        ((RecyclerView) mine.findViewById(R.id.recycler_recommend)).getChildAt(0).performClick();
        assertTrue(startedUrl(startNext(AdWebViewActivity.class)).endsWith("promo.html?slot=lottery"));

        RecyclerView help = mine.findViewById(R.id.recycler_more);
        // Row order must match the three help entries hostMineFragment waited for: help page,
        // feedback, settings.
        help.getChildAt(0).performClick();
        assertTrue(startedUrl(startNext(AdWebViewActivity.class)).endsWith("page/help.html"));
        help.getChildAt(1).performClick();
        assertEquals("问题反馈", text(startNext(MakeComplaintsActivity.class).getWindow().getDecorView(), R.id.tv_title));
        help.getChildAt(2).performClick();
        SettingActivity settings = startNext(SettingActivity.class);
        // Settings must show the same name the mine page read for the logged-in user.
        assertEquals(text(mine, R.id.tv_name), text(settings.getWindow().getDecorView(), R.id.tv_name));
        settings.findViewById(R.id.ll_recommend).performClick();
        // Sharing is not enabled, so the recommend row only shows this toast.
        assertEquals("分享功能暂未开通", ShadowToast.getTextOfLatestToast());
    }
}
