package dralalio.launcher.backend.reward.model

import kotlinx.serialization.Serializable

/**
 * Body redeeming a reward code for each of the listed device ids.
 */
@Serializable
data class ApplyRewardRequest(val code: String, val deviceIds: List<String>)
