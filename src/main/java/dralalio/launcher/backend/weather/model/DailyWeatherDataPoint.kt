package dralalio.launcher.backend.weather.model

import kotlinx.serialization.Serializable

/**
 * One day's reading: time, minimum and maximum temperature, and conditions.
 */
@Serializable
data class DailyWeatherDataPoint(val time: Long, val minTemperature: Double, val maxTemperature: Double, val conditions: List<WeatherCondition>)
