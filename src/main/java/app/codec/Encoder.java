package app.codec;

import org.apache.commons.codec.EncoderException;

/**
 * Generic encoder taking and returning an Object.
 * <p>
 * This is the sister interface of {@link Decoder}.
 * </p>
 */
public interface Encoder {

    /**
     * Encodes an Object and returns the encoded content as an Object.
     *
     * @param source Object to encode
     * @return an "encoded" Object
     * @throws EncoderException thrown if a failure condition is encountered during the encode process.
     */
    Object encode(Object source) throws EncoderException;
}
