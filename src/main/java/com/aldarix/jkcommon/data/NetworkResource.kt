package com.aldarix.jkcommon.data

/**
 * @description Network Success, Error, Failure 에 따른 sealed class
 */
sealed class NetworkResource<out R> {
    data class Success<out T>(val data: T) : NetworkResource<T>()
    /**
     * Error and Failure use Nothing, so they fit any NetworkResource<T>.
     */
    data class Error(val message: String) : NetworkResource<Nothing>()
    data class Failure(val throwable: Throwable) : NetworkResource<Nothing>()
}
