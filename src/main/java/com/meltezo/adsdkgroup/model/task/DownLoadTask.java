package com.meltezo.adsdkgroup.model.task;

import com.meltezo.adsdkgroup.model.BaseEntity;
import com.meltezo.adsdkgroup.model.CAdData;

/**
 * One app-download task: the app to download, install and try for a reward, its place in the task
 * list, and once downloaded, its package file and when that was.
 */
public class DownLoadTask extends BaseEntity {
    /**
     * The task's place in the list. AdDownLoadTaskData.remove finds the task by this value.
     */
    public int pos;
    public int adType;
    /**
     * AdDownLoadTaskData.removeApkTaskByPkgName matches on this field; a null name never matches.
     */
    public String pkgName;
    public String appName;
    public String downloadUrl;
    public TaskConfig config;
    /** The downloaded package file, and the time it arrived (ms). */
    public String path;
    public long createTime;
    /** The ad the task came from, when an ad brought it. */
    public transient CAdData cAdData;

    public String getPackageName() {
        return pkgName;
    }

    public String getPath() {
        return path;
    }
}
