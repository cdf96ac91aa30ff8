package com.bravatro.duoduohuayuan.game.model

/**
 * The reply to a claimed bubble reward.
 */
class BubbleReward
