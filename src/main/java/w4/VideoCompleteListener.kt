package w4

typealias VideoCompleteListener = listener.RewardListener
