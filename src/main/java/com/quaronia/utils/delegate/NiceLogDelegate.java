package com.quaronia.utils.delegate;

/**
 * Holds the app-wide log settings that the players and recorders read: the ijk media player's log
 * level and the tag under which publish records are logged. Set once at start through init().
 */
public class NiceLogDelegate {
    private static final NiceLogDelegate INSTANCE = new NiceLogDelegate();

    private int ijkMediaPlayerLogLevel = 8;
    private String recordTag = "";

    public static NiceLogDelegate getInstance() {
        return INSTANCE;
    }

    public void init(NiceLogDelegateBuilder builder) {
        if (builder == null) {
            return;
        }
        ijkMediaPlayerLogLevel = builder.ijkMediaPlayerLogLevel;
        recordTag = builder.recordTag;
    }

    public int getIjkMediaPlayerLogLevel() {
        return ijkMediaPlayerLogLevel;
    }

    public String getRecordTag() {
        return recordTag;
    }

    public static class NiceLogDelegateBuilder {
        private int ijkMediaPlayerLogLevel = 8;
        private String recordTag = "";

        public NiceLogDelegateBuilder ijkMediaPlayerLogLevel(int level) {
            this.ijkMediaPlayerLogLevel = level;
            return this;
        }

        public NiceLogDelegateBuilder recordTag(String tag) {
            this.recordTag = tag;
            return this;
        }
    }
}
