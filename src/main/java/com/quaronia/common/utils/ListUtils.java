package com.quaronia.common.utils;

import java.util.ArrayList;
import java.util.List;

public class ListUtils {

    /**
     * Returns up to offset items starting at startIndex. For example, 5 items with start 3 and
     * offset 4 give items 3 and 4. A non-empty result is a subList view backed by datas, not a
     * copy.
     */
    public static <T> List<T> getSubList(List<T> datas, int startIndex, int offset) {
        if (datas == null || datas.size() == 0) {
            return new ArrayList<>();
        }
        int dataSize = datas.size();
        if (startIndex >= dataSize) {
            return new ArrayList<>();
        }
        return datas.subList(startIndex, (startIndex + offset) > dataSize ? dataSize : (startIndex + offset));
    }

    /**
     * 切分list
     *
     * @param offset     切分长度
     */
    public static <T> ArrayList<List<T>> splitList(List<T> sourceList, int offset) {

        // Splits into chunks of offset items in order, with the remainder in the last chunk; for
        // example, 7 items with offset 3 give sizes 3, 3, 1. An offset of zero or less never
        // equals a chunk size, so all items land in one chunk.
        if (sourceList == null || sourceList.size() == 0) {
            return new ArrayList<>();
        }
        ArrayList<List<T>> splitList = new ArrayList<>();
        List<T> partList = new ArrayList<>();

        for (T anS : sourceList) {
            partList.add(anS);
            if (offset == partList.size()) {
                splitList.add(partList);
                partList = new ArrayList<>();
            }
        }
        if (partList.size() != 0) {
            splitList.add(partList);
        }

        return splitList;
    }

    /**
     * full already holds item at toPosition. Moves item inside subset so that it follows the
     * subset entries that precede it in full. Does nothing when item is not in subset.
     */
    public static <T> void moveWithin(List<T> subset, List<T> full, T item, int toPosition) {
        int from = subset.indexOf(item);
        if (from >= 0) {
            subset.remove(from);
            int to = 0;
            for (int i = 0; i < toPosition; i++) {
                if (subset.contains(full.get(i))) {
                    to++;
                }
            }
            subset.add(to, item);
        }
    }
}
