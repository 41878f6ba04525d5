package unnamed;

/**
 * Asks the running screen recording to stop (posted by the record overlay's stop button); the
 * recorder then reports ScreenRecordFinishEvent.
 */
public class StopScreenRecordEvent {
    public StopScreenRecordEvent() {
    }
}
