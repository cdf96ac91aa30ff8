package org.cocos2dx.javascript

import android.view.View
import app.ad.video.BannerAd
import android.view.ViewGroup
import com.bravatro.duoduohuayuan.R
import com.meltezo.adsdkgroup.model.cache.AdCacheManager
import com.mivono.base.ui.NavigatorActivity
import io.reactivex.disposables.CompositeDisposable
import notification.ResidentNotification
import sdk.config.EnvironmentIds
import org.cocos2dx.lib.Cocos2dxGLSurfaceView

/**
 * The game screen: the engine's game view with the native screens and overlays stacked above it
 * in a fragment container. The game's JS calls native through bridge.NativeCallCocosBridge.
 */
class AppActivity : NavigatorActivity() {

    /** True while the screen is in front (between onResume and onPause). */
    var onFronted = false

    override val layout: Int
        get() = R.layout.activity_app

    override val containerId: Int
        get() = R.id.fragment_container

    override fun onInit() {
        // The engine's GL view goes into game_view, under the fragment container.
        findViewById<ViewGroup>(R.id.game_view)?.addView(Cocos2dxGLSurfaceView(this))
        // Paired with AppActivityObserver.onDestroy in onDestroy.
        AppActivityObserver.onCreate(this)
        // The ad types the ad server names are loaded ahead for this screen.
        AdCacheManager.getInstance().preload(this)
        // The resident notification, which opens the game, stays in the tray while the game runs.
        ResidentNotification.creator.get().show(applicationContext, "resident_notification_id", RESIDENT_NOTIFICATION_ID)
    }

    /**
     * Clicks are not handled on this screen.
     */
    override fun click(view: View?) {}

    override fun onResume() {
        super.onResume()
        onFronted = true
    }

    override fun onPause() {
        // Cleared before super.onPause, so the flag is already false while the pause runs.
        onFronted = false
        super.onPause()
    }

    override fun onDestroy() {
        // The observer is told before super.onDestroy tears the screen down.
        AppActivityObserver.onDestroy()
        super.onDestroy()
    }

    /** The disposable of BaseActivity, under the call form the bridge uses. */
    @JvmName("disposableOfBridge")
    fun getDisposable(): CompositeDisposable? = disposable

    /** The insert (interstitial) ad over the game, as when an overlay closes. */
    fun showInsertAd() {
        // The ad is 300 by 300 and is placed over the window's content view.
        BannerAd.create(this, "插屏", 0, findViewById(android.R.id.content), EnvironmentIds.fifthId, 300, 300).loadAd()
    }

    companion object {
        /**
         * Passed with the resident notification each time it is shown, so the same id names it.
         */
        const val RESIDENT_NOTIFICATION_ID = 1001
    }
}
