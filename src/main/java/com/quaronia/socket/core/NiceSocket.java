/*
 * Declares a socket client contract: connect to a URL with a ConnectionHandler, optionally with
 * NiceSocketOptions, disconnect, and send messages produced by an INiceSocketDataGenerator. The
 * handler receives open, text, raw, binary, pong, idle, send-progress and close callbacks.
 */
package com.quaronia.socket.core;

import java.util.Map;

public interface NiceSocket {
   void connect(String url, NiceSocket.ConnectionHandler handler) throws NiceSocketException;

   void connect(String url, NiceSocket.ConnectionHandler handler, NiceSocketOptions options) throws NiceSocketException;

   void disconnect();

   boolean sendMessage(INiceSocketDataGenerator generator);

   public interface ConnectionHandler {
      /**
       * Ten distinct close codes from 1 to 10, declared in the same handler interface whose
       * onClose takes an int code.
       */
      int CLOSE_CANNOT_CONNECT = 2;
      int CLOSE_CONNECTION_LOST = 3;
      int CLOSE_CONNECT_TIMEOUT = 9;
      int CLOSE_CUSTOM = 8;
      int CLOSE_INTERNAL_ERROR = 5;
      int CLOSE_NORMAL = 1;
      int CLOSE_PING_ERROR = 7;
      int CLOSE_PROTOCOL_ERROR = 4;
      int CLOSE_SERVER_ERROR = 6;
      int CLOSE_SERVICE_DESTROY = 10;

      void onBinaryMessage(int type, int code, long id, byte[] data);

      void onClose(int code, String reason);

      void onIdle(INiceSocketDataGenerator generator);

      void onOpen(Map<String, String> headers);

      void onPong(int code, byte[] data);

      void onRawTextMessage(byte[] data);

      void onSendError(int errorCode, INiceSocketDataGenerator generator);

      void onSendFinish(INiceSocketDataGenerator generator);

      void onSendStart(INiceSocketDataGenerator generator);

      void onTextMessage(String text);
   }
}
