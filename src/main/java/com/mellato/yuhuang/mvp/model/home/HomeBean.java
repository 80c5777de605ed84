/*
 * The home page answer as public fields: banners, two lists of navigation pictures, the identify
 * counters and the authentication texts. Its status and msg sit here directly instead of coming
 * through BaseSimpleBean.
 */
package com.mellato.yuhuang.mvp.model.home;

import java.util.List;

public class HomeBean {
    public int status;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public List<BannerListBean> banner_list;
        /**
         * navigationPic_1 and navigationPic_5 share one item type, a picture and its name.
         */
        public List<NavigationPic1Bean> navigationPic_1;
        public List<NavigationPic1Bean> navigationPic_5;
        public AuthenNumJjBean authenNum_jj;
        public List<String> authentication;

        public static class BannerListBean {
            public String picture;
            /**
             * 0 opens the live room live_program_id, any other type plays url back.
             */
            public int type;
            public int live_program_id;
            public String url;
        }

        public static class NavigationPic1Bean {
            public String picture;
            public String pic_name;
        }

        public static class AuthenNumJjBean {
            public int authenNum_total;
            public int authenNum_user;
        }
    }
}
