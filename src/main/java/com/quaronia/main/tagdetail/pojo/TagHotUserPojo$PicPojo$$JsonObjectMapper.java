/*
 * Maps one element of the hot user's pics array between JSON and PicPojo. The parent calls parse
 * for every array element, and non-object elements come back as null. Objects are filled member by
 * member through parseField, with nested values under unknown keys skipped. serialize writes every
 * primitive field unconditionally, writes the two strings only when non-null, and sends the flag
 * and the type enum through the shared converters.
 */
package com.quaronia.main.tagdetail.pojo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.enumerable.ShowTypes;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;

public final class TagHotUserPojo$PicPojo$$JsonObjectMapper extends JsonMapper<TagHotUserPojo.PicPojo> {
  protected static final YesNoConverter yesNoConverter = new YesNoConverter();

  /**
   * Converts the "type" value to and from the ShowTypes enum; one instance serves every call.
   */
  protected static final ShowTypes.ShowTypesJsonConverter showTypesConverter = new ShowTypes.ShowTypesJsonConverter();

  @Override
  public TagHotUserPojo.PicPojo parse(JsonParser jsonParser) throws IOException {
    TagHotUserPojo.PicPojo instance = new TagHotUserPojo.PicPojo();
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
  public void parseField(TagHotUserPojo.PicPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("has_white_border".equals(fieldName)) {
      instance.hasWhiteBorder = yesNoConverter.parse(jsonParser).booleanValue();
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsLong();
    } else if ("image_ratio".equals(fieldName)) {
      // The value is read as a double and narrowed to float, so digits beyond float precision are
      // lost; non-numeric input reads as 0.
      instance.imageRatio = (float) jsonParser.getValueAsDouble();
    } else if ("images_count".equals(fieldName)) {
      // A missing images_count reads as 0 and is still written back as 0.
      instance.imagesCount = jsonParser.getValueAsInt();
    } else if ("pic".equals(fieldName)) {
      instance.pic = jsonParser.getValueAsString(null);
    } else if ("pic_r210_url".equals(fieldName)) {
      instance.picR210Url = jsonParser.getValueAsString(null);
    } else if ("sharp_ratio".equals(fieldName)) {
      instance.sharpRatio = (float) jsonParser.getValueAsDouble();
    } else if ("type".equals(fieldName)) {
      instance.type = showTypesConverter.parse(jsonParser);
    }
  }

  @Override
  public void serialize(TagHotUserPojo.PicPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    yesNoConverter.serialize(object.hasWhiteBorder, "has_white_border", true, jsonGenerator);
    // Numbers are always emitted, so a picture parsed without id or ratios is written back with 0
    // values.
    jsonGenerator.writeNumberField("id", object.id);
    jsonGenerator.writeNumberField("image_ratio", object.imageRatio);
    jsonGenerator.writeNumberField("images_count", object.imagesCount);
    if (object.pic != null) {
      jsonGenerator.writeStringField("pic", object.pic);
    }

    if (object.picR210Url != null) {
      jsonGenerator.writeStringField("pic_r210_url", object.picR210Url);
    }

    jsonGenerator.writeNumberField("sharp_ratio", object.sharpRatio);
    // The type is handed to the converter even when null, so how a null enum appears depends on
    // ShowTypesJsonConverter.
    showTypesConverter.serialize(object.type, "type", true, jsonGenerator);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
