/*
 * Callback for a repair run, reporting its start, integer progress and a RepairData result.
 */
package app.sdk;

import com.telrenia.paysdk.core.model.RepairData;

public interface RepairCallback {

    void onStart();

    void onProgress(int progress);

    void onRepairResult(RepairData result);

}
