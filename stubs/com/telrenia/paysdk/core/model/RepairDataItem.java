package com.telrenia.paysdk.core.model;

/**
 * Stand-in for an item of com.telrenia.paysdk.core.model.RepairData of the Telrenia pay SDK (com.telrenia.paysdk), which no registry serves; only the members this app calls.
 */
public class RepairDataItem {
    private GoogleAckModel googleAckModel;

    public GoogleAckModel getGoogleAckModel() {
        return googleAckModel;
    }
}
