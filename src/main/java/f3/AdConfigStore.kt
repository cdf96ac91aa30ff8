package f3

/** common.AdConfigStore under the name the double-reward overlay imports. */
typealias AdConfigStore = common.AdConfigStore
