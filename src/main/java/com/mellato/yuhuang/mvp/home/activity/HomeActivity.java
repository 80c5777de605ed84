/*
 * The main frame that hosts its pages as fragments and switches between them from a bottom
 * RadioGroup. Checking a tab parses that tab's string tag into a page index and hands the matching
 * fragment to showPage. GoFramePageEvent, whether it arrives over the event bus or from the launch
 * intent's "page" extra, only checks the tab whose tag matches. So every page change goes through
 * the RadioGroup listener. showPage hides the current fragment and shows or adds the new one,
 * which keeps each page's state alive between switches.
 */
package com.mellato.yuhuang.mvp.home.activity;

import android.content.Context;
import android.content.Intent;
import android.util.SparseArray;
import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.mellato.yuhuang.R;
import com.mellato.yuhuang.base.BaseActivity;
import com.mellato.yuhuang.base.BasePresenter;
import com.mellato.yuhuang.event.GoFramePageEvent;
import com.mellato.yuhuang.mvp.home.fragment.HomePlayerFragment;
import com.mellato.yuhuang.mvp.mine.fragment.MineFragment;
import com.mellato.yuhuang.service.VideoPlayerService;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The main frame, opened after every login: its pages by the GoFramePageEvent index, a bottom tab
 * each (the tab's tag is its page's index).
 */
public class HomeActivity extends BaseActivity<BasePresenter> {
    /**
     * Pages keyed by index; only indexes 0 and 4 are filled, so a tab or event for any other index
     * finds no fragment here.
     */
    private final SparseArray<Fragment> pages = new SparseArray<>();
    private RadioGroup tabs;
    /**
     * The fragment now shown, or null before the first switch; showPage compares against it to
     * skip repeat switches.
     */
    private Fragment current;

    public static void open(Context context, int page) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra("page", page);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_home;
    }

    @Override
    protected void initInject() {
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    protected void initEventAndData() {
        pages.put(0, new HomePlayerFragment());
        pages.put(4, new MineFragment());
        tabs = findViewById(R.id.rg_home_tabs);
        // Each tab's tag must be a numeric string, because it is parsed to pick the page, for
        // example tag "4" selects MineFragment.
        tabs.setOnCheckedChangeListener((group, checkedId) -> showPage(pages.get(Integer.parseInt((String) group.findViewById(checkedId).getTag()))));
        startService(new Intent(this, VideoPlayerService.class));
        // Opens the page from the launch extra, or page 0 when the extra is absent, through the
        // same path an event would take.
        GoFramePageEvent(new GoFramePageEvent(getIntent().getIntExtra("page", 0)));
    }

    /**
     * Shows the page of this index when the frame holds one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void GoFramePageEvent(GoFramePageEvent event) {
        // Tags are strings, so the index is turned into text before the lookup; with no tab for
        // that index nothing changes.
        View tab = tabs.findViewWithTag(String.valueOf(event.page));
        if (tab != null) {
            tabs.check(tab.getId());
        }
    }

    private void showPage(Fragment page) {
        // RadioGroup.check reports the change twice.
        if (page == current) {
            return;
        }
        // Hiding and showing, rather than replacing, keeps each page's fragment and views in place
        // across switches.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current != null) {
            transaction.hide(current);
        }
        // A page is added to the container the first time it is shown and only shown after that.
        if (page.isAdded()) {
            transaction.show(page);
        } else {
            transaction.add(R.id.fl_home_content, page);
        }
        transaction.commit();
        current = page;
    }
}
