/*
 * Stores the logged-in user's login data and profile in Hawk under two fixed keys.
 * deleteLoginDatas removes both, so logging out also drops the profile.
 */
package com.mellato.yuhuang.utils;

import com.mellato.yuhuang.mvp.model.login.LoginBean;
import com.mellato.yuhuang.mvp.model.mine.UserInfoBean;
import com.orhanobut.hawk.Hawk;

/**
 * The logged-in user's data, kept in Hawk.
 */
public class DataUtils {
    private static final String LOGIN_DATA = "LOGIN_DATA";
    private static final String USER_INFO = "USER_INFO";

    public static void saveLoginDatas(LoginBean.DataBean data) {
        Hawk.put(LOGIN_DATA, data);
    }

    public static LoginBean.DataBean getLoginDatas() {
        // Before Hawk is built this returns null instead of reading the store. The save and delete
        // methods assume Hawk is already built.
        return Hawk.isBuilt() ? Hawk.get(LOGIN_DATA) : null;
    }

    public static void deleteLoginDatas() {
        Hawk.delete(LOGIN_DATA);
        Hawk.delete(USER_INFO);
    }

    public static void updateUserInfoDatas(UserInfoBean.DataBean bean) {
        Hawk.put(USER_INFO, bean);
    }
}
