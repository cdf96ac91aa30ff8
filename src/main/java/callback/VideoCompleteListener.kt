package callback

typealias VideoCompleteListener = listener.RewardListener
