package com.zenrilin.app;

public final class R {

    private R() {
    }

    public static final class color {
        public static int ic_launcher_background = 2130837520;
        public static int icon_background = 2130837521;
        public static int white = 2130837527;
        public static int black = 2130837506;
        public static int orange_primary = 2130837524;

        private color() {
        }
    }

    public static final class drawable {
        public static int loading_logo = 2130968608;
        public static int ic_launcher_foreground = 2130968606;
        public static int app_logo = 2130968577;
        public static int ic_launcher_logo = 2130968607;
        public static int ic_launcher_adaptive_fg = 2130968605;
        public static int onboarding_phone = 2130968622;
        public static int splash_banner = 2130968623;

        private drawable() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131230720;
        public static int ic_launcher_round = 2131230721;

        private mipmap() {
        }
    }

    public static final class style {
        public static int Theme_ZenriLin = 2131427337;

        private style() {
        }
    }

    public static final class string {
        public static int google_api_key = 2131361827;
        public static int app_name = 2131361793;
        public static int google_app_id = 2131361828;
        public static int gcm_defaultSenderId = 2131361826;
        public static int project_id = 2131361892;
        public static int google_storage_bucket = 2131361830;
        public static int google_crash_reporting_api_key = 2131361829;

        private string() {
        }
    }
}
