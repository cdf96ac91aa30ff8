package com.meltezo.adsdkgroup.model.task;

import android.graphics.drawable.Drawable;

/** What a package file says of its app. */
public class ApkInfo {
    /**
     * The app's name and icon read from the package file, for showing with the task.
     */
    public String appName;
    public Drawable appIcon;
}
