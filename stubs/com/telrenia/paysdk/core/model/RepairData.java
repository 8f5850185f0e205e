package com.telrenia.paysdk.core.model;

import java.util.List;

/**
 * Stand-in for com.telrenia.paysdk.core.model.RepairData of the Telrenia pay SDK (com.telrenia.paysdk), which no registry serves; only the members this app calls.
 */
public class RepairData {
    private List<RepairDataItem> repairDataItems;

    /** The purchases to repair; null from the stand-in, which has no purchases. */
    public List<RepairDataItem> getRepairDataItems() {
        return repairDataItems;
    }
}
