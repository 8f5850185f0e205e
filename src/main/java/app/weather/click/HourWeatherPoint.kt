package app.weather.click

data class HourWeatherPoint(
    val time: String, val weatherRes: Int, val temperature: Int
) {
    /**
     * Declared outside the constructor, so the chart position is excluded from equals, hashCode
     * and copy. x is the slot's horizontal center, y the point's height in the chart.
     */
    var x = 0f
    var y = 0f
}
