/*
 * Lists three editing modes, ORIGIN, MUSIC and REFRESH, with no data attached to any of them.
 */
package com.quaronia.main.videoeditor.bean;

public enum VideoEditMode {
    ORIGIN, MUSIC, REFRESH
}
