/*
 * Converts IntelligentTag to and from JSON with Jackson streaming. parse loops over an object's
 * keys and routes each value through parseField, and serialize writes the fields back in
 * alphabetical key order. String fields are skipped on write when null, while is_personal (through
 * YesNoConverter) and show_num are always written.
 */
package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;

public final class IntelligentTag$$JsonObjectMapper extends JsonMapper<IntelligentTag> {
  protected static final YesNoConverter yesNoConverter = new YesNoConverter();


  @Override
  public IntelligentTag parse(JsonParser jsonParser) throws IOException {
    IntelligentTag instance = new IntelligentTag();
    // Advances a fresh parser onto its first token. If that token does not start an object, the
    // value is skipped and null is returned.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps over any nested object or array left unread, for example under an unrecognised key,
      // before the next key is read.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(IntelligentTag instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("desc".equals(fieldName)) {
      instance.desc = jsonParser.getValueAsString(null);
    } else if ("icon_pic".equals(fieldName)) {
      // The JSON key icon_pic is stored in intelligPic, and serialize writes it back under
      // icon_pic.
      instance.intelligPic = jsonParser.getValueAsString(null);
    } else if ("is_personal".equals(fieldName)) {
      instance.isPersonal = yesNoConverter.parse(jsonParser).booleanValue();
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("sense".equals(fieldName)) {
      instance.sense = jsonParser.getValueAsString(null);
    } else if ("show_num".equals(fieldName)) {
      // getValueAsInt yields 0 when the value cannot be read as a number, such as a null or a
      // nested object. A numeric string such as "12" becomes 12.
      instance.show_num = jsonParser.getValueAsInt();
    } else if ("tag_id".equals(fieldName)) {
      instance.tagId = jsonParser.getValueAsString(null);
    } else if ("tag_type".equals(fieldName)) {
      instance.tagType = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(IntelligentTag object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    if (object.desc != null) {
      generator.writeStringField("desc", object.desc);
    }
    if (object.intelligPic != null) {
      generator.writeStringField("icon_pic", object.intelligPic);
    }
    yesNoConverter.serialize(object.isPersonal, "is_personal", true, generator);
    if (object.name != null) {
      generator.writeStringField("name", object.name);
    }
    if (object.sense != null) {
      generator.writeStringField("sense", object.sense);
    }
    // Always emitted, so a tag parsed without show_num serializes with show_num 0.
    generator.writeNumberField("show_num", object.show_num);
    if (object.tagId != null) {
      generator.writeStringField("tag_id", object.tagId);
    }
    if (object.tagType != null) {
      generator.writeStringField("tag_type", object.tagType);
    }
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
