/*
 * A bare settings object, not wrapped in BaseResponeBean, with a single field.
 */
package com.mellato.yuhuang.mvp.model.mine;

public class LiveBaseSettingBean {
    /**
     * Seconds, as text.
     */
    private String show_time;

    public String getShow_time() {
        return show_time;
    }
}
