package com.bravatro.duoduohuayuan.remote.model

import com.bravatro.duoduohuayuan.model.BaseVm

/**
 * The lucky wheel's data; the game screen shows the wheel.
 */
class VmWheelData : BaseVm()
