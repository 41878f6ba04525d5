/*
 * Converts the image block of the empty template to and from DiscoverEmptyTpl.Pojo.Image, and it
 * is the mapper the Pojo mapper calls for its image key. parse returns null unless the parser is
 * on an object, then loops over the keys through parseField and skips unmatched nested values.
 * serialize writes each string only when it is non-null but always writes the two numeric fields.
 */
package com.quaronia.main.discovery.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class DiscoverEmptyTpl$Pojo$Image$$JsonObjectMapper extends JsonMapper<DiscoverEmptyTpl.Pojo.Image> {
  @Override
  public DiscoverEmptyTpl.Pojo.Image parse(JsonParser jsonParser) throws IOException {
    DiscoverEmptyTpl.Pojo.Image instance = new DiscoverEmptyTpl.Pojo.Image();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Returning null instead of an empty Image means a JSON null or array under image leaves the
      // outer field null; skipChildren first moves past an array so the outer loop stays aligned.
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
  public void parseField(DiscoverEmptyTpl.Pojo.Image instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("button".equals(fieldName)) {
      instance.button = jsonParser.getValueAsString(null);
    } else if ("click_action".equals(fieldName)) {
      instance.clickAction = jsonParser.getValueAsString(null);
    } else if ("footer_desc".equals(fieldName)) {
      instance.footerDesc = jsonParser.getValueAsString(null);
    } else if ("height".equals(fieldName)) {
      // The number is read as a double and narrowed to float, so 1.5 stays 1.5 but any precision
      // beyond float is lost; a value that cannot be read as a number gives 0.0.
      instance.height = (float) jsonParser.getValueAsDouble(0.0);
    } else if ("type".equals(fieldName)) {
      // Text that is not a number falls back to 0, the same result as a missing key.
      instance.type = jsonParser.getValueAsInt(0);
    } else if ("img_url".equals(fieldName)) {
      instance.imgUrl = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(DiscoverEmptyTpl.Pojo.Image object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.button != null) {
      jsonGenerator.writeStringField("button", object.button);
    }
    if (object.clickAction != null) {
      jsonGenerator.writeStringField("click_action", object.clickAction);
    }
    if (object.footerDesc != null) {
      jsonGenerator.writeStringField("footer_desc", object.footerDesc);
    }
    // height and type are primitives with no null state, so they are always written; an input
    // without them comes back out as "height":0.0 and "type":0.
    jsonGenerator.writeNumberField("height", object.height);
    jsonGenerator.writeNumberField("type", object.type);
    if (object.imgUrl != null) {
      jsonGenerator.writeStringField("img_url", object.imgUrl);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
