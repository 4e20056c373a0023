/*
 * Carries a database's context, name, callback, and read-only and debug flags as one value.
 */
package app.database2

import android.content.Context

import a2.e_2

class DatabaseConfig(
    val context: Context,
    public val databaseName: String?,
    public val callback: e_2,
    public val readOnly: Boolean,
    public val debug: Boolean
)
