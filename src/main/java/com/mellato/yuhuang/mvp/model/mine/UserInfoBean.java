/*
 * The user's profile for the mine tab: name, avatar, level, the counts of coupons, cart items and
 * follows, and the anchor flag. MinePresenter.getUserInfo hands this DataBean to the view when the
 * status is 200.
 */
package com.mellato.yuhuang.mvp.model.mine;

import com.mellato.yuhuang.mvp.model.base.BaseResponeBean;

public class UserInfoBean extends BaseResponeBean<UserInfoBean.DataBean> {

    public static class DataBean {
        private int user_id;
        private String nickname;
        private String head_pic;
        private int level;
        /**
         * These counts are ints and read 0 when the backend leaves them out.
         */
        private int coupons_num;
        private int cart_num;
        private int attention_num;
        /**
         * 1 for an anchor.
         */
        private int is_anchor;

        public int getUser_id() {
            return user_id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHead_pic() {
            return head_pic;
        }

        public int getLevel() {
            return level;
        }

        public int getCoupons_num() {
            return coupons_num;
        }

        public int getCart_num() {
            return cart_num;
        }

        public int getAttention_num() {
            return attention_num;
        }

        public int getIs_anchor() {
            return is_anchor;
        }
    }
}
