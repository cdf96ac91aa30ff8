package com.meltezo.adsdkgroup.model.task;

import com.meltezo.adsdkgroup.model.BaseEntity;

/** The ad server's answer to a task's reward: the gold paid, and 1 when a follow-up task remains. */
public class RewardMessage extends BaseEntity {
    public int gold;
    /**
     * Any value other than 1 means no follow-up task is left.
     */
    public int buildRemain;
}
