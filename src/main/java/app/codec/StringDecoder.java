package app.codec;

import org.apache.commons.codec.DecoderException;

/**
 * Formatted as a String to/from String Decoder.
 */
public interface StringDecoder extends Decoder {

    /**
     * Decodes a String and returns a String.
     * @param source the String to decode
     * @return a String
     * @throws DecoderException thrown if a failure condition is encountered during the decode process.
     */
    String decodeString(String source) throws DecoderException;
}
