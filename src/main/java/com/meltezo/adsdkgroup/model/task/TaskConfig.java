package com.meltezo.adsdkgroup.model.task;

import com.meltezo.adsdkgroup.model.BaseEntity;

/**
 * The settings of the download tasks: the reward's name and the seconds an app must be tried
 * (for all tasks), a task's reward and the seconds it stays open (for one task).
 */
public class TaskConfig extends BaseEntity {
    public String rewardName;
    /**
     * playTime and timeout are in seconds. gold is what one task pays.
     */
    public int playTime;
    public int gold;
    public int timeout;
}
