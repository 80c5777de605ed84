package com.example.meizu;

public final class R {
    private R() {
    }

    public static final class drawable {
        /**
         * This icon is for notification
         */
        public static final int stat_sys_third_app_notify = 2131231511;

        private drawable() {
        }
    }

    public static final class string {
        public static final int app_name = 2131755089;

        private string() {
        }
    }
}
