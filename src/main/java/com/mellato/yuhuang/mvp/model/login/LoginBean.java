/*
 * The login answer: a token, the IM signature and the user's profile inside BaseResponeBean. Http
 * reads the stored copy of this data for every request's token header.
 */
package com.mellato.yuhuang.mvp.model.login;

import com.mellato.yuhuang.mvp.model.base.BaseResponeBean;

public class LoginBean extends BaseResponeBean<LoginBean.DataBean> {

    public static class DataBean {
        /**
         * Sent as the token header on each request while present; a 401 answer then ends the
         * session.
         */
        private String token;
        /**
         * The IM login's signature for im_account.
         */
        private String user_sig;
        private UserinfoBean userinfo;

        public String getToken() {
            return token;
        }

        public String getUser_sig() {
            return user_sig;
        }

        public UserinfoBean getUserinfo() {
            return userinfo;
        }

        public static class UserinfoBean {
            /**
             * user_id is a number, while im_account is the IM identity that user_sig belongs to.
             */
            private int user_id;
            private String im_account;
            private String nickname;
            private String mobile;
            /**
             * 1 for a customer-service account.
             */
            private int is_service;

            public int getUser_id() {
                return user_id;
            }

            public String getIm_account() {
                return im_account;
            }

            public String getNickname() {
                return nickname;
            }

            public String getMobile() {
                return mobile;
            }

            public int getIs_service() {
                return is_service;
            }
        }
    }
}
