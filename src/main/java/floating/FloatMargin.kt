package floating

/** Distance in px the floating window keeps from each edge of the screen. */
class FloatMargin {
    var left = 0f
    var top = 0f
    var right = 0f
    var bottom = 0f
}
