package com.melletra.mobile.common.def

/**
 * This status indicates the status of an action - is it loading? did it succeed? etc.
 */
@Deprecated(message = "No longer ")
enum class Status {
    SUCCESS,
    ERROR,
    /**
     * This value is for errors which should be parsed differently depending on some context
     */
    SPECIFIC_ERROR,
    LOADING
}
