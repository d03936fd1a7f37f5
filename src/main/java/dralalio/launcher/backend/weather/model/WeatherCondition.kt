package dralalio.launcher.backend.weather.model

import kotlinx.serialization.Serializable

/**
 * One weather condition: a numeric id, a text description and an icon string.
 */
@Serializable
data class WeatherCondition(val id: Int, val description: String, val icon: String)
