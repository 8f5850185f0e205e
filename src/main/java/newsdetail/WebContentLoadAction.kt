/*
 * When invoked, calls showRecommendLines on the owner's adapter, skipping the call if the adapter
 * is null.
 */
package newsdetail

class WebContentLoadAction(private val owner: NewsContentWebFragment) : Function0<Unit> {

    override fun invoke() {
        this.owner.adapter?.showRecommendLines()
    }
}
