/*
 * Maps ButtonInfo.DialogInfo to and from JSON: three plain string keys plus a "content" object
 * passed to the StringWithStyle mapper. parse returns null for anything that is not an object and
 * otherwise walks each field through parseField; serialize writes only the fields that are
 * non-null.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.main.shop.enumerable.StringWithStyle;

import java.io.IOException;

public final class ButtonInfo$DialogInfo$$JsonObjectMapper extends JsonMapper<ButtonInfo.DialogInfo> {
  private static final JsonMapper<StringWithStyle> STRING_WITH_STYLE_MAPPER = LoganSquare.mapperFor(StringWithStyle.class);

  @Override
  public ButtonInfo.DialogInfo parse(JsonParser jsonParser) throws IOException {
    ButtonInfo.DialogInfo instance = new ButtonInfo.DialogInfo();
    // A fresh parser has no current token yet, so it is moved onto the first one.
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
      // Skips an ignored key's value when it is an object or array, leaving the parser ready for
      // the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ButtonInfo.DialogInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("cancel".equals(fieldName)) {
      instance.cancel = jsonParser.getValueAsString(null);
    }
    else if ("confirm".equals(fieldName)) {
      instance.confirm = jsonParser.getValueAsString(null);
    }
    else if ("content".equals(fieldName)) {
      // The nested parse stops on the content object's END_OBJECT, so the skipChildren that
      // follows in parse moves nothing; a non-object content yields null.
      instance.content = STRING_WITH_STYLE_MAPPER.parse(jsonParser);
    }
    else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ButtonInfo.DialogInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false the fields are written into an object the caller has already
    // opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.cancel != null) {
      jsonGenerator.writeStringField("cancel", object.cancel);
    }
    if (object.confirm != null) {
      jsonGenerator.writeStringField("confirm", object.confirm);
    }
    if (object.content != null) {
      jsonGenerator.writeFieldName("content");
      STRING_WITH_STYLE_MAPPER.serialize(object.content, jsonGenerator, true);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
