/*
 * Declares one integer binding identifier constant, _all, set to zero.
 */
package com.galbero.spectrum.service;

public class BR {
    public static final int _all = 0;
}
