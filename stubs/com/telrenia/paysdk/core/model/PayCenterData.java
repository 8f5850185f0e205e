package com.telrenia.paysdk.core.model;

/**
 * Stand-in for com.telrenia.paysdk.core.model.PayCenterData of the Telrenia pay SDK (com.telrenia.paysdk), which no registry serves; the app only passes it along.
 */
public class PayCenterData {
}
