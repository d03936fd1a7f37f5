package dralalio.launcher.backend.account.email.model

import kotlinx.serialization.Serializable

/**
 * Request body holding only the email address to sign in with.
 */
@Serializable
data class EmailSignInRequest(val email: String)
