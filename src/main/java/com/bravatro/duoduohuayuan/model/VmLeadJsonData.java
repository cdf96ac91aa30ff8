package com.bravatro.duoduohuayuan.model;

/**
 * One app of the lead-app page, with whether it is installed here; the page gets the list back as
 * JSON (JS call checkAppInstall).
 */
public class VmLeadJsonData {

    private String appName;
    private String appIcon;
    private String appId;
    private String pkgName;
    private String pkgId;
    private String apkUrl;
    private int state;
    private boolean install;

    /**
     * Only setters: the fields leave this class only as JSON for the page, so renaming one changes
     * what the page receives.
     */
    public void setAppName(String appName) { this.appName = appName; }
    public void setAppIcon(String appIcon) { this.appIcon = appIcon; }
    public void setAppId(String appId) { this.appId = appId; }
    public void setPkgName(String pkgName) { this.pkgName = pkgName; }
    public void setPkgId(String pkgId) { this.pkgId = pkgId; }
    public void setApkUrl(String apkUrl) { this.apkUrl = apkUrl; }
    public void setState(int state) { this.state = state; }
    public void setInstall(boolean install) { this.install = install; }
}
