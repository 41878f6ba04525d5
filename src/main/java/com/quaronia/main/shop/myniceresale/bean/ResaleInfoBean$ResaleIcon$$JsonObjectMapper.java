/*
 * Reads and writes ResaleIcon, the entries of the icon array, with three string keys and two
 * integer keys. String properties are omitted from the output when null, as in the other mappers.
 * width and height are primitives, so they are always written and default to 0 when absent from
 * the input.
 */
package com.quaronia.main.shop.myniceresale.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ResaleInfoBean$ResaleIcon$$JsonObjectMapper extends JsonMapper<ResaleInfoBean.ResaleIcon> {
  @Override
  public ResaleInfoBean.ResaleIcon parse(JsonParser jsonParser) throws IOException {
    ResaleInfoBean.ResaleIcon instance = new ResaleInfoBean.ResaleIcon();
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
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ResaleInfoBean.ResaleIcon instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("bg_color".equals(fieldName)) {
      instance.setBgColor(jsonParser.getValueAsString(null));

    } else if ("height".equals(fieldName)) {
      // getValueAsInt converts the token: "24" gives 24, 24.9 gives 24, and JSON null or a
      // non-numeric string gives 0.
      instance.setHeight(jsonParser.getValueAsInt());

    } else if ("text".equals(fieldName)) {
      instance.setText(jsonParser.getValueAsString(null));

    } else if ("text_color".equals(fieldName)) {
      instance.setTextColor(jsonParser.getValueAsString(null));

    } else if ("width".equals(fieldName)) {
      instance.setWidth(jsonParser.getValueAsInt());

    }
  }

  @Override
  public void serialize(ResaleInfoBean.ResaleIcon object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }

    if (object.getBgColor() != null) {
      generator.writeStringField("bg_color", object.getBgColor());
    }

    // height is written even when it was never set, so an icon parsed without height comes back
    // out as "height": 0.
    generator.writeNumberField("height", object.getHeight());

    if (object.getText() != null) {
      generator.writeStringField("text", object.getText());
    }

    if (object.getTextColor() != null) {
      generator.writeStringField("text_color", object.getTextColor());
    }

    // width follows the same rule: it is always written and is 0 if the input lacked it.
    generator.writeNumberField("width", object.getWidth());
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
