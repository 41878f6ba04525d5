package app.codec;

import org.apache.commons.codec.DecoderException;

/**
 * Formatted as a byte[] to/from byte[] Decoder.
 */
public interface BytesDecoder extends Decoder {

    /**
     * Decodes a byte[] and returns a byte[].
     * @param source the byte[] to decode
     * @return a byte[]
     * @throws DecoderException thrown if a failure condition is encountered during the decode process.
     */
    byte[] decode(byte[] source) throws DecoderException;
}
