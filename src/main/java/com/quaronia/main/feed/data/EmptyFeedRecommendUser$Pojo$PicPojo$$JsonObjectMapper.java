/*
 * Converts EmptyFeedRecommendUser.Pojo.PicPojo, one picture entry of a recommended user, to and
 * from JSON with Jackson's streaming API. parse checks that the value is an object, then loops
 * over its fields through parseField and skips any values it does not read. serialize writes the
 * same keys, with has_white_border going through YesNoConverter in both directions.
 */
package com.quaronia.main.feed.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;

public final class EmptyFeedRecommendUser$Pojo$PicPojo$$JsonObjectMapper extends JsonMapper<EmptyFeedRecommendUser.Pojo.PicPojo> {
  protected static final YesNoConverter COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER = new YesNoConverter();

  @Override
  public EmptyFeedRecommendUser.Pojo.PicPojo parse(JsonParser jsonParser) throws IOException {
    EmptyFeedRecommendUser.Pojo.PicPojo instance = new EmptyFeedRecommendUser.Pojo.PicPojo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // After parseField, skipChildren jumps over any object or array value left unread, so an
    // unknown nested key cannot throw the loop off its field names.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(EmptyFeedRecommendUser.Pojo.PicPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("has_white_border".equals(fieldName)) {
      instance.hasWhiteBorder = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
    } else if ("id".equals(fieldName)) {
      // The getValueAsX calls give 0 for null or unconvertible values. An absent key also leaves
      // the default 0, so a missing or bad number looks the same as a real 0.
      instance.id = jsonParser.getValueAsLong();
    } else if ("image_ratio".equals(fieldName)) {
      // Ratios are read as double and narrowed to float, so 1.3333333333 becomes about 1.3333334f.
      instance.imageRatio = (float) jsonParser.getValueAsDouble();
    } else if ("images_count".equals(fieldName)) {
      instance.imagesCount = jsonParser.getValueAsInt();
    } else if ("pic_url".equals(fieldName)) {
      instance.picUrl = jsonParser.getValueAsString(null);
    } else if ("pic_r210_url".equals(fieldName)) {
      instance.picR210Url = jsonParser.getValueAsString(null);
    } else if ("sharp_ratio".equals(fieldName)) {
      instance.sharpRatio = (float) jsonParser.getValueAsDouble();
    } else if ("type".equals(fieldName)) {
      // type is kept as the raw number. EmptyFeedRecommendUser.toShows treats 1 as video and any
      // other value as a normal show.
      instance.type = jsonParser.getValueAsLong();
    }
  }

  @Override
  public void serialize(EmptyFeedRecommendUser.Pojo.PicPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Every primitive field is written unconditionally, so a default PicPojo still serializes
    // zeros. Only the two URL strings are dropped when null.
    COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.hasWhiteBorder, "has_white_border", true, jsonGenerator);
    jsonGenerator.writeNumberField("id", object.id);
    jsonGenerator.writeNumberField("image_ratio", object.imageRatio);
    jsonGenerator.writeNumberField("images_count", object.imagesCount);
    if (object.picUrl != null) {
      jsonGenerator.writeStringField("pic_url", object.picUrl);
    }
    if (object.picR210Url != null) {
      jsonGenerator.writeStringField("pic_r210_url", object.picR210Url);
    }
    jsonGenerator.writeNumberField("sharp_ratio", object.sharpRatio);
    jsonGenerator.writeNumberField("type", object.type);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
