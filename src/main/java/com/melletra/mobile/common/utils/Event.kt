package com.melletra.mobile.common.utils

/**
 * Wrapper for data that is exposed via a LiveData that represents an event: its content is
 * handed out only once (see [EventObserver]).
 */
open class Event<out T>(private val content: T) {

    private var hasBeenHandled = false

    /**
     * Returns the content and prevents its use again.
     */
    fun getContentIfNotHandled(): T? {
        return if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
    }
}
