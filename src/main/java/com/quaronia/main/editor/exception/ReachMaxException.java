/*
 * Checked exception whose message is the localized "select at most photos" string, read once when
 * the class is first loaded.
 */
package com.quaronia.main.editor.exception;

import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;

/**
 * 代表选择超过数量的异常
 */
public class ReachMaxException extends Exception {
    static final String message = NiceApplication.getApplication().getString(R.string.select_at_most_photos);

    public ReachMaxException() {
        super(message);
    }
}
