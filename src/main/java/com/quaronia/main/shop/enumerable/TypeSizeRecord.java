/*
 * Pairs a record type with a detail size in two public fields.
 */
package com.quaronia.main.shop.enumerable;

public class TypeSizeRecord {
    public RecordType recordType;
    public DetailSize detailSize;

}
