/*
 * Central list of ARouter route paths, one constant per screen. Fields of an interface are
 * implicitly public static final, so each string is a compile-time constant that can appear both
 * in a screen's route annotation and in navigation calls. ARouter treats the first path segment as
 * the route group, so screens are grouped by that segment rather than by the constant name's
 * prefix. Two constants with the same string would point at the same route, so each new path must
 * be unique.
 */
package com.melrirex.projectcommon.constants;

/**
 * Arouter url地址统一配置处
 */
public interface UrlPathConstant {

    /**
     * Two test routes in their own groups; the second path differs from the first only by a
     * trailing s in each segment.
     */
    String ACTIVITY_TEST = "/actitytytest/main2";
    String ACTIVITY_TESTS = "/actitytytests/main2s";

    //base

    //欢迎界面
    String ACTIVITY_WEL_COME = "/wel/come";
    //WebView统一跳转
    String ACTIVITY_WEB_VIEW = "/base/webview";

    // 选择开启蓝牙扫描
    String BLE_SCAN_ACTIVITY = "/bleContent/scan";
    // 开始扫描
    String BLE_SCAN_START_ACTIVITY = "/bleContent/start";


    //设备管理
    String ACTIVITY_DEVICEMANAGE_MAIN = "/devicemanage/main";
    //设备消息
    String ACTIVITY_DEVICEMANAGE_MESSAGE = "/devicemanage/messgae";
    //设备选择
    String ACTIVITY_DEVICEMANAGE_CHOOSE_DEVICE = "/devicemanage/chooseDevice";
    //分享设备
    String  ACTIVITY_SHARE_DEVICE = "/devicemanage/shareDevice";



    //配网流程
    //区域
    String ACTIVITY_SELECT_REGION = "/select/region";
    //选择房间
    String ACTIVITY_DISTRIBUTIONNETWORK_SELECT_ROOM = "/distributionnetwork/selectroom";
    //原因
    String ACTIVITY_DISTRIBUTIONNETWORK_NET_RE = "/distributionnetwork/reason";
    //准备连接
    String ACTIVITY_DISTRIBUTIONNETWORK_START_CONNECT = "/distributionnetwork/startConnect";
    //设置WIFI IP
    String ACTIVITY_DISTRIBUTIONNETWORK_NET_INPUT = "/distributionnetwork/netInput";
    //连接网络
    String ACTIVITY_DISTRIBUTIONNETWORK_NET_CONNECT = "/distributionnetwork/netConnect";
    //手动连接
    String ACTIVITY_DISTRIBUTIONNETWORK_HAND_CONNECT = "/distributionnetwork/handConnect";


    //6263设备模块
    //自动
    String ACTIVITY_6263_AUTO = "/6602/auto";
    //6263 音乐安眠
    String ACTIVITY_6263_MUSIC_SLEEP = "/6263/music_sleep";
    /**
     * The path starts with /6602, so this route loads with the 6602 group whatever its constant
     * prefix says.
     */
    String ACTIVITY_6263_MASSAGE = "/6602/massage";


    //3209e设备模块
    //设备主界面
    String ACTIVITY_3209E_DEVICE_MAIN = "/6262e/deviceMain";
    //健康生活
    String ACTIVITY_3209E_HEALTH_LIFE = "/3209e/health_life";
    //座椅调节
    String ACTIVITY_3209E_SEAT_ADJUST = "/3209e/seat_adjust";
    //自动
    String ACTIVITY_3209E_AUTO = "/3209e/auto";
    //高级
    String ACTIVITY_3209E_ADVANCE = "/3209e/advance";

    //6262e DIY
    String ACTIVITY_6262e_DIY = "/6262e/diy";
    //健康生活
    String ACTIVITY_6602_HEALTH_LIFE = "/6602/health_life";
    //座椅调节
    String ACTIVITY_6262e_SEAT_ADJUST = "/6262e/seat_adjust";
    //音乐安眠
    String ACTIVITY_6602_MUSIC_SLEEP = "/6602/music_sleep";
    //自动
    String ACTIVITY_6262e_AUTO = "/6262e/auto";
    //手动模式
    String ACTIVITY_6262e_ManualMode = "/6262e/ManualMode";
    /**
     * A change to this string must match the path declared on the target screen, or navigation to
     * it fails to resolve.
     */
    String ACTIVITY_6262e_MASSAGE = "/6262e/massage";


    //2213n 设备主界面
    String ACTIVITY_2213N_DEVICE_MAIN = "/2213n/deviceMain";
    //健康生活
    String ACTIVITY_2213N_HEALTH_LIFE = "/2213n/health_life";
    //座椅调节
    String ACTIVITY_2213N_SEAT_ADJUST = "/2213n/seat_adjust";
    //自动
    String ACTIVITY_2213N_AUTO = "/2213n/auto";
    //高级
    String ACTIVITY_2213N_ADVANCE = "/2213n/advance";
    String ACTIVITY_2213N_MANUAL_MODE = "/2213n/manual_mode";
    /**
     * The path text is kept exactly as written; the routed screen must declare the identical
     * spelling.
     */
    String ACTIVITY_6602_Method_Detial = "/6602/Method_Detial";
    //座椅调节
    String ACTIVITY_6602_SEAT_ADJUST = "/6602/seat_adjust";
    String ACTIVITY_6602_DIY = "/6602/diy";
    /**
     * Despite the GAS name, this route lives in the 6602 group next to the other 6602 screens.
     */
    String ACTIVITY_GAS_DIY = "/6602/gas";

    //高级
    String ACTIVITY_6602_ADVANCE = "/6602/advance";
    String ACTIVITY_6602_ManualMode = "/6602/ManualMode";

    /**
     * The path segment is spelled differently from the constant name; lookups use the string, so
     * both ends must reference this constant rather than retyping it.
     */
    String ACTIVITY_6602_pressure_monitoring = "/6602/pressurex_monitoring";

    String ACTIVITY_6602_AI_RECOMMEND = "/6602/ai_recommend";

    String ACTIVITY_6602_HEALTH_DETECT_INDEX_FIRST = "/6602/health_detect_index_first";

    //8506e 模块
    String ACTIVITY_8506E_HEALTH_LIFE = "/8506e/health_life";
    /**
     * The 8506e routes share one group, so ARouter loads them together when any one of them is
     * first requested.
     */
    String ACTIVITY_8506E_SEAT_ADJUST = "/8506e/seat_adjust";
    String ACTIVITY_8506E_AUTO = "/8506e/auto";
    String ACTIVITY_8506E_ADVANCE= "/8506e/advance";
    String ACTIVITY_8506E_DIY= "/8506e/diy";
    String ACTIVITY_8506E_AI_RECOMMEND= "/8506e/ai_recommend";
    String ACTIVITY_8506E_MASSAGE= "/8506e/massage";




    //user模块
    //登录
    String ACTIVITY_USER_LOGIN = "/user/login";
    //注册
    String ACTIVITY_USER_REGISTER = "/user/register";
    //个人信息
    String ACTIVITY_USER_INFO = "/user/info";

    //编辑信息
    String ACTIVITY_USER_EDIT_INFO = "/user/editInfo";


    //关于我们
    String ACTIVITY_USER_ABOUT_GJ = "/user/aboutgj";

    //用户反馈
    String ACTIVITY_USER_SUGGEST= "/user/suggest";

    //语言选择
    String ACTIVITY_SELECT_LANGUAGE= "/user/language";
    //历史记录
    String ACTIVITY_USER_DISTORY= "/user/distory";

    //隐私政策
    String ACTIVITY_USER_PRIVACY_POLICY= "/user/Privacypolicy";
}
