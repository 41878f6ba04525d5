package unnamed;

/**
 * The work of an AsyncStream: called once per subscription with the emitter to hand results to.
 */
public interface StreamSource<T> {

    void subscribe(StreamEmitter<T> emitter) throws Exception;
}
