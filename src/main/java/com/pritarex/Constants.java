/*
 * Holds app-wide permission codes, feature switches and service settings as static fields. Each
 * key and address falls back to a built-in default unless a system property of the same name is
 * set.
 */
package com.pritarex;

/**
 * 常量与设置（服务器地址默认指向本机，可用同名系统属性覆盖）
 */
public class Constants {

    //权限结果类型
    public static final int permissionResultTypeLocation = 1;
    public static final int permissionResultTypeCamera = 2;
    public static final int permissionResultTypePhoto = 3;
    public static final int permissionResultTypeDeviceId = 4;

    public static boolean openAd = true;
    public static boolean openRTC = true;

    /**
     * The property is read once, when the class is first loaded, so it must be set before any code
     * touches Constants.
     */
    public static String weChatAppKey = System.getProperty("weChatAppKey", "wx_app_key");
    public static String weChatPayKey = System.getProperty("weChatPayKey", "wx_pay_key");
    public static String shareDouyinKey = System.getProperty("shareDouyinKey", "douyin_key");
    public static String shareDouyinSecret = System.getProperty("shareDouyinSecret", "douyin_secret");
    public static final String sDouyinActivityName = "com.pritarex.douyinapi.DouYinEntryActivity";

    //设置
    public static String startUrl = System.getProperty("startUrl", "http://127.0.0.1:8080/index.html");
    public static String uploadUrl = System.getProperty("uploadUrl", "http://127.0.0.1:8080/upload");
    public static String mDunLoginUrl = System.getProperty("mDunLoginUrl", "http://127.0.0.1:8080/quickLogin");
}
