/*
 * Robolectric tests of the home feed fragment against the local Backend. Each test starts the
 * backend, logs in a test user and makes RxJava io work run inline. The fragment is hosted in a
 * bare FragmentActivity. The tests check the adapter's item types, row contents, taps, the unread
 * badge, paging, autoplay while scrolling, adding to the cart, and how failures are handled.
 * types() squeezes the list into one string with a star on the playing row. An outage is simulated
 * by pointing base.url at a port with no server and then restoring it.
 */
package com.mellato.yuhuang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.RectF;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.mellato.yuhuang.event.UserCountEvent;
import com.mellato.yuhuang.mvp.home.activity.HomeActivity;
import com.mellato.yuhuang.mvp.home.activity.ProduceDetailActivity;
import com.mellato.yuhuang.mvp.home.adapter.HomeItemAdapter;
import com.mellato.yuhuang.mvp.home.fragment.HomePlayerFragment;
import com.mellato.yuhuang.mvp.home.presenter.HomePlayerPresenter;
import com.mellato.yuhuang.mvp.im.ChatIdentifyActivity;
import com.mellato.yuhuang.mvp.model.login.LoginBean;
import com.mellato.yuhuang.network.Http;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import server.Backend;

/**
 * The home feed (issue 8).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {
    /**
     * One local server per test, stopped in tearDown.
     */
    private Backend backend;
    /**
     * The host activity, fragment, list and adapter, set by open() or by the last test directly.
     */
    private FragmentActivity activity;
    private HomePlayerFragment fragment;
    private RecyclerView rv;
    private HomeItemAdapter adapter;
    /**
     * The logged-in user; the cart test reads its user id.
     */
    private LoginBean.DataBean user;

    @Before
    public void setUp() throws IOException {
        backend = TestSupport.startBackend();
        user = TestSupport.login("13800000081");
        // requests answer as they are made; their results wait on the main looper
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        // Resetting drops the inline io scheduler so it cannot leak into other tests.
        RxJavaPlugins.reset();
        backend.stop();
    }

    /**
     * The activity has no layout of its own; commitNow adds the fragment into the content view at
     * once, so its views exist for findViewById right after.
     */
    private void open() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = new HomePlayerFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        rv = activity.findViewById(R.id.rv_home);
        adapter = (HomeItemAdapter) rv.getAdapter();
    }

    /**
     * Each item's itemType followed by "*" when isStart, space-separated and trimmed, for example
     * "0 1 20 22 22*".
     */
    private String types() {
        StringBuilder types = new StringBuilder();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            types.append(adapter.getItem(i).itemType).append(adapter.getItem(i).isStart ? "* " : " ");
        }
        return types.toString().trim();
    }

    /**
     * The row's view, scrolled into place.
     */
    private View row(int position) {
        // The holder exists only after a layout pass, so the scroll is followed by a wait.
        rv.scrollToPosition(position);
        TestSupport.until(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private void scroll(int dy) {
        // smoothScrollBy animates, and settle lets the scroll and the callbacks that follow it
        // finish.
        rv.smoothScrollBy(0, dy);
        settle();
    }

    /**
     * Lets the animations run.
     */
    private void settle() {
        // Runs main-looper tasks due within three seconds of simulated time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    @Test
    public void theFeedShowsHeaderLiveAndGoods() {
        open();
        // Twelve rows in all: header (0), type 1, type 20, four live rows (22), a goods header
        // (70) and four goods (7).
        TestSupport.until(() -> adapter.getItemCount() == 12);
        // the first program on air (the second) plays in its row
        assertEquals("0 1 20 22 22* 22 22 70 7 7 7 7", types());
        assertEquals("3", ((TextView) rv.findViewById(R.id.home_identify_left)).getText());
        assertEquals("晨间翡翠 阿玉", ((TextView) row(3).findViewById(R.id.live_title)).getText());
        // the placeholder cover fills its row, under the white title
        ImageView cover = row(3).findViewById(R.id.live_cover);
        // Maps the drawable's bounds through the image matrix into view coordinates; if they
        // contain the whole view, the image covers it with no gaps.
        RectF drawn = new RectF(cover.getDrawable().getBounds());
        cover.getImageMatrix().mapRect(drawn);
        assertTrue(drawn.contains(0, 0, cover.getWidth(), cover.getHeight()));
        // Row 8 is the first goods row, right after the 70 at row 7.
        assertEquals("和田玉手镯", ((TextView) row(8).findViewById(R.id.goods_name)).getText());
    }

    @Test
    public void tapsOpenTheirScreensAndLikesCountPerAnchor() {
        open();
        TestSupport.until(() -> adapter.getItemCount() == 12);
        // The header's tips view opens ChatIdentifyActivity for the account im_1002.
        row(0).findViewById(R.id.home_tips).performClick();
        Intent kf = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatIdentifyActivity.class.getName(), kf.getComponent().getClassName());
        assertEquals("im_1002", kf.getStringExtra("imAccount"));

        // Row 4, the second live row, opens room 501; its like button is then tapped.
        row(4).performClick();
        assertEquals("501", shadowOf(activity).getNextStartedActivity().getStringExtra("roomId"));
        row(4).findViewById(R.id.live_like).performClick();
        // The first goods row opens its detail screen with goods id 101.
        row(8).performClick();
        Intent goods = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProduceDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("101", goods.getStringExtra("goodsId"));

        // programs 501 and 504 share their anchor
        assertEquals(1, Http.getInstance(activity).getHotLiveList(1, 1, 1).blockingFirst().getData().getLive_program_list().get(3).getAssist_num());
    }

    @Test
    public void theBadgeShowsTheUnreadCountUpTo99() {
        open();
        TextView badge = activity.findViewById(R.id.tv_tip_count);
        // The badge appears once the first count, 3, has come from the backend.
        TestSupport.until(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("3", badge.getText());
        // count, text, side padding
        String[][] cases = {{"9", "9", "6"}, {"10", "10", "4"}, {"99", "99", "4"}, {"100", "99+", "6"}, {"3.0", "3", "6"}};
        // Each case calls the subscriber directly. One character pads 6px and two pad 4px; above
        // 99 the text reads "99+" and pads 6px; "3.0" parses as a number and reads "3".
        for (String[] c : cases) {
            fragment.UserCountEvent(new UserCountEvent(c[0]));
            assertEquals(c[1], badge.getText());
            assertEquals(c[2], badge.getPaddingLeft() + "");
        }
        // An empty count hides the badge as INVISIBLE, which keeps its layout space.
        fragment.UserCountEvent(new UserCountEvent(""));
        assertEquals(View.INVISIBLE, badge.getVisibility());
    }

    @Test
    public void loadMoreStopsAtTheLastPageAndRefreshStartsOver() {
        open();
        SmartRefreshLayout trl = activity.findViewById(R.id.home_trl);
        TestSupport.until(() -> adapter.getItemCount() == 12);
        // Two pages more: 12 plus "70 7 7 7 7" (5) plus "70 7" (2) makes 19.
        trl.autoLoadMore();
        settle();
        trl.autoLoadMore();
        settle();
        assertEquals(19, adapter.getItemCount());
        // past the last page nothing comes
        trl.autoLoadMore();
        settle();
        // The third load-more leaves the list unchanged.
        assertEquals("0 1 20 22 22* 22 22 70 7 7 7 7 70 7 7 7 7 70 7", types());
        // A refresh goes back to the first page alone, 12 rows.
        trl.autoRefresh();
        settle();
        assertEquals(12, adapter.getItemCount());
    }

    @Test
    public void autoplayFollowsTheScroll() {
        open();
        TestSupport.until(() -> adapter.getItemCount() == 12);
        // three rows visible (4 to 6): the middle one
        scroll(550);
        // The star moves from row 4 to row 5.
        assertEquals("0 1 20 22 22 22* 22 70 7 7 7 7", types());
        // more rows, scrolled back: the last
        scroll(-350);
        assertEquals("0 1 20 22 22* 22 22 70 7 7 7 7", types());
        // more rows, scrolled on: the first
        scroll(500);
        assertEquals("0 1 20 22 22 22* 22 70 7 7 7 7", types());
    }

    @Test
    public void addCartFillsTheUsersCart() throws Exception {
        open();
        // A second presenter built here and attached to the fragment as its view, separate from
        // the fragment's own.
        HomePlayerPresenter presenter = new HomePlayerPresenter();
        presenter.attachView(fragment);
        presenter.addCart(101, "s1", 2);
        // Success shows only as this toast text.
        TestSupport.until(() -> "已加入购物车".equals(ShadowToast.getTextOfLatestToast()));
        // Reads the backend's private carts map, keyed by user id; its value prints as the one
        // line added: goods 101, sku s1, count 2.
        Field carts = Backend.class.getDeclaredField("carts");
        carts.setAccessible(true);
        assertEquals("[{\"goods_id\":101,\"sku_id\":\"s1\",\"num\":2}]", ((Map<?, ?>) carts.get(backend)).get(user.getUserinfo().getUser_id()).toString());
    }

    @Test
    public void aFailedLiveRequestStillLoadsTheGoodsAndEndsTheRefresh() {
        open();
        // the home data has answered; the live request, made on its completion, finds no backend
        System.setProperty("base.url", "http://127.0.0.1:1/");
        // Runs main-looper tasks one at a time until the home data's rows appear; by then the live
        // request has already failed.
        while (adapter.getItemCount() == 0) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // Restored before the goods request, so the goods load. The result is 7 rows: 12 minus the
        // five live rows (20 and the four 22s).
        System.setProperty("base.url", backend.url());
        TestSupport.until(() -> adapter.getItemCount() == 7);
        assertEquals("0 1 70 7 7 7 7", types());
        // a pull to refresh with no backend at all
        SmartRefreshLayout trl = activity.findViewById(R.id.home_trl);
        // Every request now fails; the refresh must still stop.
        System.setProperty("base.url", "http://127.0.0.1:1/");
        trl.autoRefresh();
        settle();
        assertFalse(trl.isRefreshing());
    }

    @Test
    public void aFailedServiceRequestClosesItsDialog() {
        // The real home screen on page 0, whose fragment owns the presenter.
        activity = Robolectric.buildActivity(HomeActivity.class, new Intent().putExtra("page", 0)).setup().get();
        adapter = (HomeItemAdapter) ((RecyclerView) activity.findViewById(R.id.rv_home)).getAdapter();
        TestSupport.until(() -> adapter.getItemCount() == 12);
        // Reads the first fragment's private mPresenter field.
        HomePlayerPresenter presenter = ReflectionHelpers.getField(activity.getSupportFragmentManager().getFragments().get(0), "mPresenter");
        System.setProperty("base.url", "http://127.0.0.1:1/");
        // The dialog shows as soon as the request starts; once the main looper runs the failure,
        // it closes.
        presenter.getHomeService();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
