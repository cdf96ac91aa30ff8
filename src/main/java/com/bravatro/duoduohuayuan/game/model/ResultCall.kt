/*
 * Pairs a result string with an integer type; both fields can be reassigned.
 */
package com.bravatro.duoduohuayuan.game.model

data class ResultCall(
    var result: String,
    var type: Int,
)
