package com.telrenia.paysdk.core.model;

/**
 * Stand-in for com.telrenia.paysdk.core.model.RspModel of the Telrenia pay SDK (com.telrenia.paysdk), which no registry serves; only the members this app calls.
 * A pay server answer: code (0 success, 20001 busy) and its data.
 */
public class RspModel<T> {
    public int code;
    public T data;
}
