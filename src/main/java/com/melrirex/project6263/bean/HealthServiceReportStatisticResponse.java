/*
 * Holds one statistic record of a user's health report: a record id, the same pain and vitality
 * indexes and six body-area indexes as the upload request, plus the record's time as text. The
 * accessors are plain reads and writes with no checks.
 */
package com.melrirex.project6263.bean;

public class HealthServiceReportStatisticResponse {
    /**
     * The fields have package access, so classes in this package can read and write them without
     * the accessors; id stays 0 when no value is supplied.
     */
    int id;
    String userId; //用户标识
    int painPercent; //疼痛指数
    int vitalityPercent; //活力指数
    int neck; //颈部疼痛指数
    int shoulderIn; //肩部内侧疼痛指数
    int shoulderOut; //肩部外侧疼痛指数
    int scapula; //肩胛骨疼痛指数
    int back; //后背疼痛指数
    int waist; //腰部疼痛指数
    /**
     * Kept as the raw string received; nothing here parses it or checks its format.
     */
    String dataTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getDataTime() {
        return dataTime;
    }

    public void setDataTime(String dataTime) {
        this.dataTime = dataTime;
    }
}
