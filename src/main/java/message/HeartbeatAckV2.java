/*
 * Defines a heartbeat acknowledgement message with no declared fields, so its entire content is
 * whatever unknown fields it carries. Equality, hashing, size and encoding all reduce to those raw
 * bytes. decode stores every tag it meets as an unknown field, and build() has nothing required to
 * check.
 */
package message;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class HeartbeatAckV2 extends Message<HeartbeatAckV2, HeartbeatAckV2.HeartbeatAckV2Builder> {
  private static final long serialVersionUID = 0L;

  /**
   * The shared adapter that every constructor hands to the superclass; it handles size, encode,
   * decode and redact for this type.
   */
  public static final ProtoAdapter<HeartbeatAckV2> ADAPTER = new ProtoAdapter_HeartbeatAckV2();

  public HeartbeatAckV2() {
    this(ByteString.EMPTY);
  }

  public HeartbeatAckV2(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public boolean equals(Object other) {
    // Two acknowledgements are equal when their raw unknown bytes are equal, so any two built with
    // no extra fields compare equal.
    return other instanceof HeartbeatAckV2 && unknownFields().equals(((HeartbeatAckV2) other).unknownFields());
  }

  @Override
  public int hashCode() {
    return unknownFields().hashCode();
  }

  @Override
  public HeartbeatAckV2Builder newBuilder() {
    HeartbeatAckV2Builder builder = new HeartbeatAckV2Builder();
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Nothing is ever appended, so replace() on the empty builder clamps its end to length 0 and
   * simply inserts the name. The output is always HeartbeatAckV2{}.
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    return builder.replace(0, 2, "HeartbeatAckV2{").append('}').toString();
  }

  public static final class HeartbeatAckV2Builder extends Message.Builder<HeartbeatAckV2, HeartbeatAckV2Builder> {
    @Override
    public HeartbeatAckV2 build() {
      return new HeartbeatAckV2(super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_HeartbeatAckV2 extends ProtoAdapter<HeartbeatAckV2> {
    ProtoAdapter_HeartbeatAckV2() {
      super(FieldEncoding.LENGTH_DELIMITED, HeartbeatAckV2.class);
    }

    @Override
    public int encodedSize(HeartbeatAckV2 value) {
      // Size is just the raw unknown-field bytes, which is 0 for a plain acknowledgement, so an
      // empty one encodes to no bytes at all.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, HeartbeatAckV2 value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public HeartbeatAckV2 redact(HeartbeatAckV2 value) {
      // Clearing unknown fields leaves nothing, so the redacted result always equals a freshly
      // constructed HeartbeatAckV2.
      HeartbeatAckV2Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }

    @Override
    public HeartbeatAckV2 decode(ProtoReader reader) throws IOException {
      HeartbeatAckV2Builder builder = new HeartbeatAckV2Builder();
      long token = reader.beginMessage();
      // Every tag takes the unknown-field path, since no field is declared. Its encoding picks a
      // raw adapter, and the value is kept so that re-encoding reproduces it.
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
