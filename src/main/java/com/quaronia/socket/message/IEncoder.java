/*
 * Builds a Wire protobuf message from the implementing object.
 */
package com.quaronia.socket.message;

public interface IEncoder {
    com.squareup.wire.Message encode();
}
