/*
 * Lists four recording phases: ready, recording, stopped, and recording after a countdown.
 */
package recording;

public enum RecordState {
    READY,
    RECORDING,
    STOP,
    COUNT_DOWN_RECORDING
}
