/*
 * Declares an empty class whose only content is the Keep marker.
 */
package com.bravatro.duoduohuayuan.support_tech.browser.js

import com.android.base.proguard.Keep

class JsData : Keep
