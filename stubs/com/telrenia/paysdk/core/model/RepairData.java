package com.telrenia.paysdk.core.model;

/**
 * Stand-in for com.telrenia.paysdk.core.model.RepairData of the Telrenia pay SDK (com.telrenia.paysdk), which no registry serves; only the members this app calls.
 */
public class RepairData {
}
