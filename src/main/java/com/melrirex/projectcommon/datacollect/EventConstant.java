/*
 * Declares one String event code per user action, from login, logout, collect and program start to
 * the seat, light and massage adjustments; interface fields are implicitly public static final, so
 * callers read them as EventConstant.LOGIN and so on.
 */
package com.melrirex.projectcommon.datacollect;

/**
 * The codes are not contiguous: no constant uses EC0005.
 */
public interface EventConstant {
    /**
     * 登录码
     */
    String LOGIN = "EC0001";
    /**
     * 注销码
     */
    String LOGOUT = "EC0002";
    /**
     * 收藏
     */
    String COLLECT = "EC0003";
    /**
     * 开始程序
     */
    String START_PROGRAM = "EC0004";
    /**
     * 座椅调节
     */
    String SEAT_ADJUST = "EC0006";
    /**
     * 灯光调节
     */
    String LIGHT = "EC0007";
    /**
     * 位置调节
     */
    String POSITION = "EC0008";

    /**
     * 宽度调节
     */
    String WIDTH = "EC0009";
    /**
     * 4D力度调节
     */
    String _4D_STRENGTH = "EC0010";

    /**
     * 气囊力度
     */
    String GAS_STRENGTH = "EC0011";
    /**
     * 敲击力度
     */
    String KNOCK_SPEED = "EC0012";

    /**
     * 揉捏力度
     */
    String KNEAD_SPEED = "EC0013";

    /**
     * 适老按摩力度
     */
    String SENIOR_MASSAGE = "EC0014";
    /**
     * 适老按摩保暖
     */
    String WARM = "EC0015";
    /**
     * 适老按摩滚轮
     */
    String FOOT_ROLL = "EC0016";


}
