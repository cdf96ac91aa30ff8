package com.bravatro.duoduohuayuan.wxapi

import androidx.core.content.FileProvider

/**
 * Hands the app's files (share posters, downloaded updates) to other apps; its authority is this
 * class's name (res/xml/app_file_paths.xml).
 */
class AppFileProvider : FileProvider()
