package app.weather.click

data class HourWeatherPoint(
    val time: String, val weatherRes: Int, val temperature: Int
) {
    /**
     * Declared outside the constructor, so scale values are excluded from equals, hashCode and
     * copy.
     */
    var scaleX = 0f
    var scaleY = 0f
}
