package com.jalrorio.ShootSam_1;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int app_icon=0x7f020000;
        public static final int ic_launcher=0x7f020001;
        public static final int popup_ad_bg_transparent_half_img=0x7f020002;
        public static final int popup_ad_bg_transparent_img=0x7f020003;
        public static final int popup_review_bg_img=0x7f020004;
        public static final int popup_review_check_off_img=0x7f020005;
        public static final int popup_review_check_on_img=0x7f020006;
        public static final int popup_review_close_btn=0x7f020007;
        public static final int popup_review_close_btn_n=0x7f020008;
        public static final int popup_review_close_btn_p=0x7f020009;
        public static final int popup_review_write_btn=0x7f02000a;
        public static final int popup_review_write_btn_n=0x7f02000b;
        public static final int popup_review_write_btn_p=0x7f02000c;
    }
    public static final class id {
        public static final int activity_main_Popup_CrossAd_Button=0x7f070002;
        public static final int activity_main_Popup_Review_Button=0x7f070001;
        public static final int activity_main_Root_RLayout=0x7f070000;
        public static final int menu_settings=0x7f07000c;
        public static final int popup_cross_ad_bg_RLayout=0x7f070005;
        public static final int popup_cross_ad_root_ImageView=0x7f070004;
        public static final int popup_cross_ad_root_RLayout=0x7f070003;
        public static final int popup_cross_ad_webview_WebView=0x7f070006;
        public static final int popup_review_bg_RLayout=0x7f070008;
        public static final int popup_review_check_ImageView=0x7f07000b;
        public static final int popup_review_close_ImageButton=0x7f070009;
        public static final int popup_review_root_RLayout=0x7f070007;
        public static final int popup_review_write_ImageButton=0x7f07000a;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int popup_cross_ad=0x7f030001;
        public static final int popup_review=0x7f030002;
    }
    public static final class menu {
        public static final int activity_pay_module__gp=0x7f060000;
    }
    public static final class string {
        public static final int app_name=0x7f040000;
        public static final int hello_world=0x7f040001;
        public static final int menu_settings=0x7f040002;
    }
    public static final class style {
        /** 
        Base application theme, depending on API level. This theme is replace
        by AppBaseTheme from res/values-vXX/styles.xml on newer devices.
    
        Theme customizations available in newer API levels can go in
        res/values-vXX/styles.xml, while customizations related to
        backward-compatibility can go here.
        
            Base application theme for API 11+. This theme completely replaces
            AppBaseTheme from res/values/styles.xml on API 11+ devices.
    
    API 11 theme customizations can go here.
            Base application theme for API 14+. This theme completely replaces
            AppBaseTheme from BOTH res/values/styles.xml and
            res/values-v11/styles.xml on API 14+ devices.
    
    API 14 theme customizations can go here.
         */
        public static final int AppBaseTheme=0x7f050000;
        /** Application theme.
        All customizations that are NOT specific to a particular API-level can go here.
     */
        public static final int AppTheme=0x7f050001;
    }
}
