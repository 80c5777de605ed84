/*
 * Robolectric tests of the main frame's tab switching, the mine tab, the settings screen and the
 * service center, each run against a fresh in-memory Backend started in setUp and stopped in
 * tearDown. A test logs in through TestSupport when it needs a user, builds the screen with a
 * "page" extra, drives it with taps, and waits with until for answers that arrive asynchronously.
 * It then checks views, started or stopped activities and services, Hawk values, push bindings and
 * the backend's own state. Some tests reach into Backend's fields by reflection, either to seed
 * carts and follows or to edit a user's profile data.
 */
package com.mellato.yuhuang.mine;

import static com.mellato.yuhuang.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.mellato.yuhuang.R;
import com.mellato.yuhuang.TestSupport;
import com.mellato.yuhuang.constants.Constants;
import com.mellato.yuhuang.event.ChangeLiveInfoEvent;
import com.mellato.yuhuang.event.GoFramePageEvent;
import com.mellato.yuhuang.mvp.home.activity.HomeActivity;
import com.mellato.yuhuang.mvp.home.fragment.HomePlayerFragment;
import com.mellato.yuhuang.mvp.login.activity.TranActivity;
import com.mellato.yuhuang.mvp.mine.activity.ServiceCenterActivity;
import com.mellato.yuhuang.mvp.mine.activity.SettingActivity;
import com.mellato.yuhuang.mvp.mine.fragment.MineFragment;
import com.mellato.yuhuang.network.Http;
import com.mellato.yuhuang.utils.DataUtils;
import com.orhanobut.hawk.Hawk;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.tencent.android.tpush.XGPushManager;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import server.Backend;

// Issues 5 (main frame, mine tab), 6 (settings), 7 (service center).
@RunWith(RobolectricTestRunner.class)
public class MineTest {
    /**
     * A new server on a free port for each test, so state changed by one test never reaches
     * another.
     */
    private Backend backend;
    /**
     * The screen under test; open replaces it, and so does assertTornDown when it follows the
     * login hand-off.
     */
    private Activity activity;

    @Before
    public void setUp() throws IOException {
        backend = TestSupport.startBackend();
    }

    @After
    public void tearDown() {
        // isLoginIm is static and pushSwitchBindsAndUnbinds sets it to true, so it is reset here
        // to keep it from leaking into later tests.
        Constants.isLoginIm = false;
        backend.stop();
    }

    private void open(Class<? extends Activity> type, int page) {
        // setup() drives the activity through create, start and resume; the "page" extra picks
        // HomeActivity's starting tab, 0 for home and 4 for mine in these tests.
        activity = Robolectric.buildActivity(type, new Intent().putExtra("page", page)).setup().get();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    // A user's tap (the switches ignore changes made in code); then the click debounce ends.
    private void tap(int id) {
        activity.findViewById(id).setPressed(true);
        activity.findViewById(id).performClick();
        // The condition holds at once, so this only idles the main looper once, running whatever
        // the click queued.
        until(() -> true);
    }

    private Intent next(String screen) {
        // Waits without consuming, then takes the start and compares its class name relative to
        // the app package, hence the leading dot.
        until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen, next.getComponent().getShortClassName());
        return next;
    }

    private List<Fragment> pages() {
        return ((FragmentActivity) activity).getSupportFragmentManager().getFragments();
    }

    @Test
    public void frameShowsThePageOfAnIndexItHolds() {
        TestSupport.login("13800000301");
        open(HomeActivity.class, 0);
        Fragment home = pages().get(0);
        assertTrue(home instanceof HomePlayerFragment && home.isVisible());
        // Opening the frame also starts the video player service.
        assertEquals(".service.VideoPlayerService", shadowOf(activity).getNextStartedService().getComponent().getShortClassName());

        // Two page events are posted; afterwards the fragment added second must be a visible
        // MineFragment, with home hidden.
        EventBus.getDefault().post(new GoFramePageEvent(4));
        EventBus.getDefault().post(new GoFramePageEvent(1));
        until(() -> pages().size() > 1);
        Fragment mine = pages().get(1);
        assertTrue(mine instanceof MineFragment && mine.isVisible() && home.isHidden());
        // Going back to home hides the mine page but keeps it, since the same fragment object is
        // checked again.
        tap(R.id.rb_home);
        assertTrue(home.isVisible() && mine.isHidden());
    }

    @SuppressWarnings("unchecked")
    private Map<Integer, Object> state(String name) throws Exception {
        Field field = Backend.class.getDeclaredField(name);
        field.setAccessible(true);
        return (Map<Integer, Object>) field.get(backend);
    }

    @Test
    public void mineTabShowsTheUserAndRoutesATap() throws Exception {
        int userId = TestSupport.login("13900000500").getUserinfo().getUser_id();
        // Two cart lines and three follows are seeded before the mine tab loads, so the counts can
        // be checked against 2 and 3.
        state("carts").put(userId, Arrays.asList(1, 2));
        state("follows").put(userId, new HashSet<>(Arrays.asList(7, 8, 9)));
        open(HomeActivity.class, 4);
        // The tab fills in asynchronously, so the test waits for the follow count before it reads
        // the other fields.
        until(() -> text(R.id.tv_follow_count).equals("3"));
        assertEquals("用户0500 3 2", text(R.id.mine_nickname) + " " + text(R.id.tv_coupon_count) + " " + text(R.id.tv_car_count));
        tap(R.id.member_ad);
        // The member banner opens a chat, and the IM account comes from the backend's answer.
        assertEquals("im_1001", next(".mvp.im.ChatIdentifyActivity").getStringExtra("imAccount"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anchorAtLevelFiveGetsLiveEntryAndBadge() {
        for (String mobile : new String[]{"13900000500", "13800000302"}) {
            boolean anchor = mobile.equals("13900000500");
            TestSupport.login(mobile);
            open(HomeActivity.class, 4);
            ImageView badge = activity.findViewById(R.id.mine_lv_img);
            RecyclerView tools = activity.findViewById(R.id.mine_tools);
            // The pixel at (8, 8) of the expected rank drawable serves as a fingerprint for which
            // badge is showing.
            int colour = BitmapFactory.decodeResource(activity.getResources(), anchor ? R.drawable.ic_my_rank5 : R.drawable.ic_my_rank1).getPixel(8, 8);
            // The tools grid: ids 20, 21, 22 and, for anchors, the live entry 23.
            until(() -> text(R.id.mine_lv).equals(anchor ? "Lv.5" : "Lv.0") && tools.getAdapter().getItemCount() == (anchor ? 4 : 3)
                    && badge.getDrawable() != null && ((BitmapDrawable) badge.getDrawable()).getBitmap().getPixel(8, 8) == colour);
            // The activity is finished before the next user logs in; the next open replaces it.
            activity.finish();
        }
    }

    @Test
    public void liveEntryFollowsTheAnchorStatus() {
        TestSupport.login("13900000500");
        open(HomeActivity.class, 4);
        RecyclerView tools = activity.findViewById(R.id.mine_tools);
        // The backend's live seed data is edited in place; each ChangeLiveInfoEvent makes the tab
        // reload, and the grid must show 4, then 3, then 4 entries.
        JsonObject profile = ReflectionHelpers.<JsonObject>getField(backend, "data").getAsJsonObject("mine").getAsJsonObject("users").getAsJsonObject("13900000500");
        // Going 1, 0, 1 checks that the live entry is both removed and added again.
        for (int anchor : new int[]{1, 0, 1}) {
            profile.addProperty("is_anchor", anchor);
            EventBus.getDefault().post(new ChangeLiveInfoEvent());
            until(() -> tools.getChildCount() == 3 + anchor);
        }
    }

    @Test
    public void orderIconZeroGoesToAfterSale() {
        TestSupport.login("13800000303");
        open(HomeActivity.class, 4);
        RecyclerView orders = activity.findViewById(R.id.rv_order_icons);
        until(() -> orders.getChildCount() == 5);
        // The fifth icon, at index 4, must lead to the after-sale list.
        orders.getChildAt(4).performClick();
        next(".mvp.mine.activity.AfterSaleListActivity");
    }

    @Test
    public void cacheSizeAndWipe() throws IOException {
        Context app = RuntimeEnvironment.getApplication();
        // 2048 bytes in the internal cache plus 1024 in a nested external folder make 3072 bytes,
        // shown as "3.00KB"; so the size covers both directories and their subfolders.
        Files.write(new File(app.getCacheDir(), "a").toPath(), new byte[2048]);
        new File(app.getExternalCacheDir(), "img").mkdirs();
        Files.write(new File(app.getExternalCacheDir(), "img/b").toPath(), new byte[1024]);
        open(SettingActivity.class, 0);
        assertEquals("3.00KB", text(R.id.tv_cache));
        tap(R.id.ll_wipe_cache);
        // After wiping, the label reads "0K", not "0.00KB".
        assertEquals("0K", text(R.id.tv_cache));
    }

    @Test
    public void floatingWindowAsksForOverlayPermission() {
        open(SettingActivity.class, 0);
        // Turning the floating window on without overlay permission starts the system settings
        // screen for a result.
        tap(R.id.v_switch);
        Intent ask = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, ask.getAction());
        // Cancelling that request leaves the stored choice false.
        shadowOf(activity).receiveResult(ask, Activity.RESULT_CANCELED, null);
        assertEquals(false, Hawk.get("FLOATING_WINDOW"));
    }

    @Test
    public void pushSwitchBindsAndUnbinds() {
        // with no login data, turning push on only stores the choice
        open(SettingActivity.class, 0);
        // Judging by the assertions, the switch starts on, so each pair of taps turns push off and
        // then on again.
        tap(R.id.push_switch);
        tap(R.id.push_switch);
        assertEquals(true, Hawk.get("DPUSH"));
        activity.finish();

        String userId = String.valueOf(TestSupport.login("13800000701").getUserinfo().getUser_id());
        open(SettingActivity.class, 0);
        tap(R.id.push_switch);
        tap(R.id.push_switch);
        // Once logged in, turning push back on binds the user id as a type 0 account.
        assertTrue(bound(userId));
        // Turning push off records false, but the account stays bound while isLoginIm is false.
        tap(R.id.push_switch);
        assertEquals(false, Hawk.get("DPUSH"));
        assertTrue(bound(userId));

        // With IM marked as logged in, the off-on-off sequence ends with the account unbound.
        Constants.isLoginIm = true;
        tap(R.id.push_switch);
        tap(R.id.push_switch);
        assertFalse(bound(userId));
    }

    private boolean bound(String userId) {
        return XGPushManager.getAccounts(activity).stream().anyMatch(account -> account.accountType == 0 && account.accountName.equals(userId));
    }

    @Test
    public void logoutEndsTheSession() {
        TestSupport.login("13800000702");
        open(SettingActivity.class, 0);
        tap(R.id.btn_logout);
        assertTornDown();
    }

    private void assertTornDown() {
        // Logging out clears the login data and stops the IM service and then the video service,
        // in that order. It also finishes the screen and starts TranActivity, which passes on to
        // LoginActivity and finishes itself.
        assertNull(DataUtils.getLoginDatas());
        assertEquals(".mvp.home.service.IMService", shadowOf(activity).getNextStoppedService().getComponent().getShortClassName());
        assertEquals(".service.VideoPlayerService", shadowOf(activity).getNextStoppedService().getComponent().getShortClassName());
        assertTrue(activity.isFinishing());
        // TranActivity is built from the recorded intent so that next() checks what it starts in
        // turn.
        activity = Robolectric.buildActivity(TranActivity.class, next(".mvp.login.activity.TranActivity")).setup().get();
        next(".mvp.login.activity.LoginActivity");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deletedAccountsTokenIsRefused() throws Exception {
        int userId = TestSupport.login("13800000703").getUserinfo().getUser_id();
        String token = DataUtils.getLoginDatas().getToken();
        state("carts").put(userId, Arrays.asList(1));
        state("follows").put(userId, new HashSet<>(Arrays.asList(7)));
        open(SettingActivity.class, 0);
        tap(R.id.btn_unReg);
        // The negative button cancels the deletion: the screen stays open and the token still gets
        // 200.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        until(() -> true);
        assertFalse(activity.isFinishing());
        assertEquals(200, status(token));

        tap(R.id.btn_unReg);
        // Confirming deletes the account: the token then gets HTTP 401, the user's carts and
        // follows are gone, and a new login receives a higher id, so the deleted id is not reused.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        until(activity::isFinishing);
        assertTornDown();
        assertEquals(401, status(token));
        assertFalse(state("carts").containsKey(userId) || state("follows").containsKey(userId));
        assertTrue(TestSupport.login("13800000704").getUserinfo().getUser_id() > userId);
    }

    private int status(String token) throws IOException {
        // A raw request with only the token header, bypassing the app's client, shows whether the
        // backend still accepts the token.
        HttpURLConnection info = (HttpURLConnection) new URL(backend.url() + "api/user/info").openConnection();
        info.setRequestProperty("token", token);
        return info.getResponseCode();
    }

    @Test
    public void settingEntriesOpenTheirScreens() {
        open(SettingActivity.class, 0);
        int[] entries = {R.id.ll_data, R.id.ll_feedback, R.id.ll_agreement, R.id.appyprivacy, R.id.ll_about_us};
        String[] screens = {"EditProfile", "Feedback", "WebView", "WebView", "AboutUs"};
        // -1 is the default getIntExtra returns, so those screens get no "type" extra; the
        // agreement and privacy pages share WebViewActivity and differ by type, 0 and 2.
        int[] types = {-1, -1, 0, 2, -1};
        for (int i = 0; i < entries.length; i++) {
            tap(entries[i]);
            assertEquals(types[i], next(".mvp.mine.activity." + screens[i] + "Activity").getIntExtra("type", -1));
        }
    }

    @Test
    public void serviceCategoriesFourToARow() {
        open(ServiceCenterActivity.class, 0);
        RecyclerView list = activity.findViewById(R.id.rl_service_list);
        until(() -> list.getAdapter() != null);
        // Six service categories, shown four to a row in the grid.
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals(4, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
    }

    // Lets the refresh layout's animations run until it rests with this many hot issues.
    private void settle(int count) {
        until(() -> {
            // Each check advances the looper's clock by 100 ms so that the layout's animations
            // move forward; until adds a 10 ms real sleep between checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return ((RecyclerView) activity.findViewById(R.id.rl_hot_issue_list)).getAdapter().getItemCount() == count
                    && ((SmartRefreshLayout) activity.findViewById(R.id.refresh)).getState() == RefreshState.None;
        });
    }

    @Test
    public void hotIssuesPageUntilTheLast() {
        open(ServiceCenterActivity.class, 0);
        SmartRefreshLayout refresh = activity.findViewById(R.id.refresh);
        settle(5);
        // The counts 5, 10 and 11 mean pages of five, with a last page of one; after that, load
        // more is refused and the footer reads "No More Data".
        assertTrue(refresh.autoLoadMore());
        settle(10);
        refresh.autoLoadMore();
        settle(11);
        assertFalse(refresh.autoLoadMore());
        assertEquals("No More Data", ((TextView) refresh.getRefreshFooter().getView().findViewById(ClassicsFooter.ID_TEXT_TITLE)).getText().toString());
        // With 11 issues, pages 1 to 3 hold 5, 5 and 1, so page 4 is empty.
        assertTrue(Http.getInstance(activity).getHotIssueList(4).blockingFirst().getData().getList().isEmpty());
        // A refresh goes back to the first page of five.
        assertTrue(refresh.autoRefresh());
        settle(5);
    }

    @Test
    public void failedRefreshKeepsHotIssues() {
        open(ServiceCenterActivity.class, 0);
        settle(5);
        // Once the server is stopped, the refresh fails: the five issues already shown remain, and
        // a connection-failure toast appears.
        backend.stop();
        ((SmartRefreshLayout) activity.findViewById(R.id.refresh)).autoRefresh();
        settle(5);
        assertEquals("连接失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void contactServiceOpensChat() {
        TestSupport.login("13800000601");
        open(ServiceCenterActivity.class, 0);
        // The submit button opens a chat with the service agent, whose name comes from the
        // backend.
        tap(R.id.btn_submit);
        assertEquals("客服小鱼", next(".mvp.im.ChatIdentifyActivity").getStringExtra("name"));
    }
}
