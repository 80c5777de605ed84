/*
 * The hot live list answer, wrapped in BaseResponeBean for status and msg. Its nested PageBean and
 * SearchGoodsListBean also give the paging and goods rows that HomeGoodsBean and HotIssueBean
 * reuse. The fields are private and have getters only, so the Gson converter fills them rather
 * than code.
 */
package com.mellato.yuhuang.mvp.model.home;

import com.mellato.yuhuang.mvp.model.base.BaseResponeBean;

import java.util.List;

public class HotLiveBean extends BaseResponeBean<HotLiveBean.DataBean> {

    public static class DataBean {
        private PageBean page;
        /**
         * Null when the answer has no live_program_list key.
         */
        private List<LiveProgramListBean> live_program_list;

        public PageBean getPage() {
            return page;
        }

        public List<LiveProgramListBean> getLive_program_list() {
            return live_program_list;
        }

        public static class PageBean {
            /**
             * Only the total number of pages is carried; when the key is absent it reads 0.
             */
            private int totalPages;

            public int getTotalPages() {
                return totalPages;
            }
        }

        public static class LiveProgramListBean {
            private int live_program_id;
            /**
             * 2 while the program is live.
             */
            private int live_status;
            private String rtmp_url;
            private String live_room;
            private String live_man;
            private String cover;
            /**
             * Numeric fields such as anchor_id and assist_num read 0 when the backend leaves them
             * out.
             */
            private int anchor_id;
            private int assist_num;

            public int getLive_program_id() {
                return live_program_id;
            }

            public int getLive_status() {
                return live_status;
            }

            public String getRtmp_url() {
                return rtmp_url;
            }

            public String getLive_room() {
                return live_room;
            }

            public String getLive_man() {
                return live_man;
            }

            public String getCover() {
                return cover;
            }

            public int getAnchor_id() {
                return anchor_id;
            }

            public int getAssist_num() {
                return assist_num;
            }
        }

        /**
         * A goods row: id, name, picture address and price, used by HomeGoodsBean's goods_list.
         */
        public static class SearchGoodsListBean {
            private int goods_id;
            private String goods_name;
            private String picture;
            /**
             * The price is kept as text, so the backend's formatting survives unchanged; for
             * example, "12.50" stays "12.50".
             */
            private String price;

            public int getGoods_id() {
                return goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getPicture() {
                return picture;
            }

            public String getPrice() {
                return price;
            }
        }
    }
}
