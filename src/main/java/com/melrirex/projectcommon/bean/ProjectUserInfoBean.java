/*
 * Holds the login reply's token, login type, flags, region and image, plus a nested UserBean with
 * the account's id, name, mobile, email and platform. Most fields have a getter and a setter;
 * isVisitor and img have only getters, so they change only when something writes the fields
 * directly, as a reflective JSON parser does.
 */
package com.melrirex.projectcommon.bean;

/**
 * The signed-in user as the app stores it (JSON under USER_INFO_STR): a copy of the login reply.
 */
public class ProjectUserInfoBean {
    private UserBean user;
    /**
     * RetrofitManager's interceptor reads this before each request and sends it as the token
     * header unless it is null or empty.
     */
    private String token;
    private String loginType;
    /**
     * Public as well as behind isFirstLogin and setFirstLogin, so both routes touch the same
     * value.
     */
    public boolean firstLogin;
    /**
     * Declared as Object, so callers get no type from it and must check what it holds before
     * casting.
     */
    private Object userInfo;
    private int region;
    private boolean isVisitor;
    private String img;

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public boolean isFirstLogin() {
        return firstLogin;
    }

    public void setFirstLogin(boolean firstLogin) {
        this.firstLogin = firstLogin;
    }

    public Object getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(Object userInfo) {
        this.userInfo = userInfo;
    }

    public int getRegion() {
        return region;
    }

    public void setRegion(int region) {
        this.region = region;
    }

    public boolean isVisitor() {
        return isVisitor;
    }

    public String getImg() {
        return img;
    }

    public static class UserBean {
        private String id;
        private String userName;
        private String mobile;
        private String email;
        private String platform;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getPlatform() {
            return platform;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }
    }
}
