package adlog

typealias AdLog = common.AdLog
