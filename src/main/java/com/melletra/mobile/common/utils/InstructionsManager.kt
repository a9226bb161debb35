/*
 * Throttles instruction display: showInstructions returns true at most once per second and records
 * the time of each accepted call.
 */
package com.melletra.mobile.common.utils

class InstructionsManager {
    /**
     * Starts at zero, so the first call passes.
     */
    private var lastDisplayTime: Long = 0

    fun showInstructions(): Boolean {
        val result: Boolean = if (System.currentTimeMillis() >= lastDisplayTime + MAX_DELAY_TIME) {
            lastDisplayTime = System.currentTimeMillis()
            true
        } else {
            false
        }
        return result
    }

    companion object {
        private const val MAX_DELAY_TIME = 1000L
    }
}
