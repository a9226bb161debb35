/*
 * Two signals to show or hide the shared progress indicator.
 */
package com.melletra.mobile.common.def

enum class ProgressEvent {
    SHOW_COMMON_PROGRESS,
    HIDE_COMMON_PROGRESS
}
