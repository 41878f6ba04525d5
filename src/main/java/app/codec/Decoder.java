package app.codec;

import org.apache.commons.codec.DecoderException;

/**
 * Generic decoder taking and returning an Object.
 * <p>
 * This is the sister interface of {@link Encoder}.
 * </p>
 */
public interface Decoder {

    /**
     * Decodes an "encoded" Object and returns a "decoded" Object.
     *
     * @param source Object to decode
     * @return a "decoded" Object
     * @throws DecoderException thrown if a failure condition is encountered during the decode process.
     */
    Object decode(Object source) throws DecoderException;
}
