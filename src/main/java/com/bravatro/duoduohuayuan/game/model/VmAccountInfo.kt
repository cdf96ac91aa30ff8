package com.bravatro.duoduohuayuan.game.model

/**
 * The profile page's account: the user and whether an invite code may still be filled in.
 */
class VmAccountInfo {
    var userData: UserData? = null

    class UserData {
        var userId: String? = null
        var nickName: String? = null
        var photoUrl: String? = null
        var qqCode: String? = null
        /**
         * False unless the reply sets it.
         */
        var showInvite = false
    }
}
