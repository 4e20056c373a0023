/*
 * A Lambda subclass declared with arity 6 that only stores its SettingsKey owner.
 */
package app.selection

import kotlin.jvm.internal.Lambda

class SemanticsLambda(val owner: SettingsKey) : Lambda<Any?>(6)
