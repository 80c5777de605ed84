/*
 * Drives the live room activity under Robolectric against a local Backend and checks its screen,
 * what it reports to the backend, and how it reacts to EventBus events, player events and activity
 * results. Each test starts a backend in setUp, logs a user in through TestSupport, opens a room
 * with enter or enterBuilt, then waits with until or advances the main looper's clock with idle.
 * Backend state such as view counts, heartbeats in a room's online map and stored chat messages is
 * read by reflection from the backend's private data object. Every controller built is kept in
 * rooms so tearDown can destroy the ones a test has not already removed, before the backend stops.
 */
package com.mellato.yuhuang;

import static com.mellato.yuhuang.TestSupport.until;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.mellato.yuhuang.app.App;
import com.mellato.yuhuang.constants.Constants;
import com.mellato.yuhuang.event.ClosePlayerEvent;
import com.mellato.yuhuang.event.RefreshDataEvent;
import com.mellato.yuhuang.event.RoomUserChangeEvent;
import com.mellato.yuhuang.event.ShowPayOrderEvent;
import com.mellato.yuhuang.mvp.live.activity.LivingInterfaceActivity;
import com.mellato.yuhuang.mvp.live.presenter.LivingInterfacePresenter;
import com.mellato.yuhuang.service.CaptrueService;
import com.mellato.yuhuang.service.VideoPlayerService;
import com.mellato.yuhuang.utils.CaptureUtils;
import com.orhanobut.hawk.Hawk;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.rtmp.TXLivePlayer;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import server.Backend;

/**
 * The live room; data.json's rooms 501 (9999 viewers, 13800000499 blocked) and 502 (password 8888).
 */
@RunWith(RobolectricTestRunner.class)
// So the activity's System.currentTimeMillis follows the looper's clock.
@Config(instrumentedPackages = "com.mellato.yuhuang.mvp.live.activity")
public class LiveRoomTest {
    /**
     * Started fresh in setUp and stopped in tearDown, so no test sees another's backend state.
     */
    private Backend backend;
    private Application app;
    /**
     * Bound in place of the real service, so a test can inspect its foreground state through its
     * shadow.
     */
    private CaptrueService capture;
    /**
     * Controllers of every room a test opened; a test that destroys one itself removes it first so
     * tearDown does not destroy it twice.
     */
    private final List<ActivityController<?>> rooms = new ArrayList<>();
    /**
     * User id of the account enterBuilt logged in, the key beats looks up in the room's online
     * map.
     */
    private int me;

    @Before
    public void setUp() throws IOException {
        backend = TestSupport.startBackend();
        app = RuntimeEnvironment.getApplication();
        capture = Robolectric.setupService(CaptrueService.class);
        // Binding hands over the service's binder, as on Android.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, CaptrueService.class), capture.onBind(null));
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Sticky events outlive a test; clearing them keeps a FloatingWindowEvent left by one test
        // from reaching the next one's null check.
        EventBus.getDefault().removeAllStickyEvents();
    }

    @After
    public void tearDown() {
        // Runs tasks already due on the main looper before the rooms go away.
        idle(0);
        rooms.forEach(ActivityController::destroy);
        backend.stop();
    }

    private LivingInterfaceActivity enter(String roomId) {
        // The static helper only starts an intent; the activity itself is built from that intent
        // below.
        LivingInterfaceActivity.open(app, roomId, "");
        // Takes the same start off the for-result queue as well, so that queue does not still hold
        // the room's own start when a test reads it.
        shadowOf(app).getNextStartedActivityForResult();
        // setup runs create, start and resume, so the room is on screen and has begun loading when
        // this returns.
        rooms.add(Robolectric.buildActivity(LivingInterfaceActivity.class, shadowOf(app).getNextStartedActivity()).setup());
        return (LivingInterfaceActivity) rooms.get(rooms.size() - 1).get();
    }

    private LivingInterfaceActivity enterBuilt(String mobile) {
        me = TestSupport.login(mobile).getUserinfo().getUser_id();
        LivingInterfaceActivity room = enter("501");
        // Ready means the loading cover is gone and the backend lists this user as online with no
        // beats counted yet.
        until(() -> !shown(room, R.id.iv_loading_bg) && beats() == 0);
        return room;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * INVISIBLE and GONE both count as not shown.
     */
    private static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Runs the tasks the click posted, without moving the clock.
        idle(0);
    }

    private static void back(Activity activity) {
        // Sends only the key-down straight to onKeyDown, skipping the window's dispatch and any
        // key-up.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    private static void idle(int seconds) {
        // Moves the looper clock forward and runs every task due by then; 0 runs only what is due
        // now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static TXLivePlayer player(View view) {
        // The room stores its player as the tag of the video view, which is how the floating
        // window's copy is found as well.
        return (TXLivePlayer) view.findViewById(R.id.txCloudVideoView).getTag();
    }

    private JsonObject room501() {
        // Room 501 is taken as the first entry of the backend's rooms array.
        return live().getAsJsonArray("rooms").get(0).getAsJsonObject();
    }

    private JsonObject live() {
        return ReflectionHelpers.<JsonObject>getField(backend, "data").getAsJsonObject("live");
    }

    // -1: not in room 501
    private int beats() {
        // Heartbeat counts keyed by user id as a string.
        JsonObject online = room501().getAsJsonObject("online");
        // A missing online map and a missing key both give -1, so a user who left reads the same
        // as one never listed.
        return online == null || !online.has("" + me) ? -1 : online.get("" + me).getAsInt();
    }

    @Test
    public void enterPlaysAndShowsTheRoom() {
        LivingInterfaceActivity room = enterBuilt("13800000401");
        // Entering adds one view: 9999 in the data becomes 10000.
        until(() -> room501().get("views_number").getAsInt() == 10000);
        assertEquals("rtmp://127.0.0.1/live/501", player(room.getWindow().getDecorView()).getUrl());
        assertEquals("玉石阿黄", text(room, R.id.tv_name));
        assertEquals("ID：501", text(room, R.id.roomId));
        assertEquals("观看：9999", text(room, R.id.tv_live_num));
        assertEquals("和田玉专场\n主播：玉石阿黄", text(room, R.id.tv_room_info));
    }

    @Test
    public void passwordRoundAndBlockedViewer() {
        TestSupport.login("13800000402");
        LivingInterfaceActivity room = enter("502");
        // The wrong password comes first, so the room must ask again; each round waits for a fresh
        // dialog.
        for (String password : new String[]{"1234", "8888"}) {
            until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            AlertDialog asked = ShadowAlertDialog.getLatestAlertDialog();
            ((EditText) shadowOf(asked).getView()).setText(password);
            // Forgets the dialog just answered, so the next wait sees only a dialog shown after
            // this click.
            ShadowAlertDialog.reset();
            asked.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        }
        until(() -> "翠姐".equals(text(room, R.id.tv_name)));
        // A password that worked is kept per room id.
        assertEquals("8888", App.livePasswordSave.get("502"));
        assertEquals("观看：1.23W", text(room, R.id.tv_live_num));
        // Entering the same room again fills the dialog with the kept password.
        enter("502");
        until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("8888", ((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).getText().toString());

        TestSupport.login("13800000499");
        // The blocked account's room closes itself; the wait ends once it is finishing.
        until(enter("501")::isFinishing);
        assertEquals("你已被主播拉黑", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void followAnswersThreeCancelOne() {
        LivingInterfaceActivity room = enterBuilt("13800000403");
        // The first tap follows and opens the success dialog fragment; the second tap unfollows.
        click(room, R.id.tv_focus);
        until(() -> "已关注".equals(text(room, R.id.tv_focus)) && room.getSupportFragmentManager().findFragmentByTag("FocusSuccessDialog") != null);
        click(room, R.id.tv_focus);
        until(() -> "关注".equals(text(room, R.id.tv_focus)));
    }

    @Test
    public void heartbeatStopsOnPause() {
        enterBuilt("13800000405");
        // With 31 seconds of looper time passed, the backend should count two beats for this user.
        idle(31);
        until(() -> beats() == 2);
        rooms.get(0).pause();
        // Pausing removes the user from the online map, and 90 more seconds bring no beat that
        // would add them back.
        until(() -> beats() == -1);
        idle(90);
        assertEquals(-1, beats());
    }

    @Test
    public void serviceChatSendsMaskedText() {
        // Comma-separated words masked in outgoing chat text.
        Constants.config.put("badWord", "傻瓜,骗子");
        LivingInterfaceActivity room = enterBuilt("13800000406");
        click(room, R.id.iv_kf);
        assertTrue(shown(room, R.id.ll_chat_layout));
        ChatLayout chat = room.findViewById(R.id.chat_layout);
        ViewGroup input = chat.getInputLayout();
        ((EditText) input.getChildAt(0)).setText("骗子!");
        input.getChildAt(1).performClick();
        // Each masked character becomes one asterisk, so the two-character word in the sent text
        // reaches the backend as **!.
        until(() -> live().get("messages").toString().contains("\"im_account\":\"im_1002\",\"msg\":\"**!\""));

        click(room, R.id.tv_advice);
        // The advice screen is started for the support account the message went to.
        assertEquals("im_1002", shadowOf(app).getNextStartedActivity().getStringExtra("imAccount"));
        click(room, R.id.rl_back);
        assertFalse(shown(room, R.id.ll_chat_layout));
        click(room, R.id.iv_kf);
        // Back while the chat is open closes the chat, not the room.
        back(room);
        assertFalse(shown(room, R.id.ll_chat_layout) || room.isFinishing());
        MessageLayout messages = chat.getMessageLayout();
        messages.addMessage(MessageInfoUtil.buildCustomMessage("{\"question\":\"Q1\"}", "question"));
        messages.addMessage(MessageInfoUtil.buildCustomMessage("{}", "evaluation"));
        // Neither tap adds a row: two items remain, one now showing the rating text.
        find(messages, "Q1").performClick();
        find(messages, "5分").performClick();
        assertEquals(2, messages.getChildCount());
        find(messages, "评分：5分");
        // An accept message moves the chat to the named agent, changing both the shown nickname
        // and the chat's target id.
        messages.addMessage(MessageInfoUtil.buildCustomMessage("{\"adminID\":\"im_1003\",\"adminName\":\"Li\"}", "accept"));
        until(() -> "Li".equals(text(room, R.id.tv_nickname)));
        assertEquals("im_1003", room.getInfo().getId());
    }

    /**
     * Matching is by contained text, ignoring case; with no match found.get(0) throws, so a bare
     * find call works as an assertion.
     */
    private static View find(ViewGroup group, String text) {
        ArrayList<View> found = new ArrayList<>();
        group.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    @Test
    public void toolsOrderBannerAndGroupEvents() {
        LivingInterfaceActivity room = enterBuilt("13800000408");
        WebView tools = room.findViewById(R.id.webView);
        // The tools web view gets its HTML through loadDataWithBaseURL; the wait ends once the
        // backend's notice text is in it.
        until(() -> shadowOf(tools).getLastLoadDataWithBaseURL() != null && shadowOf(tools).getLastLoadDataWithBaseURL().data.contains("今晚八点"));

        EventBus.getDefault().post(new ShowPayOrderEvent(null, "镯", "¥9", "9001"));
        click(room, R.id.rl_order_to_pay);
        // Tapping the pay bar opens checkout with the event's order id as the first entry of
        // orderIds.
        assertEquals("9001", shadowOf(app).getNextStartedActivity().getStringArrayListExtra("orderIds").get(0));
        // The bar is still up after 9 seconds and gone after 11, so it hides between the two.
        idle(9);
        assertTrue(shown(room, R.id.rl_order_to_pay));
        idle(2);
        assertFalse(shown(room, R.id.rl_order_to_pay));

        EventBus.getDefault().post(new RefreshDataEvent());
        // Refreshing reloads the count, which is now 10000 after this user's entry, shown as
        // 1.00W.
        until(() -> "观看：1.00W".equals(text(room, R.id.tv_live_num)));
        EventBus.getDefault().post(new RoomUserChangeEvent(123456));
        // Counts are shown in units of ten thousand with two decimals: 123456 / 10000 = 12.3456,
        // shown as 12.35W.
        assertEquals("12.35W", text(room, R.id.tv_viewer_count));
        EventBus.getDefault().post(new ClosePlayerEvent());
        // Checked without idling, so the room finishes inside the event delivery.
        assertTrue(room.isFinishing());
    }

    @Test
    public void streamEndsPastOneRebuild() {
        LivingInterfaceActivity room = enterBuilt("13800000409");
        View screen = room.getWindow().getDecorView();
        TXLivePlayer first = player(screen);
        // This event code makes the room swap in a new player, while the next code shows the
        // finished panel.
        first.reportEvent(-2301);
        assertNotSame(first, player(screen));
        until(() -> !shown(room, R.id.iv_loading_bg));
        player(screen).reportEvent(2006);
        assertTrue(shown(room, R.id.ll_finished));
        // The panel's button follows first and turns into a return button; the second tap closes
        // the room.
        click(room, R.id.btn_focus);
        until(() -> "返回".equals(text(room, R.id.btn_focus)));
        click(room, R.id.btn_focus);
        assertTrue(room.isFinishing());
    }

    @Test
    public void closeWithTheFloatingWindowOffOnAndPermitted() {
        Hawk.put("FLOATING_WINDOW", true);
        LivingInterfaceActivity room = enterBuilt("13800000410");
        // With the preference on and no overlay permission, closing asks for the permission and
        // keeps the room open.
        click(room, R.id.iv_close);
        ShadowActivity.IntentForResult ask = shadowOf(room).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, ask.intent.getAction());
        assertFalse(room.isFinishing());
        shadowOf(room).receiveResult(ask.intent, Activity.RESULT_CANCELED, null);
        assertEquals("请授权显示悬浮窗", ShadowToast.getTextOfLatestToast());
        // that answer starts no capture
        assertNull(app.getSystemService(NotificationManager.class).getNotificationChannel("capture"));
        click(room, R.id.iv_close);
        assertTrue(room.isFinishing());
        // Leaving stops the heartbeat entry and the player.
        until(() -> beats() == -1);
        assertFalse(player(room.getWindow().getDecorView()).isPlaying());
        // a direct exit hands nothing to the floating window
        rooms.remove(0).destroy();
        assertNull(EventBus.getDefault().getStickyEvent(VideoPlayerService.Events.FloatingWindowEvent.class));

        // The service that owns the floating window must exist before the room hands off to it.
        VideoPlayerService floating = Robolectric.setupService(VideoPlayerService.class);
        ShadowSettings.setCanDrawOverlays(true);
        // With the permission granted, closing moves the stream into a new window view playing the
        // same URL.
        click(enter("501"), R.id.iv_close);
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(WindowManager.class));
        // The most recently added window view is the floating one.
        View window = windows.getViews().get(windows.getViews().size() - 1);
        assertEquals("rtmp://127.0.0.1/live/501", player(window).getUrl());
        // handed off once: the room's end keeps that window
        rooms.remove(0).destroy();
        assertTrue(windows.getViews().contains(window));
        Hawk.put("FLOATING_WINDOW", false);
        // With the preference off, entering a room removes the floating window left open before.
        LivingInterfaceActivity next = enter("501");
        assertFalse(windows.getViews().contains(window));
        back(next);
        assertTrue(next.isFinishing());
        floating.onDestroy();
    }

    @Test
    public void aFailedServiceRequestClosesItsDialogAndSupportWaitsForTheInfo() {
        LivingInterfaceActivity room = enterBuilt("13800000413");
        // Calls the presenter directly to trigger the service-info request.
        LivingInterfacePresenter presenter = ReflectionHelpers.getField(room, "mPresenter");
        // Nothing listens on port 1, so every request from here fails to connect.
        System.setProperty("base.url", "http://127.0.0.1:1/");
        presenter.getHomeService();
        // The progress dialog is up while the request runs and is dismissed once it fails.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        until(() -> !ShadowDialog.getLatestDialog().isShowing());
        // a room entered with no backend has no service info: the tap opens nothing
        click(enter("501"), R.id.tv_advice);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void shareStartsCapture() {
        LivingInterfaceActivity room = enterBuilt("13800000412");
        click(room, R.id.iv_share);
        ShadowActivity.IntentForResult ask = shadowOf(room).getNextStartedActivityForResult();
        // Sharing asks for screen capture consent with the capture request code.
        assertEquals(CaptureUtils.REQUEST_CAPTURE, ask.requestCode);
        shadowOf(room).receiveResult(ask.intent, Activity.RESULT_OK, new Intent());
        // In the foreground with the consent, out again: no projection is granted here.
        assertTrue(shadowOf(capture).isForegroundStopped());
    }
}
