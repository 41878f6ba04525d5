/*
 * Converts PrivacyDialogInfo objects to and from JSON with a streaming Jackson parser and
 * generator, using the keys "title" and "new_content". The styled content is handed to the
 * StringWithStyle mapper, which is looked up once into a static field. The title string is read
 * and written directly.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.main.shop.enumerable.StringWithStyle;

import java.io.IOException;

public final class PrivacyDialogInfo$$JsonObjectMapper extends JsonMapper<PrivacyDialogInfo> {
  private static final JsonMapper<StringWithStyle> COM_NICE_MAIN_SHOP_ENUMERABLE_STRINGWITHSTYLE__JSONOBJECTMAPPER = LoganSquare.mapperFor(StringWithStyle.class);

  @Override
  public PrivacyDialogInfo parse(JsonParser parser) throws IOException {
    PrivacyDialogInfo instance = new PrivacyDialogInfo();
    if (parser.getCurrentToken() == null) {
      parser.nextToken();
    }
    if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
      parser.skipChildren();
      return null;
    }
    // Each pass reads one key, moves onto its value, fills the instance, then calls skipChildren
    // so that an unhandled object or array value is passed over whole. After a value that was
    // already consumed, the parser sits on its closing token, where skipChildren does nothing.
    while (parser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = parser.getCurrentName();
      parser.nextToken();
      parseField(instance, fieldName, parser);
      parser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PrivacyDialogInfo instance, String fieldName, JsonParser parser) throws IOException {
    // Keys other than these two are ignored, and the matching fields keep their current values.
    if ("new_content".equals(fieldName)) {
      instance.content = COM_NICE_MAIN_SHOP_ENUMERABLE_STRINGWITHSTYLE__JSONOBJECTMAPPER.parse(parser);
    } else if ("title".equals(fieldName)) {
      instance.title = parser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(PrivacyDialogInfo object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    if (object.content != null) {
      generator.writeFieldName("new_content");
      COM_NICE_MAIN_SHOP_ENUMERABLE_STRINGWITHSTYLE__JSONOBJECTMAPPER.serialize(object.content, generator, true);
    }

    if (object.title != null) {
      generator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
