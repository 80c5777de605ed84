/*
 * Hand-written injection: each inject overload builds a new presenter and stores it in the given
 * activity. No two screens share a presenter, and this class keeps no state, so a new instance per
 * call is enough.
 */
package com.mellato.yuhuang.di.component;

import com.mellato.yuhuang.base.BaseActivity_MembersInjector;
import com.mellato.yuhuang.mvp.live.activity.LivingInterfaceActivity;
import com.mellato.yuhuang.mvp.live.presenter.LivingInterfacePresenter_Factory;
import com.mellato.yuhuang.mvp.login.activity.CodeActivity;
import com.mellato.yuhuang.mvp.login.activity.CodeActivity_MembersInjector;
import com.mellato.yuhuang.mvp.login.activity.LoginActivity;
import com.mellato.yuhuang.mvp.login.presenter.CodePresenter_Factory;
import com.mellato.yuhuang.mvp.login.presenter.LoginPresenter_Factory;
import com.mellato.yuhuang.mvp.mine.activity.ServiceCenterActivity;
import com.mellato.yuhuang.mvp.mine.activity.ServiceCenterActivity_MembersInjector;
import com.mellato.yuhuang.mvp.mine.activity.SettingActivity;
import com.mellato.yuhuang.mvp.mine.presenter.CallCenterPresenter_Factory;
import com.mellato.yuhuang.mvp.mine.presenter.SettingPresenter_Factory;

/**
 * Gives each activity a new presenter, through its injector where it has one.
 */
public class ActivityComponent {

    public void inject(CodeActivity activity) {
        // CodeActivity and ServiceCenterActivity go through their own members injectors, fed by a
        // presenter factory; the other activities assign directly through
        // BaseActivity_MembersInjector.
        CodeActivity_MembersInjector.create(CodePresenter_Factory.create()).injectMembers(activity);
    }

    public void inject(ServiceCenterActivity activity) {
        ServiceCenterActivity_MembersInjector.create(CallCenterPresenter_Factory.create()).injectMembers(activity);
    }

    public void inject(LoginActivity activity) {
        // newInstance gives a fresh presenter on every call, stored in the inherited mPresenter
        // field.
        BaseActivity_MembersInjector.injectMPresenter(activity, LoginPresenter_Factory.newInstance());
    }

    public void inject(SettingActivity activity) {
        BaseActivity_MembersInjector.injectMPresenter(activity, SettingPresenter_Factory.newInstance());
    }

    public void inject(LivingInterfaceActivity activity) {
        BaseActivity_MembersInjector.injectMPresenter(activity, LivingInterfacePresenter_Factory.newInstance());
    }
}
