/*
 * Remote settings: version, optional kid-mode flag, contacts and lexicon JSON.
 */
package app.remote

data class RemoteConfig(
    val version: Int,
    val kidMode: Boolean?,
    val contacts: List<RemoteContact>,
    val lexiconJson: String?,
)
