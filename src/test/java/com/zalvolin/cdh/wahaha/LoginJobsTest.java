/*
 * Tests app start and sign-in: the launcher entry and splash, phone-code login and its refusals,
 * QQ and WeChat login, logout and back-to-exit, a forced logout from the IM service, and the
 * forced-upgrade dialog. Activities are built through open, which records each controller so that
 * closeScreens can destroy them after the test. Clicks go through click, which idles the main
 * looper so the effects of each tap are visible to the next assertion. LoginActivity starts
 * Main2Activity for a result. The tests open that screen themselves from the recorded intent and
 * hand its result back with receiveResult, which drives the logout and exit paths.
 */
package com.zalvolin.cdh.wahaha;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TabWidget;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.zalvolin.cdh.projectbase.network.ApiHost;
import com.zalvolin.cdh.wahaha.manager.UserInfoManager;
import com.zalvolin.cdh.wahaha.manager.VersionManager;
import com.zalvolin.cdh.wahaha.network.bean.UserInfo;
import com.zalvolin.cdh.wahaha.network.bean.VersionInfo;
import com.zalvolin.cdh.wahaha.ui.LoadingActivity;
import com.zalvolin.cdh.wahaha.ui.LoginActivity;
import com.zalvolin.cdh.wahaha.ui.LoginMobileActivity;
import com.zalvolin.cdh.wahaha.ui.Main2Activity;
import com.zalvolin.cdh.wahaha.widget.CountDownButton;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginJobsTest extends AppTestBase {
    /**
     * Holds controllers in opening order. Only activities built through open are recorded here;
     * those started by next or other helpers are not.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void closeScreens() {
        // Walks backwards so the newest screen is destroyed first. The QQ account is set back to
        // nulls so that the account set in qqLoginWithSignedInAccountAndWechatWithoutOne is not
        // seen by the next test.
        for (int i = opened.size() - 1; i >= 0; i--) opened.get(i).pause().stop().destroy();
        ShareSDK.setAccount(QQ.NAME, null, null, null, null);
    }

    private <A extends Activity> A open(Class<A> cls, Intent intent) {
        // setup() takes the activity through create, start and resume. Idling the main looper
        // afterwards lets posted work run before the caller looks, such as the splash that
        // LoginActivity starts.
        ActivityController<A> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        shadowOf(Looper.getMainLooper()).idle();
        return c.get();
    }

    private LoginActivity launch() {
        Context app = RuntimeEnvironment.getApplication();
        // Uses the package's launch intent instead of naming LoginActivity, so the assertion also
        // checks that LoginActivity is the launcher entry.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        return open(LoginActivity.class, launch);
    }

    private static ShadowActivity.IntentForResult tabsStarted(LoginActivity login) {
        // Takes the queued start off the queue, so a second call for the same start finds nothing.
        ShadowActivity.IntentForResult main = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(Main2Activity.class.getName(), main.intent.getComponent().getClassName());
        return main;
    }

    private Main2Activity openTabs(ShadowActivity.IntentForResult main) {
        Main2Activity tabs = open(Main2Activity.class, main.intent);
        // fTabHost is waited for before the tabs are read; openTabs returns only after it is set.
        waitFor(() -> tabs.fTabHost != null);
        return tabs;
    }

    private static void click(View v) {
        v.performClick();
        // performClick runs the listener at once. The idle then drains whatever the listener
        // posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void launcherShowsSplashThenLoginScreenWithMobileEntry() {
        LoginActivity login = launch();
        // The splash is the next activity LoginActivity started. LoadingActivity.instance must
        // point to that same object, and two seconds of looper time later it must be finishing.
        LoadingActivity splash = next(login);
        assertSame(splash, LoadingActivity.instance);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(splash.isFinishing());

        View mobileEntry = login.findViewById(R.id.btnMobileLogin);
        waitFor(() -> mobileEntry.getVisibility() == View.VISIBLE);
        // This is the exact, ordered list of every text in the login window. No toast is shown and
        // no activity is started before the tap.
        assertEquals(Arrays.asList("口袋娃娃机", "微信登录", "QQ登录", "手机号登录"), texts(login.getWindow().getDecorView()));
        assertNull(toast());
        assertNull(shadowOf(login).peekNextStartedActivity());
        click(mobileEntry);
        assertEquals(LoginMobileActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void phoneLoginOpensTabsAndLogoutStaysOnLoginScreen() throws Exception {
        LoginActivity login = launch();
        String mobile = "13900007101";
        login(mobile);
        UserInfo user = UserInfoManager.getUserInfo();
        assertEquals(mobile, user.mobile);
        assertEquals(100, user.money);
        assertTrue(user.share_code.startsWith("DOLL"));
        // Waits until the id that UserInfoManager reports matches the stored user's id.
        waitFor(() -> UserInfoManager.getUserId() == user.id);

        ShadowActivity.IntentForResult main = tabsStarted(login);
        Main2Activity tabs = openTabs(main);
        TabWidget bar = tabs.fTabHost.getTabWidget();
        // The Mine tab is taken as the last tab in the bar, so adding a tab after it would change
        // which view this finds.
        View mineTab = bar.getChildTabViewAt(bar.getTabCount() - 1);
        assertEquals(Arrays.asList("我的"), texts(mineTab));
        click(mineTab);
        waitFor(() -> tabs.findViewById(R.id.btnLogout) != null);
        assertTrue(texts(tabs.findViewById(R.id.tvUserID)).contains("ID：" + user.id));
        // Home and Mine refresh the stored user when shown; a refresh landing after logout would store it again.
        waitFor(() -> server.log().split("POST userinfo/details user=" + user.id + " ", -1).length > 2);
        // Ten rounds of idling plus 20 ms sleeps, about 200 ms in all, give the answers to those
        // refreshes time to land before logout.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        click(tabs.findViewById(R.id.btnLogout));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否确定退出？", shadowOf(confirm).getTitle().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tabs.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(tabs).getResultCode());
        // Logout is confirmed only once both the login flag and the id are cleared, so a refresh
        // storing the user again would fail here.
        waitFor(() -> !UserInfoManager.isLogin() && UserInfoManager.getUserId() == 0);

        // Hands the tabs' RESULT_OK back to LoginActivity. After a logout, the login screen stays
        // open and shows its phone entry again.
        shadowOf(login).receiveResult(main.intent, shadowOf(tabs).getResultCode(), shadowOf(tabs).getResultIntent());
        assertFalse(login.isFinishing());
        waitFor(() -> texts(login.getWindow().getDecorView()).contains("手机号登录"));
    }

    @Test
    public void storedUserIsLoggedInOnStartAndLeavingTheTabsEndsTheApp() throws Exception {
        login("13900007102");
        int id = UserInfoManager.getUserInfo().id;
        waitFor(() -> UserInfoManager.getUserId() == id);
        // After endProcess the stored user must be enough for LoginActivity to start the tabs
        // directly, without any login steps.
        endProcess();

        LoginActivity login = launch();
        ShadowActivity.IntentForResult main = tabsStarted(login);
        assertEquals(id, UserInfoManager.getUserInfo().id);
        Main2Activity tabs = openTabs(main);
        // The first back press only shows the toast. The second finishes the tabs.
        tabs.onBackPressed();
        assertEquals("再按一次退出程序", toast());
        assertFalse(tabs.isFinishing());
        tabs.onBackPressed();
        assertTrue(tabs.isFinishing());

        // After a back-press exit, the same result path finishes LoginActivity. The user stays
        // logged in for the next start.
        shadowOf(login).receiveResult(main.intent, shadowOf(tabs).getResultCode(), shadowOf(tabs).getResultIntent());
        assertTrue(login.isFinishing());
        assertTrue(UserInfoManager.isLogin());
    }

    @Test
    public void phoneLoginRefusesEmptyPhoneMissingCodeAndWrongCode() {
        LoginMobileActivity a = open(LoginMobileActivity.class, null);
        EditText phone = a.findViewById(R.id.edLoginMobile);
        EditText code = a.findViewById(R.id.edLoginVCode);
        CountDownButton getCode = a.findViewById(R.id.btnVCode);
        // A baseline count of sendsms entries. The check below compares against it, so only the
        // one new request matters.
        int asked = server.log().split("POST userinfo/sendsms").length;

        // With the phone field empty, the button only shows a toast and sends nothing.
        click(getCode);
        assertEquals("请输入手机号", toast());
        String mobile = "13900007103";
        phone.setText(mobile);
        click(getCode);
        // The button keeps the code id from the server's answer, so a non-empty id marks that the
        // answer has arrived.
        waitFor(() -> !getCode.getVCodeId().isEmpty());
        assertEquals(asked + 1, server.log().split("POST userinfo/sendsms").length);
        assertEquals("验证码已发送", toast());
        assertFalse(getCode.isEnabled());
        // The button disables itself and counts down, shown as digits followed by 秒后重发.
        assertTrue(getCode.getText().toString().matches("\\d+秒后重发"));

        click(a.findViewById(R.id.btnLogin));
        assertEquals("请输入验证码", toast());
        // Chooses a code that must differ from the one sent: 111111 if the server's code is
        // 000000, otherwise 000000.
        code.setText("000000".equals(smsCode(mobile)) ? "111111" : "000000");
        click(a.findViewById(R.id.btnLogin));
        waitFor(() -> "验证码错误，请重新输入".equals(toast()));
        assertFalse(a.isFinishing());
        assertNull(UserInfoManager.getUserInfo());
        // After the failed login the activity stays open, no user is stored, and the latest dialog
        // is no longer showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void qqLoginWithSignedInAccountAndWechatWithoutOne() {
        LoginActivity login = launch();
        LoadingActivity splash = next(login);

        // No WeChat account is set, so authorisation fails. Nothing is logged in or started, and
        // the splash is still open.
        click(login.findViewById(R.id.btnLoginWechat));
        waitFor(() -> "授权失败".equals(toast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(UserInfoManager.isLogin());
        assertNull(shadowOf(login).peekNextStartedActivity());
        assertFalse(splash.isFinishing());

        // Sets a signed-in QQ account on ShareSDK for this test; closeScreens clears it again.
        ShareSDK.setAccount(QQ.NAME, "qq_openid_t1", "QQ玩家T1", "", "m");
        click(login.findViewById(R.id.btnLoginQQ));
        waitFor(() -> UserInfoManager.isLogin() && UserInfoManager.getUserId() != 0);
        assertTrue(ShadowToast.showedToast("授权成功"));
        assertTrue(splash.isFinishing());
        tabsStarted(login);
        UserInfo user = UserInfoManager.getUserInfo();
        assertEquals("QQ玩家T1", user.nick_name);
        // In this run, the QQ binding is stored as band_type 2 with the openid as band_id, and
        // gender "m" becomes sex 1.
        assertEquals(2, user.band_type);
        assertEquals("qq_openid_t1", user.band_id);
        assertEquals(1, user.sex);
        assertEquals(100, user.money);
    }

    @Test
    public void loginOnAnotherPhoneEndsTheSessionWithANotice() throws Exception {
        int id = login("13900007106");
        waitFor(() -> EMClient.getInstance().isLoggedInBefore());
        // the IM service tells of the other login on its own thread
        Thread other = new Thread(() -> new EMClient().login("" + id, "pw", new EMCallBack() {
            public void onSuccess() {
            }

            public void onError(int code, String error) {
            }

            public void onProgress(int progress, String status) {
            }
        }));
        other.start();
        other.join();
        // The first session must show the forced-offline dialog, and UserInfoManager must end the
        // login.
        waitFor(() -> "您的账号被迫下线！请重新登录！".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));
        assertFalse(UserInfoManager.isLogin());
    }

    @Test
    public void forcedUpgradeStaysOpenAfterUpgradeIsTapped() {
        LoginMobileActivity a = open(LoginMobileActivity.class, null);
        VersionInfo v = new VersionInfo();
        v.version_url = ApiHost.HOST + "download/doll.apk";
        v.status = 1;
        VersionManager.showForcecDlg(a, v);
        AlertDialog dlg = ShadowAlertDialog.getLatestAlertDialog();
        // In this dialog the negative button is the upgrade action. It starts a chooser for the
        // download, and the dialog must still be showing afterwards.
        click(dlg.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(a).getNextStartedActivity().getAction());
        assertTrue(dlg.isShowing());
    }
}
