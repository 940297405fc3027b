/*
 * Holds ad-network codes, slot-type values, storage keys and the slot IDs each ad SDK is loaded
 * with, as static fields that other classes read directly.
 */
package com.ralrorix.pw.weather.ad.util;

/**
 * 广告信息获取类
 */
public class Constants {

    public static final String APPID = "YOUR_APP_ID";
    public static final int ChannelId = 9;

    //广告商判断 1:优量汇 2:百度 3:穿山甲
    public static final int Tencent = 1;
    /**
     * With Tencent above and JRTT below, each network gets a distinct code from 1 to 3.
     */
    public static final int BAIDU = 2;

    /**
     * Not final, so it can be reassigned at runtime; the same holds for AD_SHOW_TYPE,
     * IS_FIRST_START and the non-final ID fields below.
     */
    public static boolean AD_JRTT_OFF = false;
    public static final int JRTT = 3;//穿山甲

    public static int AD_SHOW_TYPE = 2;

    /**
     * Several sort constants share the values 1 and 2, so a stored number alone does not tell
     * which of them was meant.
     */
    public static final int AD_COOPEN_SORT_ONE = 1;//开屏1
    public static final int AD_BANNER_SORT_ONE = 2;//开屏2
    public static final int AD_COOPEN_SORT_THREE = 1;//插屏
    public static final int AD_VIDEO_SORT = 3;//奖励视频
    public static final int AD_BANNER_SORT_THREE = 1;//banner
   public static final int AD_COOPEN_SORT = 2;//开屏广告
    public static final int AD_BANNER_SORT =2;//banner广告
    public static final int AD_INFO_SORT = 2;//信息流广告
    public static final int AD_INFO_LEFT_SORT = 2;//信息流最左边广告

    //广告Key
    public static final String INFO = "INFO";
    /**
     * These upper-case keys differ from the similarly named Screen, Banner, InfoLeft and Info keys
     * below, so the two sets do not collide.
     */
    public static final String VIDEO = "VIDEO";
    public static final String Coopen = "COOPEN";
    public static final String BANNER = "BANNER";

    //用户信息
    public static String IS_FIRST_START = "IS_FIRST_START";//是否首次进入标识

    public static final String Screen = "ScreenHelper";
    public static final String Banner = "Banner";
    public static final String InfoLeft = "InfoLeft";
    public static final String Url_User_XieYi = "http://cdn.example/resourcelabel/word/0d1M0Uu04hMXR9IozXP.html";
    public static final String Url_YinSi = "http://cdn.example/resourcelabel/word/Jx3vIlZwq7yyGj9REez.html";

    public static final String Info = "Info";

    //腾讯广告ID
    public static final String TencentAppId = "YOUR_TENCENT_APP_ID";
    public static final String Tencent_INFO_FLOW_ID = "3081207420482683";
    public static final String Tencent_COOPEN_ID = "1061402284879418";

    public static final String Tencent_INFO_FLOW_LEFT_ID = "9041605214475562";
    public static final String Tencent_BANNER_ID = "3091607214774499";
    /**
     * Slot ID that RewardVideoHelper.loadRewardVideoTencent passes together with TencentAppId.
     */
    public static final String Tencent_VIDEO_ID = "8051301214276531";
    public static final String Tencent_SCREEN_ID = "";

    /**
     * 百度广告
     */
    public static final String Baidu_APPID = "YOUR_BAIDU_APP_ID";

    public static String Baidu_COOPEN_ID = "6955523";
    public static String Baidu_VIDEO_ID = "6955516";
    public static String Baidu_SCREEN_ID = "6972593";
    public static String Baidu_BANNER_ID = "6972166";


    /**
     * 穿山甲广告ID
     */
    public static String JRTT_VIDEO_ID = "945074488";
    /**
     * The only final ID in this group; the others can be replaced at runtime.
     */
    public static final String JRTT_COOPEN_ID = "5053013";//初始值
    public static String JRTT_INFO_FLOW_LEFT_ID = "945074490";
    public static String JRTT_INFO_FLOW_ID = "945074494";
    /**
     * Holds the same ID as JRTT_INFO_FLOW_LEFT_ID.
     */
    public static String JRTT_BANNER_ID="945074490";
    public static String PANGOLIN_SCREEN_ID = "";//插屏
    public static String PANGOLIN_COOPEN_ID = "887303467";//开屏
}
