package com.galbero.spectrum.service;

/**
 * Stub class that helps Data Binding trigger code generation.
 */
public class DataBindingTriggerClass {
}
