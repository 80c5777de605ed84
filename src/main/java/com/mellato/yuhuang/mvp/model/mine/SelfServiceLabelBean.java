/*
 * Answer whose data is a list of service categories, each with an id, a name and a picture; an
 * absent list reads as null.
 */
package com.mellato.yuhuang.mvp.model.mine;

import com.mellato.yuhuang.mvp.model.base.BaseResponeBean;

import java.util.List;

/**
 * The customer-service categories.
 */
public class SelfServiceLabelBean extends BaseResponeBean<List<SelfServiceLabelBean.DataBean>> {

    public static class DataBean {
        private int id;
        private String name;
        private String picture;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPicture() {
            return picture;
        }
    }
}
