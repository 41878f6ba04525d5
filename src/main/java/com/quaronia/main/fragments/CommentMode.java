/*
 * Lists five comment modes, each tied to a fixed integer code that fromCode maps back to the
 * constant.
 */
package com.quaronia.main.fragments;

public enum CommentMode {
    NORMAL(0), VIEW_COMMENT(1), MAKE_COMMENT(2), ADD_COMMENT(3), SCROLL_TO_DESC(4);

    public final int code;

    CommentMode(int value) {
        this.code = value;
    }

    /**
     * Reverses the code field: 0 to 4 return the matching constant, and any other value, such as
     * -1 or 5, throws a checked Exception.
     */
    public static CommentMode fromCode(int code) throws Exception {
        switch (code) {
            case 0:
                return NORMAL;
            case 1:
                return VIEW_COMMENT;
            case 2:
                return MAKE_COMMENT;
            case 3:
                return ADD_COMMENT;
            case 4:
                return SCROLL_TO_DESC;
            default:
                throw new Exception("error");
        }
    }

}
