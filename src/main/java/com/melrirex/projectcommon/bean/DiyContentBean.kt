/*
 * Bundles four segment lists: movements, airs, and heat and roller time ranges.
 */
package com.melrirex.projectcommon.bean

data class DiyContentBean (
    val movements: MutableList<MovementBean>,
    val airs: MutableList<GasBean>,
    val hots: MutableList<HeatRollBean>,//加热
    val rollers: MutableList<HeatRollBean>,//滚压数据
) {
    /**
     * True only when all four lists have no entries.
     */
    fun isEmpty():Boolean = movements.isEmpty() && airs.isEmpty() && hots.isEmpty() && rollers.isEmpty()
}
