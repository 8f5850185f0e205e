package ads

import nativead.AdInstance

/** The banner shown on a page; destroy releases it when the page goes. */
class BannerAdHolder(private val adInstance: AdInstance) {
    fun destroy() {
        adInstance.destroy()
    }
}
