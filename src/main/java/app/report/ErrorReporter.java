/*
 * Offers error and item reporting calls plus a default level; every method body is empty, so calls
 * return without effect.
 */
package app.report;

import com.quaronia.main.discovery.data.IndexedItem;

import java.util.List;

public class ErrorReporter {
    public static final int DEFAULT_LEVEL = 1;

    public ErrorReporter() {
    }

    public void report(Throwable error) {
    }

    public void reportWithCode(Throwable error, int code) {
    }

    public void reportItems(String tag, List<IndexedItem> itemList, String message) {
    }
}
