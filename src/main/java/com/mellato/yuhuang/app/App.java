package com.mellato.yuhuang.app;

import android.app.Activity;
import android.app.Application;

import com.example.weixinlib.WeixinInitialize;
import com.mellato.yuhuang.R;
import com.orhanobut.hawk.Hawk;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class App extends Application {
    private static App instance;
    /**
     * Password per live room id, kept when a password opened the room; retryPassword pre-fills from it.
     */
    public static Map<String, String> livePasswordSave = new HashMap<>();
    /**
     * Open activities in the order they were created; the last one is in front.
     */
    private final List<Activity> activities = new ArrayList<>();

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Hawk.init(this).build();
        WeixinInitialize.initialize(getString(R.string.wechat_app_id), getString(R.string.wechat_app_secret));
        // The refresh kernel brings no header or footer of its own; without them it never refreshes.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /**
     * Finishes every open activity.
     */
    public void exitApp() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
