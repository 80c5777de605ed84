/*
 * Describes one live room as the backend returns it: the stream, view count, host, follow state,
 * the IM group and service account for chat, and the heartbeat interval. The outer class has no
 * fields of its own; only DataBean holds values.
 */
package com.mellato.yuhuang.mvp.model.home;

public class LiveInfoBean {

    public static class DataBean {
        private int live_program_id;
        private String rtmp_url;
        /**
         * A plain count that reads 0 when the key is missing.
         */
        private int views_number;
        private String live_room;
        private String head_pic;
        private String live_man;
        /**
         * 0 while the viewer does not follow the room.
         */
        private int is_attention;
        private String im_group_id;
        private String service_im_account;
        private String service_im_admin_name;
        /**
         * Heartbeat interval in seconds.
         */
        private int live_time;

        public int getLive_program_id() {
            return live_program_id;
        }

        public String getRtmp_url() {
            return rtmp_url;
        }

        public int getViews_number() {
            return views_number;
        }

        public String getLive_room() {
            return live_room;
        }

        public String getHead_pic() {
            return head_pic;
        }

        public String getLive_man() {
            return live_man;
        }

        public int getIs_attention() {
            return is_attention;
        }

        public String getIm_group_id() {
            return im_group_id;
        }

        /**
         * The service chat needs this account and the admin name below as a pair.
         */
        public String getService_im_account() {
            return service_im_account;
        }

        public String getService_im_admin_name() {
            return service_im_admin_name;
        }

        /**
         * For example, 30 means one heartbeat every 30 seconds; a missing key reads 0.
         */
        public int getLive_time() {
            return live_time;
        }
    }
}
