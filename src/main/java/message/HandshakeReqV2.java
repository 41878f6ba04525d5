/*
 * Defines the handshake request message for the Wire protobuf runtime. It has two required strings
 * (tags 1 and 2) and eight optional strings (tags 3 to 10), and carries any unrecognised fields
 * along as raw bytes. Instances are made through the nested builder, whose build() rejects a
 * missing token or device ID. The private adapter held in ADAPTER converts messages to and from
 * protobuf bytes. Its decode fills a fresh builder tag by tag and ends with build(), so parsed and
 * hand-built messages pass the same required-field check. newBuilder copies a message back into a
 * builder, and redact uses that copy to drop unknown fields.
 */
package message;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

/**
 * All fields are final and set once in the constructor. Change them by going through newBuilder(),
 * setting values and calling build(), which yields a new instance.
 */
public final class HandshakeReqV2 extends Message<HandshakeReqV2, HandshakeReqV2.HandshakeReqV2Builder> {
  /**
   * 认证字段
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String token;

  /**
   * 设备ID
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String deviceId;

  /**
   * 用户网络环境
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String net;

  /**
   * 设备名称
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String deviceName;

  /**
   * app版本号
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String appVersion;

  /**
   * 渠道
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String channel;

  /**
   * 操作系统
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String osName;

  /**
   * 操作系统版本
   */
  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String osVersion;

  /**
   * Optional like tags 3 to 10: the builder leaves it null when unset, and a null value is neither
   * encoded nor counted by encodedSize, nor printed by toString.
   */
  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String product;

  /**
   * 额外信息
   */
  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String exInfo;

  private static final long serialVersionUID = 0L;

  /**
   * This single shared adapter is handed to the superclass by every constructor, and it is what
   * encodes, sizes, decodes and redacts instances of this type.
   */
  public static final ProtoAdapter<HandshakeReqV2> ADAPTER = new ProtoAdapter_HandshakeReqV2();

  public static final String DEFAULT_TOKEN = "";

  public static final String DEFAULT_DEVICEID = "";

  public static final String DEFAULT_NET = "";

  public static final String DEFAULT_DEVICENAME = "";

  public static final String DEFAULT_APPVERSION = "";

  public static final String DEFAULT_CHANNEL = "";

  public static final String DEFAULT_OSNAME = "";

  public static final String DEFAULT_OSVERSION = "";

  public static final String DEFAULT_PRODUCT = "";

  public static final String DEFAULT_EXINFO = "";

  /**
   * Convenience form for code with no unknown fields to carry; it delegates with ByteString.EMPTY,
   * so the unknown-fields part of equals, hashCode and encoding is empty.
   */
  public HandshakeReqV2(String token, String deviceid, String net, String deviceName,
      String appVersion, String channel, String osName, String osVersion, String product,
      String exInfo) {
    this(token, deviceid, net, deviceName, appVersion, channel, osName, osVersion, product, exInfo, ByteString.EMPTY);
  }

  public HandshakeReqV2(String token, String deviceid, String net, String deviceName,
      String appVersion, String channel, String osName, String osVersion, String product,
      String exInfo, ByteString unknownFields) {
    // No null check is made here, unlike build(). Passing a null token or deviceId yields an
    // instance whose equals, hashCode and encode assume non-null values for those two fields.
    super(ADAPTER, unknownFields);
    this.token = token;
    this.deviceId = deviceid;
    this.net = net;
    this.deviceName = deviceName;
    this.appVersion = appVersion;
    this.channel = channel;
    this.osName = osName;
    this.osVersion = osVersion;
    this.product = product;
    this.exInfo = exInfo;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof HandshakeReqV2)) return false;
    HandshakeReqV2 o = (HandshakeReqV2) other;
    // Token and deviceId are compared with plain equals because the builder guarantees they are
    // non-null. The eight optional fields go through Internal.equals, which also treats two nulls
    // as equal. Unknown fields count too, so two messages with the same known values but different
    // extra bytes are unequal.
    return unknownFields().equals(o.unknownFields())
        && token.equals(o.token)
        && deviceId.equals(o.deviceId)
        && Internal.equals(net, o.net)
        && Internal.equals(deviceName, o.deviceName)
        && Internal.equals(appVersion, o.appVersion)
        && Internal.equals(channel, o.channel)
        && Internal.equals(osName, o.osName)
        && Internal.equals(osVersion, o.osVersion)
        && Internal.equals(product, o.product)
        && Internal.equals(exInfo, o.exInfo);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed. A
    // message whose real hash works out to 0 is therefore recomputed on every call, which is
    // correct but not cached.
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each field folds in as result * 37 + hash, in tag order. For example, a running value of 5
      // and a token hash of 7 give 5 * 37 + 7 = 192. A null optional field contributes 0.
      result = result * 37 + token.hashCode();
      result = result * 37 + deviceId.hashCode();
      result = result * 37 + (net != null ? net.hashCode() : 0);
      result = result * 37 + (deviceName != null ? deviceName.hashCode() : 0);
      result = result * 37 + (appVersion != null ? appVersion.hashCode() : 0);
      result = result * 37 + (channel != null ? channel.hashCode() : 0);
      result = result * 37 + (osName != null ? osName.hashCode() : 0);
      result = result * 37 + (osVersion != null ? osVersion.hashCode() : 0);
      result = result * 37 + (product != null ? product.hashCode() : 0);
      result = result * 37 + (exInfo != null ? exInfo.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public HandshakeReqV2Builder newBuilder() {
    // Copies every field and the raw unknown fields, so calling build() on the copy without
    // changes gives a message equal to this one.
    HandshakeReqV2Builder builder = new HandshakeReqV2Builder();
    builder.token = token;
    builder.deviceId = deviceId;
    builder.net = net;
    builder.deviceName = deviceName;
    builder.appVersion = appVersion;
    builder.channel = channel;
    builder.osName = osName;
    builder.osVersion = osVersion;
    builder.product = product;
    builder.exInfo = exInfo;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each part is written with a leading ", ". Null optional fields are skipped, while token and
    // deviceId are always printed. The label here is "deviceid", not the field name.
    builder.append(", token=").append(token);
    builder.append(", deviceid=").append(deviceId);
    if (net != null) builder.append(", net=").append(net);
    if (deviceName != null) builder.append(", deviceName=").append(deviceName);
    if (appVersion != null) builder.append(", appVersion=").append(appVersion);
    if (channel != null) builder.append(", channel=").append(channel);
    if (osName != null) builder.append(", osName=").append(osName);
    if (osVersion != null) builder.append(", osVersion=").append(osVersion);
    if (product != null) builder.append(", product=").append(product);
    if (exInfo != null) builder.append(", exInfo=").append(exInfo);
    // Swaps the first two characters, the leading ", " of the token entry, for the type name and
    // brace. For example, token "t" and deviceId "d" print as HandshakeReqV2{token=t, deviceid=d}.
    return builder.replace(0, 2, "HandshakeReqV2{").append('}').toString();
  }

  /**
   * Mutable and unvalidated until build(); fields may be set in any order and set again, and the
   * last value set wins.
   */
  public static final class HandshakeReqV2Builder extends Message.Builder<HandshakeReqV2, HandshakeReqV2Builder> {
    public String token;

    public String deviceId;

    public String net;

    public String deviceName;

    public String appVersion;

    public String channel;

    public String osName;

    public String osVersion;

    public String product;

    public String exInfo;

    /**
     * 认证字段
     */
    public HandshakeReqV2Builder setToken(String token) {
      // Each setter stores the value, null included, and returns this so calls can be chained.
      // Setting null on an optional field removes it from the next build.
      this.token = token;
      return this;
    }

    /**
     * 设备ID
     */
    public HandshakeReqV2Builder setDeviceId(String deviceId) {
      this.deviceId = deviceId;
      return this;
    }

    /**
     * 用户网络环境
     */
    public HandshakeReqV2Builder setNet(String net) {
      this.net = net;
      return this;
    }

    /**
     * 设备名称
     */
    public HandshakeReqV2Builder setDeviceName(String deviceName) {
      this.deviceName = deviceName;
      return this;
    }

    /**
     * app版本号
     */
    public HandshakeReqV2Builder setAppVersion(String appVersion) {
      this.appVersion = appVersion;
      return this;
    }

    /**
     * 渠道
     */
    public HandshakeReqV2Builder setChannel(String channel) {
      this.channel = channel;
      return this;
    }

    /**
     * 操作系统
     */
    public HandshakeReqV2Builder setOsName(String osName) {
      this.osName = osName;
      return this;
    }

    /**
     * 操作系统版本
     */
    public HandshakeReqV2Builder setOsVersion(String osVersion) {
      this.osVersion = osVersion;
      return this;
    }

    public HandshakeReqV2Builder setProduct(String product) {
      this.product = product;
      return this;
    }

    /**
     * 额外信息
     */
    public HandshakeReqV2Builder setExInfo(String exInfo) {
      this.exInfo = exInfo;
      return this;
    }

    @Override
    public HandshakeReqV2 build() {
      // Only the two required fields are checked. Optional fields stay null when unset, because
      // the DEFAULT_ constants are not applied here.
      if (token == null
          || deviceId == null) {
        // Internal.missingRequiredFields throws an exception naming whichever of the listed values
        // is null, so a failed build reports "token", "deviceid" or both.
        throw Internal.missingRequiredFields(token, "token", deviceId, "deviceid");
      }
      // Unknown fields collected through addUnknownField(s) are frozen into a ByteString for the
      // new message.
      return new HandshakeReqV2(token, deviceId, net, deviceName, appVersion, channel, osName, osVersion, product, exInfo, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_HandshakeReqV2 extends ProtoAdapter<HandshakeReqV2> {
    ProtoAdapter_HandshakeReqV2() {
      super(FieldEncoding.LENGTH_DELIMITED, HandshakeReqV2.class);
    }

    @Override
    public int encodedSize(HandshakeReqV2 value) {
      // Must agree byte for byte with encode(), since callers use this size as the length prefix
      // when the message is nested. Each string costs a one-byte key for tags up to 15, a varint
      // length and the UTF-8 bytes. For example, token "ab" takes 1 + 1 + 2 = 4 bytes. The raw
      // unknown-field bytes are added unchanged.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.token)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.deviceId)
          + (value.net != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.net) : 0)
          + (value.deviceName != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.deviceName) : 0)
          + (value.appVersion != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.appVersion) : 0)
          + (value.channel != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.channel) : 0)
          + (value.osName != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.osName) : 0)
          + (value.osVersion != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.osVersion) : 0)
          + (value.product != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.product) : 0)
          + (value.exInfo != null ? ProtoAdapter.STRING.encodedSizeWithTag(10, value.exInfo) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, HandshakeReqV2 value) throws IOException {
      // Fields are written in ascending tag order. The two required ones are written
      // unconditionally, and the optional ones only when non-null, matching encodedSize.
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.token);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.deviceId);
      if (value.net != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.net);
      if (value.deviceName != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.deviceName);
      if (value.appVersion != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.appVersion);
      if (value.channel != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.channel);
      if (value.osName != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.osName);
      if (value.osVersion != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.osVersion);
      if (value.product != null) ProtoAdapter.STRING.encodeWithTag(writer, 9, value.product);
      if (value.exInfo != null) ProtoAdapter.STRING.encodeWithTag(writer, 10, value.exInfo);
      // Unknown fields read earlier are written back verbatim after the known ones, so a message
      // passed through this type keeps data it does not understand.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public HandshakeReqV2 redact(HandshakeReqV2 value) {
      // No field here is marked as redacted, so redaction only strips unknown fields. build()
      // cannot fail on the copy because it came from an already valid message.
      HandshakeReqV2Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }

    @Override
    public HandshakeReqV2 decode(ProtoReader reader) throws IOException {
      HandshakeReqV2Builder builder = new HandshakeReqV2Builder();
      // The returned value is an opaque token that must be passed to endMessage once the loop
      // ends, so the reader can check it stopped at this message's boundary.
      long token = reader.beginMessage();
      // nextTag() returns -1 when the message's bytes are exhausted, which ends the loop. A tag
      // that repeats overwrites the earlier value through its setter.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1:
            builder.setToken(ProtoAdapter.STRING.decode(reader));
            break;
          case 2:
            builder.setDeviceId(ProtoAdapter.STRING.decode(reader));
            break;
          case 3:
            builder.setNet(ProtoAdapter.STRING.decode(reader));
            break;
          case 4:
            builder.setDeviceName(ProtoAdapter.STRING.decode(reader));
            break;
          case 5:
            builder.setAppVersion(ProtoAdapter.STRING.decode(reader));
            break;
          case 6:
            builder.setChannel(ProtoAdapter.STRING.decode(reader));
            break;
          case 7:
            builder.setOsName(ProtoAdapter.STRING.decode(reader));
            break;
          case 8:
            builder.setOsVersion(ProtoAdapter.STRING.decode(reader));
            break;
          case 9:
            builder.setProduct(ProtoAdapter.STRING.decode(reader));
            break;
          case 10:
            builder.setExInfo(ProtoAdapter.STRING.decode(reader));
            break;
          // For a tag not listed above, the wire encoding of the pending field picks a raw
          // adapter. That adapter reads the value so it can be kept with its tag and encoding
          // instead of being discarded.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            ProtoAdapter<?> adapter = fieldEncoding.rawProtoAdapter();
            builder.addUnknownField(tag, fieldEncoding, adapter.decode(reader));
          }
        }
      }
      reader.endMessage(token);
      // Throws if the input lacked tag 1 or tag 2, so malformed bytes surface as an exception
      // rather than a partially filled message.
      return builder.build();
    }
  }
}
