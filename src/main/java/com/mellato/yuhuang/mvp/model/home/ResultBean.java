package com.mellato.yuhuang.mvp.model.home;

import com.alibaba.fastjson.JSONObject;

/**
 * The backend's settings, key by key (home_tip, home_top, badWord, ...).
 */
public class ResultBean extends JSONObject {
}
