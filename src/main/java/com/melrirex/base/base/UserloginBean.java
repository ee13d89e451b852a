/*
 * Read-only holder: each field has a getter and no setter, so nothing in these classes writes
 * them. The account record sits under user as a nested UserBean. userInfo is an untyped Object, so
 * callers must cast it, and an unset region reads 0 and an unset firstLogin reads false.
 */
package com.melrirex.base.base;

/**
 * The data of the login reply: the account, its token and whether this login created it.
 */
public class UserloginBean {
    private UserBean user;
    private String token;
    private String loginType;
    private boolean firstLogin;
    private Object userInfo;
    private int region;

    public UserBean getUser() { return user; }
    public String getToken() { return token; }
    public String getLoginType() { return loginType; }
    public boolean isFirstLogin() { return firstLogin; }
    public Object getUserInfo() { return userInfo; }
    public int getRegion() { return region; }

    /**
     * The account record nested under user; like its parent, it exposes getters only.
     */
    public static class UserBean {
        private String id;
        private String userName;
        private String mobile;
        private String email;
        private String platform;

        public String getId() { return id; }
        public String getUserName() { return userName; }
        public String getMobile() { return mobile; }
        public String getEmail() { return email; }
        public String getPlatform() { return platform; }
    }
}
