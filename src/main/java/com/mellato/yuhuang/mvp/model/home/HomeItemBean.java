package com.mellato.yuhuang.mvp.model.home;

import com.mellato.yuhuang.mvp.model.testmodel.ProductClassifyBean;

import java.util.List;

/**
 * One row of the home feed: 0 banner, 1 identify, 20 live group of 22 live rows, 70 goods title,
 * 7 goods.
 */
public class HomeItemBean {
    public Object data;
    public int itemType;
    /**
     * Set on the one live row that plays in the feed, with its stream url.
     */
    public boolean isStart;
    public String url;

    public HomeItemBean(Object data, int itemType) {
        this.data = data;
        this.itemType = itemType;
    }

    public static class BannerBean {
        public List<HomeBean.DataBean.BannerListBean> bannerList;
        public String tipsImageUrl;
        public String topImageUrl;
        public List<ProductClassifyBean> classifyBeanList;
    }

    public static class IdentifyBean {
        public String imageUrl;
        public int leftCount;
        public int rightCount;
        public List<String> authentication;
    }
}
