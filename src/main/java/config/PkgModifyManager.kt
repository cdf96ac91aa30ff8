package config

/** pkg.PkgModifyManager under the name the ad layer imports. */
typealias PkgModifyManager = pkg.PkgModifyManager
