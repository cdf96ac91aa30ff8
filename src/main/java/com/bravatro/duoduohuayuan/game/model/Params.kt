package com.bravatro.duoduohuayuan.game.model

/**
 * The parameters of a reward call (RewardCall.params); no field of it is read.
 */
class Params
