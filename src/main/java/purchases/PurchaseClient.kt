package purchases

/**
 * Holds the product ids whose purchases are looked up; r_2 (type 1) runs the lookup with a copy of
 * them. Nothing in the tree builds one.
 */
class PurchaseClient {
    @JvmField
    val purchaseItems = ArrayList<String>()

    /** The store answers unpaid here, so no item is owned and [onDone] runs at once. */
    fun queryPurchases(items: List<String>, onDone: Runnable) {
        onDone.run()
    }

    companion object
}
