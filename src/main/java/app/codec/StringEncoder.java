package app.codec;

import org.apache.commons.codec.EncoderException;

/**
 * Formatted as a String to/from String Encoder.
 */
public interface StringEncoder extends Encoder {

    /**
     * Encodes a String and returns a String.
     * @param source the String to encode
     * @return a String
     * @throws EncoderException thrown if a failure condition is encountered during the encode process.
     */
    String encodeString(String source) throws EncoderException;
}
