package listener

typealias VideoListener = video.VideoAction
