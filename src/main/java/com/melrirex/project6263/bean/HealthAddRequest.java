/*
 * Carries one user's health self-report for upload: the client platform, a device code, the user
 * id, overall pain and vitality indexes, and a pain index for each of six body areas. It is a
 * plain bean whose accessors read and write the fields with no checks or conversion.
 */
package com.melrirex.project6263.bean;

public class HealthAddRequest {
    /**
     * The String fields stay null until their setters are called.
     */
    private String platform;    //客户端类型( iphone，android 等)
    private String typeCode;    //设备编码
    private String userId;  //用户标识
    /**
     * The int fields default to 0 when never set, so an unset index cannot be told apart from a
     * reported 0; the setters enforce no range, so any int is stored exactly as given.
     */
    private int painPercent;    //疼痛指数
    private int vitalityPercent;    //活力指数
    private int neck;   //颈部疼痛指数
    private int shoulderIn;   //肩部内侧疼痛指数
    private int shoulderOut;    //肩部外侧疼痛指数
    private int scapula;    //肩胛骨疼痛指数
    private int back;    //后背疼痛指数
    private int waist;    //腰部疼痛指数

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getPainPercent() {
        return painPercent;
    }

    public void setPainPercent(int painPercent) {
        this.painPercent = painPercent;
    }

    public int getVitalityPercent() {
        return vitalityPercent;
    }

    public void setVitalityPercent(int vitalityPercent) {
        this.vitalityPercent = vitalityPercent;
    }

    public int getNeck() {
        return neck;
    }

    public void setNeck(int neck) {
        this.neck = neck;
    }

    public int getShoulderIn() {
        return shoulderIn;
    }

    public void setShoulderIn(int shoulderIn) {
        this.shoulderIn = shoulderIn;
    }

    public int getShoulderOut() {
        return shoulderOut;
    }

    public void setShoulderOut(int shoulderOut) {
        this.shoulderOut = shoulderOut;
    }

    public int getScapula() {
        return scapula;
    }

    public void setScapula(int scapula) {
        this.scapula = scapula;
    }

    public int getBack() {
        return back;
    }

    public void setBack(int back) {
        this.back = back;
    }

    public int getWaist() {
        return waist;
    }

    public void setWaist(int waist) {
        this.waist = waist;
    }
}
