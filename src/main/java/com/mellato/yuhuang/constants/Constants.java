package com.mellato.yuhuang.constants;

import com.alibaba.fastjson.JSONObject;

public class Constants {
    /**
     * The backend's settings (home_tip, home_top, badWord, ...), loaded by TranActivity at start.
     */
    public static JSONObject config = new JSONObject();
    /**
     * True once the IM login succeeded.
     */
    public static boolean isLoginIm = false;
}
