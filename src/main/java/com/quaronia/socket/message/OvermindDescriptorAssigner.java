/*
 * Protobuf descriptor-assigner callback: it stores the built file descriptor in OvermindMsg's
 * static field and returns null, so no extension registry is needed.
 */
package com.quaronia.socket.message;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;

final class OvermindDescriptorAssigner implements Descriptors.FileDescriptor.InternalDescriptorAssigner {
   public final ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor descriptor) {
      OvermindMsg.descriptor = descriptor;
      return null;
   }
}
