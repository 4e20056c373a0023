/*
 * Success carries the fetched value. Failure, typed Nothing, fits any RemoteResult<T> through out.
 */
package com.message.app.presentation.viewmodel

/**
 * The outcome of a best-effort remote fetch.
 */
sealed interface RemoteResult<out T> {
    data class Success<T>(val data: T) : RemoteResult<T>
    data object Failure : RemoteResult<Nothing>
}
