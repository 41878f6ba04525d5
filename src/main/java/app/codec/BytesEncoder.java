package app.codec;

import org.apache.commons.codec.EncoderException;

/**
 * Formatted as a byte[] to/from byte[] Encoder.
 */
public interface BytesEncoder extends Encoder {
    /**
     * Encodes a byte[] and returns a byte[].
     * @param source the byte[] to encode
     * @return a byte[]
     * @throws EncoderException thrown if a failure condition is encountered during the encode process.
     */
    byte[] encode(byte[] source) throws EncoderException;
}
