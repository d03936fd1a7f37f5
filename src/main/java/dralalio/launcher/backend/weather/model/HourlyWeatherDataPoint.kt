package dralalio.launcher.backend.weather.model

import kotlinx.serialization.Serializable

/**
 * One hour's reading: a time, a temperature and its conditions.
 */
@Serializable
data class HourlyWeatherDataPoint(val time: Long, val temperature: Double, val conditions: List<WeatherCondition>)
