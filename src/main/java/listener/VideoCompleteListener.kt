package listener

typealias VideoCompleteListener = listener.RewardListener
