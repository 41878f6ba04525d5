/*
 * Reads and writes ButtonInfoV1Bean, the entries of the button_info_v1 array, as a flat JSON
 * object of five string keys. parse checks for an object start and loops over the keys, passing
 * each one to parseField. serialize writes each non-null property under the same key, so an unset
 * property disappears from the output instead of becoming null.
 */
package com.quaronia.main.shop.myniceresale.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ResaleInfoBean$ButtonInfoV1Bean$$JsonObjectMapper extends JsonMapper<ResaleInfoBean.ButtonInfoV1Bean> {
  @Override
  public ResaleInfoBean.ButtonInfoV1Bean parse(JsonParser jsonParser) throws IOException {
    ResaleInfoBean.ButtonInfoV1Bean instance = new ResaleInfoBean.ButtonInfoV1Bean();
    // The parser advances only when it has no current token; ResaleInfoBean's array loop calls
    // this already positioned on the element.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object element gives null, which the outer list keeps as a null entry.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // This skips a nested object or array under any key, since every handled key reads only a
      // scalar.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ResaleInfoBean.ButtonInfoV1Bean instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Values are read as text, so a number 3 under type becomes "3", and JSON null gives null.
    if ("bg_color".equals(fieldName)) {
      instance.setBgColor(jsonParser.getValueAsString(null));

    } else if ("jump_url".equals(fieldName)) {
      instance.setJumpUrl(jsonParser.getValueAsString(null));

    } else if ("text".equals(fieldName)) {
      instance.setText(jsonParser.getValueAsString(null));

    } else if ("text_color".equals(fieldName)) {
      instance.setTextColor(jsonParser.getValueAsString(null));

    } else if ("type".equals(fieldName)) {
      instance.setType(jsonParser.getValueAsString(null));

    }
  }

  @Override
  public void serialize(ResaleInfoBean.ButtonInfoV1Bean object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    // The outer mapper passes true, so this mapper writes its own braces.
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }

    if (object.getBgColor() != null) {
      generator.writeStringField("bg_color", object.getBgColor());
    }

    if (object.getJumpUrl() != null) {
      generator.writeStringField("jump_url", object.getJumpUrl());
    }

    if (object.getText() != null) {
      generator.writeStringField("text", object.getText());
    }

    if (object.getTextColor() != null) {
      generator.writeStringField("text_color", object.getTextColor());
    }

    if (object.getType() != null) {
      generator.writeStringField("type", object.getType());
    }
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
