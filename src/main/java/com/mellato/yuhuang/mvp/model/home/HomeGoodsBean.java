/*
 * Typed answer for one page of goods, reusing HotLiveBean's page and goods item types so that
 * paging and goods rows share one shape.
 */
package com.mellato.yuhuang.mvp.model.home;

import com.mellato.yuhuang.mvp.model.base.BaseResponeBean;

import java.util.List;

/**
 * A page of goods for the home feed.
 */
public class HomeGoodsBean extends BaseResponeBean<HomeGoodsBean.DataBean> {

    public static class DataBean {
        /**
         * The key here is pager, whereas HotLiveBean uses page for the same PageBean type.
         */
        private HotLiveBean.DataBean.PageBean pager;
        private List<HotLiveBean.DataBean.SearchGoodsListBean> goods_list;

        public HotLiveBean.DataBean.PageBean getPager() {
            return pager;
        }

        public List<HotLiveBean.DataBean.SearchGoodsListBean> getGoods_list() {
            return goods_list;
        }
    }
}
