/*
 * Plain holder for three string fields, with no behavior.
 */
package com.quaronia.main.data.models;

public class ShowTriple {
    public String key;
    public String value;
    public String extra;
}
