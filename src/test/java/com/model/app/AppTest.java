/*
 * Robolectric tests that drive the app through its screens against StandInServer. Each test starts
 * or reuses the server, opens MainActivity, then clicks views and checks text, visibility, toasts,
 * dialogs and the next started intent. Where a result depends on the server, waitFor polls for it
 * while idling the main looper. A user is logged in either through the real login dialog or
 * directly with loggedInAs. WeChat is imitated by installing its package and by sending a PayResp
 * back through the SDK's own channel, then building WXPayEntryActivity from the intent that this
 * produces.
 */
package com.model.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.content.pm.*;
import android.os.*;
import android.provider.Settings;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;
import com.hjq.permissions.Permission;
import com.model.app.wxapi.WXPayEntryActivity;
import com.model.common.ui.WebActivity;
import com.model.common.utils.common.CheckPermissions;
import com.model.login.LoginApplication;
import com.model.login.network.entity.LoginEvent;
import com.model.network.model.UserModel;
import com.model.server.StandInServer;
import com.model.user.R;
import com.model.user.activity.*;
import com.model.user.databinding.ItemCoinsRecordBinding;
import com.model.vip.activity.*;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;
import java.net.*;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.greenrobot.eventbus.EventBus;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * StandInServer.start hands back the same instance in every test, so orders, feedback and
     * deleted users carry over from earlier tests.
     */
    private StandInServer server;
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        // setup() takes the activity through create, start and resume and makes it visible, so
        // every test begins with the main screen shown.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
    }

    /**
     * Checks the condition up to 250 times with a 20 ms sleep between checks, about five seconds
     * in all. After each sleep it idles the main looper so that posted work such as toasts and
     * list redraws can run. It fails the test once the limit is hit. For example, a condition that
     * turns true on the third check costs two sleeps.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; !done.getAsBoolean(); i++) {
            assertTrue(i < 250);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void waitForToast(String text) throws InterruptedException {
        // Looks only at the newest toast, so a toast with the same text left over from an earlier
        // step satisfies the wait at once.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static Dialog login(String phone, String password) {
        // Fills whichever dialog was shown last, so the login dialog must already be open; the
        // dialog is returned so callers can check whether it closed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etPhone)).setText(phone);
        ((EditText) dialog.findViewById(R.id.etPassword)).setText(password);
        dialog.findViewById(R.id.tvLogin).performClick();
        return dialog;
    }

    private static void loggedInAs(String id) {
        UserModel user = new UserModel();
        user.user = new UserModel.User();
        user.user.id = id;
        user.user.nickName = "用户" + id;
        // Skips the login dialog: the user is built here, with the nickname 用户 followed by the id,
        // for example 用户1002 for id 1002.
        LoginApplication.setUser(user);
    }

    private static String text(Object owner, int id) {
        // The owner must be either an activity, searched from its window's decor view, or a view;
        // anything else fails the cast.
        View view = owner instanceof Activity ? ((Activity) owner).getWindow().getDecorView() : (View) owner;
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static Intent next() {
        // Takes the next intent the application was asked to start, or null when none is queued;
        // each call uses one up.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static View item(Activity activity, int list, int row, int column) {
        // The list's child at row is a row layout, and that layout's child at column is the item
        // view; with two plans per row, row 0 column 1 is the second plan.
        return ((ViewGroup) ((ViewGroup) activity.findViewById(list)).getChildAt(row)).getChildAt(column);
    }

    private VipActivity vip() throws Exception {
        VipActivity vip = Robolectric.setupActivity(VipActivity.class);
        // Ready once the recommended list has three row layouts and the plan list has two; these
        // counts are rows, not items.
        waitFor(() -> ((ViewGroup) vip.findViewById(R.id.recyclerManage)).getChildCount() == 3
                && ((ViewGroup) vip.findViewById(R.id.vipRv)).getChildCount() == 2);
        return vip;
    }

    /** A phone with WeChat: its package names the screen that takes pay requests. */
    private static void installWeChat() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.tencent.mm";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.metaData = new Bundle();
        info.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.Pay");
        // Before this call, the pay test sees the not-installed toast; once the package is
        // present, paying reaches WeChat.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** Taps pay; returns the order that WeChat was asked to pay. */
    private static String pay(VipActivity vip) throws Exception {
        vip.findViewById(R.id.layoutPay).performClick();
        // A one-slot array lets the polling lambda keep the intent it took, since a lambda cannot
        // assign a local variable.
        Intent[] toWeChat = new Intent[1];
        waitFor(() -> (toWeChat[0] = shadowOf(vip).getNextStartedActivity()) != null);
        assertEquals("com.tencent.mm", toWeChat[0].getComponent().getPackageName());
        // StandInServer makes the prepay id "wx" plus the order number, so cutting off the first
        // two characters gives the key into server.orders.
        return toWeChat[0].getStringExtra("_wxapi_payreq_prepayid").substring(2);
    }

    /** WeChat's answer, sent as WeChat sends it. */
    private static void weChatAnswers(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        MMessageActV2.Args args = new MMessageActV2.Args();
        // The target names must match the app's package and its entry activity, since send
        // addresses the intent by them.
        args.targetPkgName = "com.model.app";
        args.targetClassName = "com.model.app.wxapi.WXPayEntryActivity";
        args.bundle = new Bundle();
        // The answer goes into the bundle in the SDK's own format, so the app decodes it as it
        // would a real one.
        resp.toBundle(args.bundle);
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        // Robolectric only records started activities, so the entry activity is built here from
        // the intent that send queued, with the token extra added before creation.
        Robolectric.buildActivity(WXPayEntryActivity.class,
                next().putExtra("wx_token_key", "com.tencent.mm.openapi.token")).setup();
    }

    @Test
    public void startShowsMineTabLoggedOut() {
        assertEquals(View.VISIBLE, main.findViewById(R.id.notLogin).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.userInfo).getVisibility());
    }

    @Test
    public void loginFromHeader() throws Exception {
        main.findViewById(R.id.layoutUser).performClick();
        // Cancel closes the dialog, so the header is clicked again to reopen it.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvLoginCancel).performClick();
        waitForToast("已取消登录");
        main.findViewById(R.id.layoutUser).performClick();
        // The server would answer an empty password with its own wrong-password message, so this
        // different toast shows the check happens before any request is sent.
        login("13800000001", "");
        waitForToast("请输入手机号和密码");
        // The server rejects this pair with a 400 and 手机号或密码错误, and the app shows that message.
        login("13800000001", "wrong");
        waitForToast("手机号或密码错误");
        // login runs again on every poll, refilling and clicking the latest dialog until one try
        // closes it.
        waitFor(() -> !login("13800000001", "pass1234").isShowing());
        // The expected name and balance are those of the server's user with this phone number.
        assertEquals("小口袋", text(main, R.id.userName));
        assertEquals("口袋币余额：120", text(main, R.id.userCounts));
        assertEquals(View.GONE, main.findViewById(R.id.notLogin).getVisibility());
    }

    @Test
    public void loginRefreshRedrawsHeader() {
        loggedInAs("1002");
        // The event makes the main screen redraw its header from the user just set; idling runs
        // the main-thread work it triggers.
        EventBus.getDefault().post(new LoginEvent(LoginEvent.LoginRefresh));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("用户1002", text(main, R.id.userName));
    }

    @Test
    public void settingsAfterLogin() {
        main.findViewById(R.id.tvSetting).performClick();
        // While logged out, the setting button shows a dialog rather than opening the settings
        // screen.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        loggedInAs("1001");
        main.findViewById(R.id.tvSetting).performClick();
        // The click only queued an intent; SettingActivity is built from that intent here.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, next()).setup().get();
        assertEquals("当前版本：1.0.0", text(settings, R.id.tv_version));
        settings.findViewById(R.id.tvAgree).performClick();
        // The agreement link opens a page whose intent carries its title.
        assertEquals("用户协议", next().getStringExtra("title"));
        settings.findViewById(R.id.tvLoginOut).performClick();
        // Idling lets the main screen apply the logout before its header is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(LoginApplication.isLogin());
        assertTrue(settings.isFinishing());
        assertEquals(View.VISIBLE, main.findViewById(R.id.notLogin).getVisibility());
    }

    @Test
    public void deleteAccount() throws Exception {
        loggedInAs("1003");
        // tvLogOut deletes the account on the server, unlike tvLoginOut, which only logs out.
        Robolectric.setupActivity(SettingActivity.class).findViewById(R.id.tvLogOut).performClick();
        waitFor(() -> !LoginApplication.isLogin());
        // app.server holds the base URL that StandInServer set. Asking for the deleted id now gets
        // a 400, because the user lookup throws 用户不存在.
        URL user = new URL(System.getProperty("app.server") + "user/info?id=1003");
        assertEquals(400, ((HttpURLConnection) user.openConnection()).getResponseCode());
    }

    @Test
    public void coinRecords() throws Exception {
        loggedInAs("1001");
        ViewGroup list = Robolectric.setupActivity(CoinsRecordActivity.class).findViewById(R.id.llRecords);
        // Waits for user 1001's three coin records; the new-user reward is expected in the last
        // row.
        waitFor(() -> list.getChildCount() == 3);
        assertEquals("新用户奖励", ItemCoinsRecordBinding.bind(list.getChildAt(2)).tvTitle.getText().toString());
    }

    @Test
    public void feedback() throws Exception {
        FeedbackActivity feedback = Robolectric.setupActivity(FeedbackActivity.class);
        // An empty submit is refused in the app with a toast before the server is asked.
        feedback.findViewById(R.id.tvSubmit).performClick();
        waitForToast("请输入反馈内容");
        ((EditText) feedback.findViewById(R.id.etFeedback)).setText("希望支持导出PDF");
        feedback.findViewById(R.id.tvSubmit).performClick();
        waitFor(feedback::isFinishing);
        // Uses contains, not equals, because the shared server keeps the feedback of every test.
        assertTrue(server.feedback.contains("希望支持导出PDF"));
    }

    @Test
    public void privacyOpensWebScreen() {
        main.findViewById(R.id.tv_privacy).performClick();
        // The web screen is built from the intent the privacy link queued, and then its title and
        // URL are checked.
        WebActivity page = Robolectric.buildActivity(WebActivity.class, next()).setup().get();
        assertEquals("隐私政策", text(page, R.id.titleText));
        assertEquals("https://docs.example/privacy.html", shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void plansInTwoColumnsFirstSelected() throws Exception {
        VipActivity vip = vip();
        View first = item(vip, R.id.vipRv, 0, 0);
        View second = item(vip, R.id.vipRv, 0, 1);
        assertEquals("￥ 6", text(first, R.id.item_vip_price));
        assertEquals(View.INVISIBLE, first.findViewById(R.id.tv_top).getVisibility());
        assertEquals(View.VISIBLE, second.findViewById(R.id.tv_top).getVisibility());
        // The selected plan is marked by a background on its bottom label; the first plan starts
        // selected.
        assertNotNull(first.findViewById(R.id.tv_item_bottom).getBackground());
        assertNull(second.findViewById(R.id.tv_item_bottom).getBackground());
        second.performClick();
        // Idling runs the list's posted redraw, which replaces every item view, so the cells are
        // looked up again rather than reused.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(item(vip, R.id.vipRv, 0, 0).findViewById(R.id.tv_item_bottom).getBackground());
        assertNotNull(item(vip, R.id.vipRv, 0, 1).findViewById(R.id.tv_item_bottom).getBackground());
    }

    @Test
    public void recommendedApps() throws Exception {
        VipActivity vip = vip();
        // Row 0 is another app, row 1 is this app, and row 2 is an app not yet released.
        View other = item(vip, R.id.recyclerManage, 0, 0);
        TextView self = item(vip, R.id.recyclerManage, 1, 0).findViewById(R.id.tvDownload);
        assertEquals("拍照翻译，随身带", text(other, R.id.itemDesc));
        // This app's own download text is drawn in the hint color, and clicking it starts nothing.
        assertEquals(vip.getColor(R.color.colorHint), self.getCurrentTextColor());
        item(vip, R.id.recyclerManage, 2, 0).findViewById(R.id.tvDownload).performClick();
        waitForToast("「水印相机」即将上线,敬请期待~");
        self.performClick();
        assertNull(next());
        other.findViewById(R.id.tvDownload).performClick();
        // Another app's button opens its store page as a market: URI carrying its package name.
        assertEquals("market://details?id=com.portable.translation", next().getDataString());
    }

    @Test
    public void payLogsInFirstThenPaysThroughWeChat() throws Exception {
        VipActivity vip = vip();
        // Paying while logged out opens the login dialog; after login, with no WeChat installed,
        // payment stops at a toast.
        vip.findViewById(R.id.layoutPay).performClick();
        login("13900000002", "abc98765");
        waitForToast("未安装微信客户端");
        installWeChat();
        // The prepay id leads back to an order the server stored for this payment.
        assertTrue(server.orders.containsKey(pay(vip)));
        // An errCode of -2 is a cancel; -1 below is a failure.
        weChatAnswers(-2);
        waitForToast("支付取消");
        // Each answer clears WXPay's callback, so every further answer needs a new pay.
        pay(vip);
        weChatAnswers(-1);
        // The failure toast shows code=message; the message is null because this PayResp sets no
        // errStr.
        waitForToast("支付失败:-1=null");
        pay(vip);
        // The local user becomes 1002 before the success, so the refresh that follows must replace
        // 用户1002 with 1002's server nickname, 路人甲.
        loggedInAs("1002");
        weChatAnswers(0);
        waitForToast("支付成功");
        waitFor(() -> "路人甲".equals(LoginApplication.getUserModel().user.nickName));
    }

    @Test
    public void payBackAfterReturning() throws Exception {
        loggedInAs("1002");
        installWeChat();
        ActivityController<VipActivity> screen = Robolectric.buildActivity(VipActivity.class).setup();
        pay(screen.get());
        // Coming back to the screen makes the app check the order; while it is unpaid, the app
        // gets NO and shows the cancel toast.
        screen.pause().resume();
        waitForToast("支付取消");
        // The test marks the new order paid, since the server never does; the next check then
        // credits the plan's coins once.
        server.orders.get(pay(screen.get())).paid = true;
        screen.pause().resume();
        waitForToast("口袋币已到账~");
        // 60 is the balance expected for user 1002 once the credit reaches the app.
        waitFor(() -> LoginApplication.getUserModel().user.pocketCounts == 60);
    }

    @Test
    public void customerService() throws Exception {
        // The title's right button starts the customer service screen, which is built here from
        // that intent.
        vip().findViewById(R.id.titleRight).performClick();
        CustomerActivity customer = Robolectric.buildActivity(CustomerActivity.class, next()).setup().get();
        assertEquals("联系客服", text(customer, R.id.titleText));
    }

    @Test
    public void backFromSplashOpensMain() {
        // With goFrom=splash, pressing back starts MainActivity and finishes this screen.
        Intent splash = new Intent().putExtra("goFrom", "splash");
        VipActivity vip = Robolectric.buildActivity(VipActivity.class, splash).setup().get();
        vip.onBackPressed();
        // The intent is resolved through the package manager to get the class it targets.
        assertEquals(MainActivity.class.getName(), main.getPackageManager().resolveActivity(next(), 0).activityInfo.name);
        assertTrue(vip.isFinishing());
    }

    @Test
    public void permissionDialogExplainsThenRequests() {
        View view = main.findViewById(R.id.tvSetting);
        // Without the permission, checkCamera returns false and first shows an explanation dialog.
        assertFalse(CheckPermissions.INSTANCE.checkCamera(main, view));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("相机权限", text(dialog.getWindow().getDecorView(), R.id.tv_title));
        dialog.findViewById(R.id.tv_cancel).performClick();
        // Cancel only closes the dialog.
        assertFalse(dialog.isShowing());
        ShadowEnvironment.addExternalDir("sdcard");
        // With external storage present and the all-files app-op set to errored, all-files access
        // counts as not granted.
        shadowOf(main.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                main.getApplicationInfo().uid, main.getPackageName(), AppOpsManager.MODE_ERRORED);
        assertFalse(CheckPermissions.INSTANCE.checkStorage(main, view));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        // The storage request opens the all-files settings page rather than a runtime prompt.
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, next().getAction());
        CheckPermissions.INSTANCE.checkCamera(main, view);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        // The camera request goes out as a runtime request for CAMERA alone.
        assertArrayEquals(new String[] {Permission.CAMERA}, shadowOf(main).getLastRequestedPermission().requestedPermissions);
        shadowOf(main.getApplication()).grantPermissions(Permission.CAMERA);
        assertTrue(CheckPermissions.INSTANCE.checkCamera(main, view));
        // The three dialogs shown are camera, storage and camera again; the check after granting
        // returns true without showing a fourth.
        assertEquals(3, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void pictureDeniedForGoodOffersSettings() {
        ViewGroup content = main.findViewById(android.R.id.content);
        // Only READ_MEDIA_IMAGES is granted, and the picture check is still expected to find a
        // denial.
        shadowOf(main.getApplication()).grantPermissions(Permission.READ_MEDIA_IMAGES);
        CheckPermissions.INSTANCE.checkPicture(main, content);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        // Permission results are reported when the activity resumes, so a pause and resume play
        // the user's return from the prompt.
        controller.pause().resume();
        // Idles 500 ms of looper time, well under the 2750 ms after which the snackbar removes
        // itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The snackbar's bar is the newest child of the content view, and its child 1 is the
        // action text.
        TextView action = (TextView) ((ViewGroup) content.getChildAt(content.getChildCount() - 1)).getChildAt(1);
        assertEquals("去设置", action.getText().toString());
        action.performClick();
        // The action opens the app's details page in system settings.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next().getAction());
    }
}
