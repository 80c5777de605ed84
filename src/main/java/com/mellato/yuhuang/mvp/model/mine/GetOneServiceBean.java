/*
 * Carries what opening a service chat needs. MinePresenter.toOneService passes the account, the
 * nickname, the user id as text and the link on to ChatIdentifyActivity.open.
 */
package com.mellato.yuhuang.mvp.model.mine;

import com.mellato.yuhuang.mvp.model.base.BaseResponeBean;

/**
 * The customer-service account the backend names for a chat.
 */
public class GetOneServiceBean extends BaseResponeBean<GetOneServiceBean.DataBean> {

    public static class DataBean {
        /**
         * An int that the caller turns into text before opening the chat.
         */
        private int user_id;
        private String service_im_account;
        private String nickname;
        private String link;

        public int getUser_id() {
            return user_id;
        }

        public String getService_im_account() {
            return service_im_account;
        }

        public String getNickname() {
            return nickname;
        }

        public String getLink() {
            return link;
        }
    }
}
