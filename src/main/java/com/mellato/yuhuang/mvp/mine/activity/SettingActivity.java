/*
 * Settings screen: shows the cache size and app version, keeps two switches in Hawk storage, and
 * opens the profile, feedback, agreement, privacy and about pages. Turning the floating-window
 * switch on saves its flag; on API 23+ without overlay permission it also opens the system
 * permission screen, and onActivityResult then confirms or reverts the flag and switch. The push
 * switch saves "DPUSH" and, for a logged-in user, registers or removes XGPushManager accounts.
 * Logout and the unRegSuccess callback (after SettingPresenter.unReg) run the same teardown: clear
 * login data, stop the IM and video services, call App.exitApp, open TranActivity.
 */
package com.mellato.yuhuang.mvp.mine.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mellato.yuhuang.R;
import com.mellato.yuhuang.app.App;
import com.mellato.yuhuang.base.BaseActivity;
import com.mellato.yuhuang.constants.Constants;
import com.mellato.yuhuang.mvp.home.service.IMService;
import com.mellato.yuhuang.mvp.login.activity.TranActivity;
import com.mellato.yuhuang.mvp.mine.contract.SettingContract;
import com.mellato.yuhuang.mvp.mine.presenter.SettingPresenter;
import com.mellato.yuhuang.mvp.model.login.LoginBean;
import com.mellato.yuhuang.network.Http;
import com.mellato.yuhuang.service.VideoPlayerService;
import com.mellato.yuhuang.utils.CleanDataUtils;
import com.mellato.yuhuang.utils.DataUtils;
import com.mellato.yuhuang.utils.IntentUtil;
import com.mellato.yuhuang.utils.LogUtils;
import com.mellato.yuhuang.utils.ToastUitl;
import com.orhanobut.hawk.Hawk;
import com.tencent.android.tpush.XGPushManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SettingActivity extends BaseActivity<SettingPresenter> implements SettingContract.View {


    @BindView(R.id.tv_cache)
    TextView mTvCache;
    @BindView(R.id.tv_version)
    TextView mTvVersion;
    @BindView(R.id.v_switch)
    Switch mVSwitch;
    @BindView(R.id.push_switch)
    Switch pushSwitch;

    @Override
    protected int getLayout() {
        return R.layout.activity_setting;
    }

    public static void open(Context context) {
        IntentUtil.startActivity(context, SettingActivity.class);
    }

    @Override
    protected void setNavigation() {
        setNavigationBack("设置");
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }
    /**
     * Request code for the overlay-permission screen; onActivityResult matches on it to recognise
     * that result.
     */
    private static final int FLOAT_WINDOW_RESULT = 888;

    @Override
    protected void initEventAndData() {
        //获取缓存大小
        getCacheSize();
        //获取版本号
        try {
            // Reads this package's versionName; on NameNotFoundException the version label is left
            // as the layout set it.
            mTvVersion.setText(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Hawk.get returns null for a key never stored, so the switch keeps its layout default
        // until the user has toggled it once.
        Boolean floatingWindow = Hawk.get("FLOATING_WINDOW");
        if (floatingWindow != null) {
            mVSwitch.setChecked(floatingWindow);
        }
        mVSwitch.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            // isPressed filters out changes made in code, such as setChecked(false) in
            // onActivityResult, so only a user's tap stores a value or asks for permission.
            if (!compoundButton.isPressed()) return;
            LogUtils.e("v_switch isChecked:" + isChecked);

            // Stored before the permission check, so switching on without permission first saves
            // true; onActivityResult later overwrites it with the real outcome.
            Hawk.put("FLOATING_WINDOW", isChecked);
            //若没有权限，提示获取.
            if (isChecked && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
                // Reached only on API 23+, where canDrawOverlays exists. This opens the overlay
                // settings for this package, and the result returns to onActivityResult under
                // FLOAT_WINDOW_RESULT.
                startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())), FLOAT_WINDOW_RESULT);
            }
        });
        // Unlike the floating-window flag, a missing "DPUSH" value shows push as on.
        Boolean push = Hawk.get("DPUSH");
        if (push != null) {
            pushSwitch.setChecked(push);
        } else {
            pushSwitch.setChecked(true);
        }

        pushSwitch.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (!compoundButton.isPressed()) return;
            LogUtils.e("pushSwitch isChecked:" + isChecked);

            Hawk.put("DPUSH", isChecked);
            // Read on every toggle, so a null result (no logged-in user) means that only the
            // stored flag changes.
            LoginBean.DataBean loginDatas = DataUtils.getLoginDatas();

            if (isChecked) {
                // Without login data there is no account to register; only the stored flag changes.
                if (loginDatas != null) {
                    // The registered account is the user id as a string with type UNKNOWN;
                    // switching off removes accounts of types UNKNOWN and IMEI.
                    String userId = String.valueOf(loginDatas.getUserinfo().getUser_id());
                    List<XGPushManager.AccountInfo> accounts = new ArrayList<>();
                    accounts.add(new XGPushManager.AccountInfo(XGPushManager.AccountType.UNKNOWN.getValue(), userId));
                    //这里List<XGPushManager.AccountInfo> accountList是需要合并的账号列表，第二个参数是合并账号成功后的回调方法，可以传null或者自定义成功后的回调方法
                    XGPushManager.upsertAccounts(this, accounts, null);
                }
            } else {
                // Removal also requires Constants.isLoginIm; when it is false, switching off only
                // stores the flag.
                if (loginDatas != null) {
                    if (Constants.isLoginIm) {
                        Set<Integer> accountTypes = new HashSet<>();
                        accountTypes.add(XGPushManager.AccountType.UNKNOWN.getValue());
                        accountTypes.add(XGPushManager.AccountType.IMEI.getValue());
                        //这里set<integer> accountType是需要删除的账号类型列表，第三个参数是删除账号成功后的回调方法，可以传null或者自定义成功后的回调方法
                        XGPushManager.delAccounts(this, accountTypes, null);
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the overlay-permission request is handled; any other request code gets only the
        // super call.
        if (requestCode == FLOAT_WINDOW_RESULT) {
            LogUtils.e("showVideoDialog requestCode:" + requestCode);
            // resultCode is not used; the grant is read back with canDrawOverlays, and below API
            // 23 nothing changes.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.canDrawOverlays(this)) {
                    Hawk.put("FLOATING_WINDOW", true);
                } else {
                    ToastUitl.showLong("请授权显示悬浮窗");
                    Hawk.put("FLOATING_WINDOW", false);
                    // setChecked fires the change listener, but its isPressed check returns early,
                    // so this neither re-stores the flag nor reopens the permission screen.
                    mVSwitch.setChecked(false);
                }
            }
        }
    }

    @OnClick({R.id.ll_data, R.id.ll_font, R.id.ll_feedback, R.id.ll_agreement, R.id.appyprivacy,
            R.id.ll_about_us, R.id.ll_wipe_cache, R.id.btn_logout, R.id.btn_unReg})
    public void onViewClicked(View view) {
        // All nine bound ids arrive here; the clicked view's id picks the action.
        switch (view.getId()) {
            case R.id.ll_data:
                EditProfileActivity.open(mContext);
                break;
            case R.id.ll_font:
                break;
            case R.id.ll_feedback:
                FeedbackActivity.open(mContext);
                break;
            case R.id.ll_agreement:
                // WebViewActivity's second argument picks the page: 0 for the agreement row and 2
                // for the privacy row.
                WebViewActivity.open(SettingActivity.this, 0);
                break;
            case R.id.appyprivacy:
                WebViewActivity.open(SettingActivity.this, 2);
                break;
            case R.id.ll_about_us:
                AboutUsActivity.open(mContext);
                break;
            case R.id.ll_wipe_cache:
                // The cache size is read again right after clearing, so the label shows the new
                // total.
                CleanDataUtils.clearAllCache(this);
                getCacheSize();
                break;
            case R.id.btn_unReg://注销
                // Unregistration is requested only when the positive button is confirmed; success
                // comes back through unRegSuccess.
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle("确认要注销本帐号吗?")
                        .setIcon(android.R.drawable.ic_dialog_info)
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });

                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        //销毁帐号
                        mPresenter.unReg();
                    }
                });

                builder.show();
                break;
            case R.id.btn_logout:
                // Same teardown sequence as unRegSuccess, minus the toast; a change to one should
                // be matched in the other.
                DataUtils.deleteLoginDatas();
                //关闭IM服务
                stopService(new Intent(this, IMService.class));
                //释放所有视频资源
                stopService(new Intent(this, VideoPlayerService.class));
                //关闭所有Activity退出应用
                App.getInstance().exitApp();
                //进入登录页面
                TranActivity.open(this, 2);
                Http.setIsLogin(true);
                finish();
                break;
        }
    }

    /**
     * 获取APP总缓存大小
     */
    private void getCacheSize() {
        try {
            // If getTotalCacheSize throws, the stack trace is printed and the label keeps its
            // previous text.
            mTvCache.setText(CleanDataUtils.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called back by the presenter after unReg succeeds; shows a toast, then runs the same
     * teardown as the logout button.
     */
    @Override
    public void unRegSuccess() {
        //注销成功  退出登录操作
        ToastUitl.showLong("注销成功");
        //关闭账号登录
        DataUtils.deleteLoginDatas();
        //关闭IM服务
        stopService(new Intent(this, IMService.class));
        //释放所有视频资源
        stopService(new Intent(this, VideoPlayerService.class));
        //关闭所有Activity退出应用
        App.getInstance().exitApp();
        //进入登录页面
        TranActivity.open(this, 2);
        Http.setIsLogin(true);
        finish();
    }
}
