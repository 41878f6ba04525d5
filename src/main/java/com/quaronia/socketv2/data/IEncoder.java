/*
 * Contract by which every outgoing message produces its Wire protobuf payload.
 */
package com.quaronia.socketv2.data;

import com.squareup.wire.Message;

public interface IEncoder {

    Message encode();
}
