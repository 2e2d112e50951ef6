package com.umeng;

public final class R {

    private R() {}
    /**
     * style resources used by Umeng Social
     */
    public static final class style {
        public static final int Theme_UMDefault = 2131886670;
        public static final int umeng_socialize_popup_dialog = 2131886944;

        private style() {}
    }

    /**
     * string resources used by Umeng Social
     */
    public static final class string {
        public static final int app_name = 2131820631;
        public static final int umeng_socialize_sharetodouban = 2131821546;
        public static final int umeng_socialize_sharetolinkin = 2131821547;
        public static final int umeng_socialize_sharetorenren = 2131821548;
        public static final int umeng_socialize_sharetosina = 2131821549;
        public static final int umeng_socialize_sharetotencent = 2131821550;
        public static final int umeng_socialize_sharetotwitter = 2131821551;

        private string() {}
    }

    /**
     * layout resources used by Umeng Social
     */
    public static final class layout {
        public static final int socialize_share_menu_item = 2131493311;
        public static final int umeng_socialize_oauth_dialog = 2131493414;
        public static final int umeng_socialize_share = 2131493415;

        private layout() {}
    }

    /**
     * Id resource used by Umeng Social Lib
     */
    public static final class id {
        public static final int progress_bar_parent = 2131297311;
        public static final int root = 2131297479;
        public static final int socialize_image_view = 2131297572;
        public static final int socialize_text_view = 2131297573;
        public static final int umeng_back = 2131298162;
        public static final int umeng_del = 2131298163;
        public static final int umeng_image_edge = 2131298164;
        public static final int umeng_share_btn = 2131298165;
        public static final int umeng_share_icon = 2131298166;
        public static final int umeng_socialize_follow = 2131298167;
        public static final int umeng_socialize_follow_check = 2131298168;
        public static final int umeng_socialize_share_bottom_area = 2131298169;
        public static final int umeng_socialize_share_edittext = 2131298170;
        public static final int umeng_socialize_share_titlebar = 2131298171;
        public static final int umeng_socialize_share_word_num = 2131298172;
        public static final int umeng_socialize_titlebar = 2131298173;
        public static final int umeng_title = 2131298174;
        public static final int umeng_web_title = 2131298175;
        public static final int webView = 2131298281;

        private id() {}
    }

    /**
     * Drawable resources used by Umeng Social
     */
    public static final class drawable {
        public static final int umeng_socialize_back_icon = 2131231749;
        public static final int umeng_socialize_btn_bg = 2131231750;
        public static final int umeng_socialize_copy = 2131231751;
        public static final int umeng_socialize_copyurl = 2131231752;
        public static final int umeng_socialize_delete = 2131231753;
        public static final int umeng_socialize_edit_bg = 2131231754;
        public static final int umeng_socialize_menu_default = 2131231756;
        public static final int umeng_socialize_more = 2131231757;
        public static final int umeng_socialize_share_music = 2131231758;
        public static final int umeng_socialize_share_video = 2131231759;
        public static final int umeng_socialize_share_web = 2131231760;

        private drawable() {}
    }
}
