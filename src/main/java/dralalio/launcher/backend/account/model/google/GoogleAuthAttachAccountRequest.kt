package dralalio.launcher.backend.account.model.google

import kotlinx.serialization.Serializable

/**
 * Body sending a Google ID token to attach that account.
 */
@Serializable
data class GoogleAuthAttachAccountRequest(val idToken: String)
