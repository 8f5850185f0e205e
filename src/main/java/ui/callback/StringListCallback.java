/*
 * Callback that receives one list of strings through onResult.
 */
package ui.callback;

import java.util.List;

public interface StringListCallback {
    void onResult(List<String> list);
}
