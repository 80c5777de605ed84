/*
 * A page of hot questions. Paging reuses HotLiveBean's PageBean, so only the total page count
 * comes with it, and each item is an id and a title.
 */
package com.mellato.yuhuang.mvp.model.mine;

import com.mellato.yuhuang.mvp.model.base.BaseResponeBean;
import com.mellato.yuhuang.mvp.model.home.HotLiveBean;

import java.util.List;

/**
 * A page of the customer-service hot questions.
 */
public class HotIssueBean extends BaseResponeBean<HotIssueBean.DataBean> {

    public static class DataBean {
        private HotLiveBean.DataBean.PageBean page;
        /**
         * Null when the answer lacks the list key; empty when the backend sends no items.
         */
        private List<IssueBean> list;

        public HotLiveBean.DataBean.PageBean getPage() {
            return page;
        }

        public List<IssueBean> getList() {
            return list;
        }

        public static class IssueBean {
            private int id;
            private String title;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
