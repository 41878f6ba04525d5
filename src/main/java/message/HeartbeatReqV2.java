/*
 * Defines a heartbeat request message that declares no fields, so each instance holds nothing but
 * the unknown fields read or added through its builder. The private adapter sizes and writes only
 * those raw bytes, and its decode keeps every incoming tag as unknown. build() never fails because
 * nothing is required.
 */
package message;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class HeartbeatReqV2 extends Message<HeartbeatReqV2, HeartbeatReqV2.HeartbeatReqV2Builder> {
  private static final long serialVersionUID = 0L;

  /**
   * The one adapter instance for this type, handed to the superclass by both constructors and used
   * for all encoding and decoding.
   */
  public static final ProtoAdapter<HeartbeatReqV2> ADAPTER = new ProtoAdapter_HeartbeatReqV2();

  public HeartbeatReqV2() {
    this(ByteString.EMPTY);
  }

  public HeartbeatReqV2(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public boolean equals(Object other) {
    // Compares only the raw unknown bytes, so any two requests without extra fields are equal and
    // share one hash.
    return other instanceof HeartbeatReqV2 && unknownFields().equals(((HeartbeatReqV2) other).unknownFields());
  }

  @Override
  public int hashCode() {
    return unknownFields().hashCode();
  }

  @Override
  public HeartbeatReqV2Builder newBuilder() {
    HeartbeatReqV2Builder builder = new HeartbeatReqV2Builder();
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // The builder stays empty, and replace(0, 2, ...) clamps its end to length 0. The result is
    // therefore HeartbeatReqV2{} whatever the unknown fields hold.
    StringBuilder builder = new StringBuilder();
    return builder.replace(0, 2, "HeartbeatReqV2{").append('}').toString();
  }

  public static final class HeartbeatReqV2Builder extends Message.Builder<HeartbeatReqV2, HeartbeatReqV2Builder> {
    @Override
    public HeartbeatReqV2 build() {
      return new HeartbeatReqV2(super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_HeartbeatReqV2 extends ProtoAdapter<HeartbeatReqV2> {
    ProtoAdapter_HeartbeatReqV2() {
      super(FieldEncoding.LENGTH_DELIMITED, HeartbeatReqV2.class);
    }

    @Override
    public int encodedSize(HeartbeatReqV2 value) {
      // With no unknown fields this is 0, and the request is sent as an empty body.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, HeartbeatReqV2 value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public HeartbeatReqV2 redact(HeartbeatReqV2 value) {
      // Dropping the unknown fields leaves an empty message that equals new HeartbeatReqV2().
      HeartbeatReqV2Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }

    @Override
    public HeartbeatReqV2 decode(ProtoReader reader) throws IOException {
      HeartbeatReqV2Builder builder = new HeartbeatReqV2Builder();
      long token = reader.beginMessage();
      // Each tag goes to the unknown-field store together with its encoding, so any data present
      // survives a decode and re-encode unchanged.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
        ProtoAdapter<?> adapter = fieldEncoding.rawProtoAdapter();
        builder.addUnknownField(tag, fieldEncoding, adapter.decode(reader));
      }
      reader.endMessage(token);
      return builder.build();
    }
  }
}
