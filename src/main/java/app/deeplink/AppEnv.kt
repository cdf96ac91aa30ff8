package app.deeplink

/**
 * Where the game runs: in the Cocos engine of the game screen here, not as a web page, where
 * there would be no ads and video rewards would be given at once.
 */
object AppEnv {

    /**
     * Constant false: the branches that test for web never run in this build.
     */
    @JvmStatic
    val isWeb = false
}
