/*
 * Five constants, each carrying a fixed int code from 0 to 4 in raw.
 */
package com.quaronia.main.fragments;

public enum ShowDetailFragmentType {
    NORMAL(0),
    VIEW_COMMENT(1),
    MAKE_COMMENT(2),
    ADD_COMMENT(3),
    SCROLL_TO_DESC(4);


    public final int raw;

    ShowDetailFragmentType(int raw) {
        this.raw = raw;
    }


    /**
     * Maps a code back to its constant; any other value, such as 5 or -1, throws a plain checked
     * Exception.
     */
    public static ShowDetailFragmentType getInstance(int raw) throws Exception{
        switch (raw){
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
        }
        throw new Exception("error");
    }
}
