/*
 * Receives whether a product query succeeded, along with its result list.
 */
package app.pay2;

import java.util.List;

public interface QueryListener {

    void onResult(boolean success, List qrs);
}
