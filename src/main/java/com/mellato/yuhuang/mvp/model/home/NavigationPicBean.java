/*
 * Answer whose data is a plain list of navigation pictures, each with an id, a name and a picture
 * address; the list is null when absent.
 */
package com.mellato.yuhuang.mvp.model.home;

import com.mellato.yuhuang.mvp.model.base.BaseResponeBean;

import java.util.List;

public class NavigationPicBean extends BaseResponeBean<List<NavigationPicBean.DataBean>> {

    public static class DataBean {
        private int base_pics_id;
        private String pic_name;
        private String picture;

        public int getBase_pics_id() {
            return base_pics_id;
        }

        public String getPic_name() {
            return pic_name;
        }

        public String getPicture() {
            return picture;
        }
    }
}
