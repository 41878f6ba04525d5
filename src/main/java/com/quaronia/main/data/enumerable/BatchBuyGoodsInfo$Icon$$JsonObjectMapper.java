/*
 * Maps the icon object of a goods entry to and from BatchBuyGoodsInfo.Icon. parse reads each field
 * through parseField, and serialize writes the fields back in the same key order.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class BatchBuyGoodsInfo$Icon$$JsonObjectMapper extends JsonMapper<BatchBuyGoodsInfo.Icon> {
  @Override
  public BatchBuyGoodsInfo.Icon parse(JsonParser jsonParser) throws IOException {
    BatchBuyGoodsInfo.Icon instance = new BatchBuyGoodsInfo.Icon();
    // A fresh parser is moved to its first token. A non-object value gives null, so "icon": null
    // leaves the outer iconInfo null.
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
      // This moves past any object or array value under an unknown key, so the loop stays on field
      // names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(BatchBuyGoodsInfo.Icon instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("bg_color".equals(fieldName)) {
      instance.bgColor = jsonParser.getValueAsString(null);
    } else if ("height".equals(fieldName)) {
      // getValueAsInt gives 0 when the value cannot be read as a number, so "height": "abc" or
      // null gives 0, while "12" gives 12.
      instance.height = jsonParser.getValueAsInt();
    } else if ("icon".equals(fieldName)) {
      instance.icon = jsonParser.getValueAsString(null);
    } else if ("text".equals(fieldName)) {
      instance.text = jsonParser.getValueAsString(null);
    } else if ("text_color".equals(fieldName)) {
      instance.textColor = jsonParser.getValueAsString(null);
    } else if ("width".equals(fieldName)) {
      instance.width = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(BatchBuyGoodsInfo.Icon object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.bgColor != null) {
      jsonGenerator.writeStringField("bg_color", object.bgColor);
    }
    // height and width are ints with no null state, so they are always written, as 0 if never set.
    jsonGenerator.writeNumberField("height", object.height);
    if (object.icon != null) {
      jsonGenerator.writeStringField("icon", object.icon);
    }
    if (object.text != null) {
      jsonGenerator.writeStringField("text", object.text);
    }
    if (object.textColor != null) {
      jsonGenerator.writeStringField("text_color", object.textColor);
    }
    jsonGenerator.writeNumberField("width", object.width);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
