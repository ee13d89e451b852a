/*
 * Defines constants only, with no methods or state: three event-bus key names whose values equal
 * their own names, and many hexadecimal codes written as text, two characters per byte. Codes vary
 * in width from one byte ("07") to six bytes ("F7F9000E2800"), so a code's length says nothing
 * about its group. Values repeat across names, so mapping a value back to a single name is
 * ambiguous.
 */
package com.melrirex.softbllib.ble;

/**
 * Every field here is implicitly public, static and final whatever modifiers it spells out, so
 * "final", "final static" and "public static final" all mean the same thing, and an implementing
 * class can use the names unqualified.
 */
public interface BleConstant {

    //登陆过期
    final String LIVE_EVENT_BUS_KEY_TOKEN_TIME_OUT = "LIVE_EVENT_BUS_KEY_TOKEN_TIME_OUT";
    //没用登陆
    final String LIVE_EVENT_BUS_KEY_NO_USER = "LIVE_EVENT_BUS_KEY_NO_USER";
    //蓝牙设备状态改变
    final String LIVE_EVENT_BUS_KEY_BLE_DEVICE_STATE_CHANGE = "LIVE_EVENT_BUS_KEY_BLE_DEVICE_STATE_CHANGE";


    /**
     * SEND holds the same "F7F9" as DEV_STATE, and that text starts each of DEV_STATE_ONE to
     * DEV_STATE_THREE.
     */
    final static String SEND_END = "FD";
    final static String SEND_FAIL = "FF";
    final static String SEND = "F7F9";


    /**
     * SEND_REPLY "2800" is the third and fourth bytes of the five-byte SEND_START_NO "0007280000",
     * and ID_REPLY "2802" sits at the same place in ID_QUERY "0007280200"; both queries begin
     * "0007".
     */
    final static String SEND_REPLY = "2800";
    final static String SEND_START_NO = "0007280000";
    final static String SEND_START2 = "0007280100";
    final static String ID_REPLY = "2802";
    final static String ID_QUERY = "0007280200";

    /**
     * Most two-byte codes from here on share a leading byte within a group and count up in the
     * second, for example GAS_ALL "0401" through GAS_DOWN "0408".
     */
    final static String TURN_ON = "0101";
    final static String TURN_OFF = "0101";

    final static String PAUSE = "0102";
    /**
     * 自动程序A
     */
    final static String AUTO_PROAM_A = "02";
    /**
     * A suffixed name holds a different code from its unsuffixed base, such as "02" against "0A"
     * here, or KNEAD_SPEED "07" against "20" and "2D".
     */
    final static String AUTO_PROAM_A_6262 = "0A";
    /**
     * 自动程序B
     */
    final static String AUTO_PROAM_B = "03";

    /**
     * AREA_ONE "11" has the same value as MECHANISM_RISE_DOWN, so a code of "11" alone cannot tell
     * them apart.
     */
    final static String AREA_ONE = "11";
    final static String AREA_TWO = "12";
    final static String AREA_THREE = "13";

    final static String KNEAD_SPEED = "07";
    final static String KNEAD_SPEED_6262 = "20";
    final static String KNEAD_SPEED_8506 = "2D";

    final static String MESSAGE_STRENGTH = "08";
    /**
     * This value is written in lowercase, unlike every other code here, so a case-sensitive text
     * comparison against "1F" will not match it.
     */
    final static String MESSAGE_STRENGTH_6262 = "1f";
    final static String MESSAGE_STRENGTH_8506 = "2C";


    final static String FOOT_ROLL = "0C01";
    final static String FOOT_ROLL_8506 = "5D";
    final static String LEG_ROLL = "0C02";

    final static String REVERSE_BACK = "0A01";
    final static String RISE_BACK = "0A02";
    final static String DOWN_LEG = "0A03";
    final static String RISE_LEG = "0A04";
    final static String REVERSE_BACK_LEG = "40";
    final static String RISE_BACK_LEG = "41";
    /**
     * LEG_STRETCH and LEG_SHRINK are three bytes, "44" and "45" followed by "0000";
     * LEGONE_SPREAD_8506 and LEGONE_CONTRACT_8506 hold only that first byte.
     */
    final static String LEG_STRETCH = "440000";
    final static String LEG_SHRINK = "450000";

    final static String HOT_OPEN = "0D01";
    final static String HOT_OPEN_8506 = "5C";
    final static String HOT_LEG = "0D02";

    final static String MECHANISM_WIDTH = "06";
    final static String MECHANISM_RISE_DOWN = "11";
    final static String MECHANISM_NARROW = "24";
    final static String MECHANISM_WIDE = "25";


    final static String HAND_CONTROL_ALL = "0501";
    final static String HAND_CONTROL_POINT = "0502";
    final static String HAND_CONTROL_SECTION = "0503";
    final static String HAND_OPEN = "31";


    final static String GAS_ALL = "0401";
    final static String GAS_SHOULDER = "0402";
    final static String GAS_ARM = "0403";
    final static String GAS_WAIST = "0404";
    final static String GAS_LEG = "0405";
    final static String GAS_FOOT = "0406";
    final static String GAS_UP = "0407";
    final static String GAS_DOWN = "0408";

    final static String GAS_STRENGTH = "09";
    final static String GAS_STRENGTH_6262 = "21";
    final static String GAS_STRENGTH_6263 = "21";
    final static String GAS_STRENGTH_8506 = "2E";

    final static String THEME_FIVE = "0F";
    final static String THEME_SIX = "10";
    final static String SCENE_ONE = "1A";
    final static String SCENE_TWO = "1B";
    final static String SCENE_THREE = "1C";

    /**
     * LADY_ONE to LADY_SIX run consecutively from "14" to "19", and SCENE_ONE to SCENE_THREE
     * continue from "1A" to "1C"; LADY_ONE also equals ACHE_CHECK.
     */
    final static String LADY_ONE = "14";
    final static String LADY_TWO = "15";
    final static String LADY_THREE = "16";
    final static String LADY_FOUR = "17";
    final static String LADY_FIVE = "18";
    final static String LADY_SIX = "19";

    public final static String ORDER_TIME = "0E";
    /**
     * The duration codes count up from "01" to "06" in the same order as their names, and are
     * separate from the "0E" in ORDER_TIME.
     */
    public final static String TIME_ORDER_FIVE_MINUTES = "01";
    public final static String TIME_ORDER_TEN_MINUTES = "02";
    public final static String TIME_ORDER_FIFTEEN_MINUTES = "03";
    public final static String TIME_ORDER_TWENTY_MINUTES = "04";
    public final static String TIME_ORDER_TWENTY_FIVE_MINUTES = "05";
    public final static String TIME_ORDER_THIRTY_MINUTES = "06";


    public final static String MUSIC_VOICE = "63";
    public final static String MUSIC_SHL = "64";

    /**
     * Among the "7B" codes, names ending in SEND begin "7BA" and their matching REPLY names begin
     * "7BB": "7BA404" pairs with "7BB4", and "7BA903" pairs with "7BB9".
     */
    public final static String DEV_FAULT = "7BB8";
    public final static String ACHE_INTELLIGENT_SEND = "7BA903";
    public final static String ACHE_INTELLIGENT_REPLY = "7BB9";
    public final static String USER_ORDER_SEND = "7BA404";
    public final static String USER_ORDER_REPLY = "7BB4";

    public final static String HEAD_FINGER_STATE = "7BBD06";
    public final static String HEAD_BACK_DIY = "7BBD02";
    /**
     * 头部app显示wifi状态的返回
     */
    public final static String RECEIVER_HEAD_WIFI = "7BB001";
    /**
     * 头部app显示心率、血氧的返回
     */
    public final static String RECEIVER_HEAD_OXYGEN_RATE = "7BBA06";

    /**
     * 头部app发送显示wifi
     */
    public final static String HEAD_WIFI = "7BA1";
    public final static String HEAD_DIY = "7BAD0F";
    public final static String HEAD_COMBINE = "7BAF07";
    public final static String HEAD_FATIGUE = "7BBB06";
    public final static String HEAD_HEART_RATE = "7BAA";

    /**
     * 头部心跳返回
     */
    public final static String PONG = "7BA300";

    public final static String DEV_STATE = "F7F9";
    /**
     * These three values are DEV_STATE followed by "000E28" and then a last byte of "00", "01" or
     * "02".
     */
    public final static String DEV_STATE_ONE = "F7F9000E2800";
    public final static String DEV_STATE_TWO = "F7F9000E2801";
    public final static String DEV_STATE_THREE = "F7F9000E2802";
    /**
     * Unlike the other DEV_STATE values, this one begins "7B" and not "F7F9".
     */
    public final static String DEV_STATE_THREE_8506E = "7BB306";

    public static final String RESET = "48";
    public static final String ZERO_GRAVITY_A = "0B01";
    public static final String ZERO_GRAVITY_B = "0B02";
    public static final String ZERO_GRAVITY_C = "0B03";

    public static final String ADCANCE_MESSAGE = "09";
    public static final String ADCANCE_MESSAGE_8506 = "1B";
    public static final String ACHE_CHECK = "14";
    public static final String ACHE_CHECK_START = "15";

    //灵芝
    public static final String MUSICE_6262 = "0B";


    //一体机
    public final static String MASSAGE_rn = "0301";
    /**
     * The numbered pairs run consecutively from "28" to "31"; MASSAGE_pd_2 "31" also equals
     * HAND_OPEN.
     */
    public final static String MASSAGE_rn_1 = "28";
    public final static String MASSAGE_rn_2 = "29";
    public final static String MASSAGE_qj_1 = "2A";
    public final static String MASSAGE_qj_2 = "2B";
    public final static String MASSAGE_rds_1 = "2C";
    public final static String MASSAGE_rds_2 = "2D";
    public final static String MASSAGE_zy_1 = "2E";
    public final static String MASSAGE_zy_2 = "2F";
    public final static String MASSAGE_pd_1 = "30";
    public final static String MASSAGE_pd_2 = "31";

    /**
     * MASSAGE_cd "0302" fills the gap between MASSAGE_rn "0301" and MASSAGE_tn "0303", so the "03"
     * group runs from "0301" to "0306".
     */
    public final static String MASSAGE_tn = "0303";
    public final static String MASSAGE_rc = "0304";
    public final static String MASSAGE_jds = "0305";
    public final static String MASSAGE_cd = "0302";
    public final static String MASSAGE_pd = "0306";

    /**
     * The number in each name is the decimal value of its hex code: "0A" is 10, "19" is 16 + 9 =
     * 25, and "1E" is 16 + 14 = 30.
     */
    public final static String MASSAGE_01 = "01";//tqzl
    public final static String MASSAGE_02 = "02";//sgqb
    public final static String MASSAGE_03 = "03";//qrjrn
    public final static String MASSAGE_04 = "04";//yqtj
    public final static String MASSAGE_05 = "05";//rqjmz
    public final static String MASSAGE_06 = "06";//ssqz
    public final static String MASSAGE_07 = "07";//xt
    public final static String MASSAGE_08 = "08";//ttsj
    public final static String MASSAGE_09 = "09";//bs
    public final static String MASSAGE_10 = "0A";//qxpztzlz
    public final static String MASSAGE_11 = "0B";//yw
    public final static String MASSAGE_12 = "0C";//jtzl
    public final static String MASSAGE_25 = "19";//XLRW
    public final static String MASSAGE_26 = "1A";//MR
    public final static String MASSAGE_27 = "1B";//ANS
    public final static String MASSAGE_28 = "1C";//ZXLY
    public final static String MASSAGE_29 = "1D";//LX
    public final static String MASSAGE_30 = "1E";//ZS


    //腿压按摩
    public final static String SEAT_OPEN = "5F0000";
    /**
     * SEAT_SPEED "5F" is the first byte of SEAT_OPEN "5F0000".
     */
    public final static String SEAT_SPEED = "5F";
    /**
     * The value "22" is shared by this field, STRENGTH_4D_6262 and HEALTH_JS_8506.
     */
    public final static String SEAT_STRENGTH_6263 = "22";


    //6262 4D
    public final static String STRENGTH_4D_6262 = "22";


    //8506
    public final static String LEGONE_SPREAD_8506 = "44";
    public final static String LEGONE_CONTRACT_8506 = "45";
    /**
     * The HEALTH_*_8506 codes cover "1D" to "23" but are not declared in numeric order.
     */
    public final static String HEALTH_QX_8506 = "21";
    public final static String HEALTH_JS_8506 = "22";
    public final static String HEALTH_JZ_8506 = "20";
    public final static String HEALTH_PB_8506 = "23";
    public final static String HEALTH_QL_8506 = "1D";
    public final static String HEALTH_GEF_8506 = "1E";
    public final static String HEALTH_YY_8506 = "1F";
    /**
     * "2F" is also the value of MASSAGE_zy_2.
     */
    public final static String STRENGTH_4D_8506 = "2F";


}
