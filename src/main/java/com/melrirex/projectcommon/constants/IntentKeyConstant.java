/*
 * Holds string keys for values passed between screens or posted on the event bus; each value
 * equals its field name, so the keys stay distinct as long as the names do.
 */
package com.melrirex.projectcommon.constants;

/**
 * 传递内容的key---使用liveDataBus传递内容时，注意需要不重复更新数据
 */

public class IntentKeyConstant {
    public static String USER_USER_INFO = "USER_USER_INFO"; //传递用户信息
    public static String LIVE_EVENT_BUS_KEY_MUSIC_CURTIME = "LIVE_EVENT_BUS_KEY_MUSIC_CURTIME"; //音乐当前播放时间变化
    public static String LIVE_EVENT_BUS_KEY_MSG_CALL_BACK = "LIVE_EVENT_BUS_KEY_MSG_CALL_BACK"; //messgae消息回调
    public static String LIVE_EVENT_BUS_KEY_DEVICE_STATE_CHANGE = "LIVE_EVENT_BUS_KEY_DEVICE_STATE_CHANGE"; //当前连接的设备状态变化

}
