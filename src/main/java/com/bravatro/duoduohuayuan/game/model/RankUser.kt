/*
 * A mutable, nullable name and avatar pair that Java serialization can handle.
 */
package com.bravatro.duoduohuayuan.game.model

import java.io.Serializable

class RankUser(var name: String?, var avatar: String?) : Serializable
