/*
 * MMS connection settings: an MMSC URL plus an optional proxy host and port.
 */
package app.update

data class ApnSettings(val mmscUrl: String, val mmsProxy: String?, val mmsPort: Int?)
