/*
 * Checked exception for transcoder initialization failure, with a fixed default or caller-supplied
 * message.
 */
package com.quaronia.nicevideo.exception;

public class InitFFMpegTranscoderException extends Exception {
    public InitFFMpegTranscoderException() {
        super("init ffMpegTranscoder fail");
    }

    public InitFFMpegTranscoderException(String message) {
        super(message);
    }
}
