package com.calbevex.aboutyou.android;

public final class R {

    public static final class mipmap {
        public static int ic_launcher = 0x7f090000;
        public static int ic_launcher_foreground = 0x7f090001;
        public static int ic_launcher_round = 0x7f090002;

        private mipmap() {}
    }

    public static final class font {
        public static int playfair_display_regular = 0x7f050000;

        private font() {}
    }

    public static final class drawable {
        public static int drawable_avatar = 0x7f040016;
        public static int duoentaldots = 0x7f040017;
        public static int ic_launcher_background = 0x7f04001f;

        private drawable() {}
    }

    public static final class string {
        public static int app_name = 0x7f0b0001;
        public static int project_id = 0x7f0b0050;
        public static int google_storage_bucket = 0x7f0b004a;
        public static int google_api_key = 0x7f0b0047;
        public static int google_crash_reporting_api_key = 0x7f0b0049;
        public static int gcm_defaultSenderId = 0x7f0b0046;
        public static int google_app_id = 0x7f0b0048;

        private string() {}
    }

    public static final class style {
        public static int Theme_AboutYou = 0x7f0c000f;
        public static int Theme_AboutYou_Splash = 0x7f0c0010;

        private style() {}
    }

    public static final class color {
        public static int black = 0x7f020002;
        public static int colors = 0x7f020005;
        public static int ic_launcher_background = 0x7f020011;
        public static int white = 0x7f020016;

        private color() {}
    }

    private R() {}
}
