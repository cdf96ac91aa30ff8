package video

typealias VideoCompleteListener = VideoAction
