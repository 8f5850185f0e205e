package app.pay2;

/**
 * The pay store as the pay side sees it: GooglePayManager is the store, and init hands itself back
 * under this type.
 */
public interface PayListener {
}
