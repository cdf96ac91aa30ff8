package com.bravatro.duoduohuayuan.model

/**
 * Base of the server's reply models.
 */
open class BaseVm
