/*
 * Maps the image block of a RecommendTpl3 card, which holds four strings and a float height, to
 * and from JSON. parse walks the object's keys through parseField, which converts height from a
 * numeric value and stores the other values as text. serialize writes the strings only when they
 * are not null but writes height every time.
 */
package com.quaronia.main.feed.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RecommendTpl3$Pojo$Image$$JsonObjectMapper extends JsonMapper<RecommendTpl3.Pojo.Image> {
  @Override
  public final RecommendTpl3.Pojo.Image parse(JsonParser jsonParser) throws IOException {
    RecommendTpl3.Pojo.Image instance = new RecommendTpl3.Pojo.Image();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // An image value that is not an object yields null, so Pojo.image can be null even though
      // Image's fields have defaults.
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
  public final void parseField(RecommendTpl3.Pojo.Image instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("click_action".equals(fieldName)) {
      instance.clickAction = jsonParser.getValueAsString(null);
    } else if ("footer_desc".equals(fieldName)) {
      instance.footerDesc = jsonParser.getValueAsString(null);
    } else if ("head_title".equals(fieldName)) {
      instance.headTitle = jsonParser.getValueAsString(null);
    } else if ("height".equals(fieldName)) {
      // getValueAsDouble gives 0 for a null or for text that is not a number, and the cast narrows
      // the result to float; for example, 1.1 is stored as the nearest float, about 1.1000000238.
      instance.height = (float) jsonParser.getValueAsDouble();
    } else if ("img_url".equals(fieldName)) {
      instance.imgUrl = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public final void serialize(RecommendTpl3.Pojo.Image object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.clickAction != null) {
      jsonGenerator.writeStringField("click_action", object.clickAction);
    }
    if (object.footerDesc != null) {
      jsonGenerator.writeStringField("footer_desc", object.footerDesc);
    }
    if (object.headTitle != null) {
      jsonGenerator.writeStringField("head_title", object.headTitle);
    }
    // height is a primitive, so it is written on every call; an image parsed without a height key
    // serializes with height 0.0.
    jsonGenerator.writeNumberField("height", object.height);
    if (object.imgUrl != null) {
      jsonGenerator.writeStringField("img_url", object.imgUrl);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
