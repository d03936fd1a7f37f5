package dralalio.launcher.backend.categorization.model

import kotlinx.serialization.Serializable

/**
 * Backend answer for one package: its category names and its tags.
 */
@Serializable
data class AppInfoResponse(val packageName: String, val categories: List<String>, val tags: List<String>)
