package com.tormenix.app.weight.wheelviewlibrary;

/**
 * Receives the value picked in SelectDefineDialog or SelectDateHMDialog when the user confirms.
 */
public interface SelectInterface {
    void selectedResult(String result);
}
