/*
 * Javax.inject qualifier, retained in binary output, that tags MainDispatcher bindings and
 * injection points.
 */
package com.message.app.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.BINARY)
@Qualifier
annotation class MainDispatcher
