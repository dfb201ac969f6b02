/*
 * Carries six String values for a login in one object. set(...) fills all of them in a single
 * call, the per-field setters change one at a time, and each getter returns the last value stored.
 */
package com.dorbelia.mobile.bean.comm;

import java.io.Serializable;

/**
 * Login request body: the account (telephone or user name), its password and the device, system,
 * app version and language the login comes from.
 */
public class UserInfo implements Serializable {
    private String username;
    private String password;
    /**
     * deviceModel, systemVersion, versionName and language are kept as free text; no format is
     * checked here.
     */
    private String deviceModel;
    private String systemVersion;
    private String versionName;
    private String language;

    /**
     * Fills every field at once, in the order the login builds them.
     */
    public void set(String username, String password, String deviceModel, String systemVersion,
                    String versionName, String language) {
        // All six parameters are Strings, so arguments passed in the wrong position still compile
        // and land silently in the wrong fields; a null argument overwrites any earlier value with
        // null.
        this.username = username;
        this.password = password;
        this.deviceModel = deviceModel;
        this.systemVersion = systemVersion;
        this.versionName = versionName;
        this.language = language;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getSystemVersion() {
        return systemVersion;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
