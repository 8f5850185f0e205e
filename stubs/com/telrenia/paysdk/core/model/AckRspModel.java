package com.telrenia.paysdk.core.model;

/**
 * Stand-in for com.telrenia.paysdk.core.model.AckRspModel of the Telrenia pay SDK (com.telrenia.paysdk), which no registry serves; only the members this app calls.
 * The pay server's answer to an ack: the pay centre data it returns.
 */
public class AckRspModel {
    public PayCenterData payCenterData;
}
