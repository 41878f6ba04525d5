/*
 * Converts ShareRequest.Pojo to and from JSON with the Jackson streaming parser and generator, as
 * a LoganSquare JsonMapper. parse walks one JSON object token by token and hands each field to
 * parseField, which fills the matching Pojo field and ignores unknown keys; serialize writes the
 * fields back out. The shared static TypeConverter turns the "type" field between its string form
 * and ShareRequest.Type in both directions. Three input keys feed the image field but only "image"
 * is written, so a document read with "pic" comes back out with "image".
 */
package com.quaronia.common.share.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ShareRequest$Pojo$$JsonObjectMapper extends JsonMapper<ShareRequest.Pojo> {
  protected static final ShareRequest.TypeConverter typeConverter = new ShareRequest.TypeConverter();

  @Override
  public ShareRequest.Pojo parse(JsonParser jsonParser) throws IOException {
    ShareRequest.Pojo instance = new ShareRequest.Pojo();
    // On a fresh parser no token has been read yet, so advance once to reach the opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any other value, such as an array or a scalar, is skipped as a whole and yields null rather
    // than an empty Pojo.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a FIELD_NAME token; the name must be read before nextToken, because that
    // call moves onto the value.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If the value was an object or array that parseField did not consume, this skips to its end
      // so the next nextToken lands on the following field name; on scalars it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ShareRequest.Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // getValueAsString(null) yields null when the value is JSON null or cannot be shown as a
    // string, so such fields stay null.
    if ("desc".equals(fieldName)) {
      instance.desc = jsonParser.getValueAsString(null);
    } else if ("description".equals(fieldName)) {
      instance.description = jsonParser.getValueAsString(null);
    } else if ("extra".equals(fieldName)) {
      instance.extra = jsonParser.getValueAsString(null);
    } else if ("image".equals(fieldName) || "pic".equals(fieldName) || "pic_url".equals(fieldName)) {
      instance.image = jsonParser.getValueAsString(null);
    } else if ("miniprog_path".equals(fieldName)) {
      instance.miniprogPath = jsonParser.getValueAsString(null);
    } else if ("num".equals(fieldName)) {
      // getValueAsInt gives 0 for values it cannot convert, such as a nested object, which matches
      // the field's default.
      instance.num = jsonParser.getValueAsInt();
    } else if ("qr_code".equals(fieldName)) {
      instance.qrCode = jsonParser.getValueAsString(null);
    } else if ("qr_code_desc".equals(fieldName)) {
      instance.qrDesc = jsonParser.getValueAsString(null);
    } else if ("qr_code_title".equals(fieldName)) {
      instance.qrTitle = jsonParser.getValueAsString(null);
    } else if ("qr_code_url".equals(fieldName)) {
      instance.qrUrl = jsonParser.getValueAsString(null);
    } else if ("text".equals(fieldName)) {
      instance.text = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      // Delegates to TypeConverter, which maps any string Type.getInstance rejects to IMAGE
      // instead of failing the parse.
      instance.type = typeConverter.parse(jsonParser);
    } else if ("url".equals(fieldName)) {
      instance.url = jsonParser.getValueAsString(null);
    } else if ("user_avatar".equals(fieldName)) {
      instance.userAvatar = jsonParser.getValueAsString(null);
    } else if ("user_name".equals(fieldName)) {
      instance.userName = jsonParser.getValueAsString(null);
    } else if ("video".equals(fieldName)) {
      instance.video = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ShareRequest.Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields inside an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null strings are left out rather than written as JSON null, so parsing the output leaves
    // those fields null again.
    if (object.desc != null) {
      jsonGenerator.writeStringField("desc", object.desc);
    }
    if (object.description != null) {
      jsonGenerator.writeStringField("description", object.description);
    }
    if (object.extra != null) {
      jsonGenerator.writeStringField("extra", object.extra);
    }
    if (object.image != null) {
      jsonGenerator.writeStringField("image", object.image);
    }
    if (object.miniprogPath != null) {
      jsonGenerator.writeStringField("miniprog_path", object.miniprogPath);
    }
    // num is a primitive with no null case, so it is always written, 0 included.
    jsonGenerator.writeNumberField("num", object.num);
    if (object.qrCode != null) {
      jsonGenerator.writeStringField("qr_code", object.qrCode);
    }
    if (object.qrDesc != null) {
      jsonGenerator.writeStringField("qr_code_desc", object.qrDesc);
    }
    if (object.qrTitle != null) {
      jsonGenerator.writeStringField("qr_code_title", object.qrTitle);
    }
    if (object.qrUrl != null) {
      jsonGenerator.writeStringField("qr_code_url", object.qrUrl);
    }
    if (object.text != null) {
      jsonGenerator.writeStringField("text", object.text);
    }
    // The true flag asks the converter to write the "type" field name itself; the value is
    // Type.raw, so MINI_PROG becomes "miniprog".
    typeConverter.serialize(object.type, "type", true, jsonGenerator);
    if (object.url != null) {
      jsonGenerator.writeStringField("url", object.url);
    }
    if (object.userAvatar != null) {
      jsonGenerator.writeStringField("user_avatar", object.userAvatar);
    }
    if (object.userName != null) {
      jsonGenerator.writeStringField("user_name", object.userName);
    }
    if (object.video != null) {
      jsonGenerator.writeStringField("video", object.video);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
