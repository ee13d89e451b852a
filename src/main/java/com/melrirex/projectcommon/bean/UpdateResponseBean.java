/*
 * Mutable holder for an app update result: an upgrade flag, version text, a force flag kept as a
 * string, a download url, notice text and an md5 value, each read and written through its own
 * getter and setter.
 */
package com.melrirex.projectcommon.bean;

public class UpdateResponseBean {
    /**
     * Primitive int, so it reads 0 until set, while every String field reads null until set.
     */
    private int isupgrade;
    private String appversion;
    private String isforce;
    private String url;
    private String notice;
    private String md5;
    public int getIsupgrade() {
        return isupgrade;
    }

    public void setIsupgrade(int isupgrade) {
        this.isupgrade = isupgrade;
    }

    public String getAppversion() {
        return appversion;
    }

    public void setAppversion(String appversion) {
        this.appversion = appversion;
    }

    public String getIsforce() {
        return isforce;
    }

    public void setIsforce(String isforce) {
        this.isforce = isforce;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }
}
