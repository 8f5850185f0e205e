package app.net

/**
 * The Facebook hosts AppUtils builds its URLs from ("m.%s" dialog hosts and "https://graph.%s"):
 * the main and the gaming domain, and the Graph API domain.
 */
object ApiHosts {
    @JvmStatic
    val mobileHostPrimary: String = "facebook.com"

    @JvmStatic
    val mobileHostSecondary: String = "fb.gg"

    @JvmStatic
    fun getGraphHost(): String = "facebook.com"
}
