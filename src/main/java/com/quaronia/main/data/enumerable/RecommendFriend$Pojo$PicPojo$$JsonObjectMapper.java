/*
 * Reads and writes one picture entry of a RecommendFriend.Pojo's pics array, mapping JSON keys to
 * PicPojo fields with Jackson's streaming API. parse returns null for any non-object value, and
 * parseField stores the keys it recognises.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;

public final class RecommendFriend$Pojo$PicPojo$$JsonObjectMapper extends JsonMapper<RecommendFriend.Pojo.PicPojo> {
  /**
   * Turns the has_white_border value into the primitive boolean on read and writes it back with
   * its key.
   */
  protected static final YesNoConverter YES_NO_CONVERTER = new YesNoConverter();

  @Override
  public RecommendFriend.Pojo.PicPojo parse(JsonParser jsonParser) throws IOException {
    com.quaronia.main.data.enumerable.RecommendFriend.Pojo.PicPojo instance = new com.quaronia.main.data.enumerable.RecommendFriend.Pojo.PicPojo();
    // A fresh parser is advanced once; the parent mapper's array loop already leaves it on this
    // element's START_OBJECT.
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
      // Moves past the body of any object or array value this mapper does not read.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RecommendFriend.Pojo.PicPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("has_white_border".equals(fieldName)) {
      instance.hasWhiteBorder = YES_NO_CONVERTER.parse(jsonParser).booleanValue();
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsLong();
    } else if ("image_ratio".equals(fieldName)) {
      // Read as a double and narrowed to float, so 1.3333333333 is stored as about 1.3333334f;
      // JSON null reads as 0.
      instance.imageRatio = (float) jsonParser.getValueAsDouble();
    } else if ("images_count".equals(fieldName)) {
      instance.imagesCount = jsonParser.getValueAsInt();
    } else if ("pic".equals(fieldName)) {
      instance.pic = jsonParser.getValueAsString(null);
    } else if ("pic_210_url".equals(fieldName)) {
      instance.pic210 = jsonParser.getValueAsString(null);
    } else if ("pic_320_url".equals(fieldName)) {
      instance.pic320 = jsonParser.getValueAsString(null);
    } else if ("sharp_ratio".equals(fieldName)) {
      instance.sharpRatio = (float) jsonParser.getValueAsDouble();
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(RecommendFriend.Pojo.PicPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    YES_NO_CONVERTER.serialize(object.hasWhiteBorder, "has_white_border", true, jsonGenerator);
    // Numeric keys are written unconditionally, so a ratio absent from the input is written back
    // as 0.0 and a missing id as 0.
    jsonGenerator.writeNumberField("id", object.id);
    jsonGenerator.writeNumberField("image_ratio", object.imageRatio);
    jsonGenerator.writeNumberField("images_count", object.imagesCount);
    // The three picture strings are omitted when null instead of being written as JSON null.
    if (object.pic != null) {
      jsonGenerator.writeStringField("pic", object.pic);
    }
    if (object.pic210 != null) {
      jsonGenerator.writeStringField("pic_210_url", object.pic210);
    }
    if (object.pic320 != null) {
      jsonGenerator.writeStringField("pic_320_url", object.pic320);
    }
    jsonGenerator.writeNumberField("sharp_ratio", object.sharpRatio);
    jsonGenerator.writeNumberField("type", object.type);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
