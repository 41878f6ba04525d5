/*
 * Picks a Recorder2 implementation from a RecorderType. GENERAL gives a GeneralRecorder, and any
 * other value, including MIX and null, gives an AliyunRecorderWrapper.
 */
package app.recorder;

import android.content.Context;

import androidx.annotation.NonNull;

public class RecorderFactory {

    public enum RecorderType {
        GENERAL(1), MIX(2);

        /**
         * Mutable through setValue; enum constants are single shared instances, so a change is
         * seen app-wide. create compares constants, not this value.
         */
        private int value;

        private RecorderType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

    }

    @NonNull
    public static Recorder2 create(RecorderType type, Context context) {
        // A null type fails the equality test and so yields the wrapper.
        return type == RecorderType.GENERAL ? new GeneralRecorder(context) : new AliyunRecorderWrapper(context);
    }

}
