package video

import listener.RewardListener

/** The class form of listener.RewardListener. */
abstract class VideoAction : RewardListener
