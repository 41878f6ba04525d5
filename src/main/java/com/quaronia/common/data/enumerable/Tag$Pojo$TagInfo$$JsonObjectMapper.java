/*
 * Maps the tag_info object that carries a tag's brand details: id, name, poiid, sense,
 * description, latitude and longitude as strings, type, two style numbers, a personal flag and an
 * optional sub_data object. parse walks the keys and dispatches each value to parseField. sub_data
 * goes to the SubData mapper, which consumes the whole nested object, so the following
 * skipChildren finds nothing left to skip. serialize writes the strings and sub_data only when
 * they are non-null, and always writes id, is_personal and both style numbers.
 */
package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Tag$Pojo$TagInfo$$JsonObjectMapper extends JsonMapper<Tag.Pojo.TagInfo> {

  /**
   * Resolved from LoganSquare once at class load and used for both reading and writing sub_data.
   */
  private static final JsonMapper<Tag.Pojo.SubData> subDataMapper = LoganSquare.mapperFor(Tag.Pojo.SubData.class);

  @Override
  public Tag.Pojo.TagInfo parse(JsonParser jsonParser) throws IOException {
    Tag.Pojo.TagInfo instance = new Tag.Pojo.TagInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A null or non-object tag_info yields null, and Tag.valueOf then builds the brand from the
    // top-level keys alone.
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
  public void parseField(Tag.Pojo.TagInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("desc".equals(fieldName)) {
      instance.desc = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsLong();
    } else if ("is_personal".equals(fieldName)) {
      // Unlike the top-level is_personal, this one is read as a plain JSON boolean rather than
      // through YesNoConverter; a value that cannot be read as a boolean gives false.
      instance.isPersonal = jsonParser.getValueAsBoolean();
    } else if ("latitude".equals(fieldName)) {
      instance.latitude = jsonParser.getValueAsString(null);
    } else if ("longitude".equals(fieldName)) {
      instance.longitude = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("poiid".equals(fieldName)) {
      instance.poi_id = jsonParser.getValueAsString(null);
    } else if ("sense".equals(fieldName)) {
      instance.sense = jsonParser.getValueAsString(null);
    } else if ("sub_data".equals(fieldName)) {
      instance.subData = subDataMapper.parse(jsonParser);
    } else if ("sub_tag_style".equals(fieldName)) {
      // getValueAsInt gives 0 for a non-numeric value, which matches the field's default.
      instance.subTagStyle = jsonParser.getValueAsInt();
    } else if ("tag_style".equals(fieldName)) {
      instance.tagStyle = jsonParser.getValueAsInt();
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(Tag.Pojo.TagInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.desc != null) {
      jsonGenerator.writeStringField("desc", object.desc);
    }
    jsonGenerator.writeNumberField("id", object.id);
    // Written as a JSON true or false, which is the form getValueAsBoolean reads back in
    // parseField.
    jsonGenerator.writeBooleanField("is_personal", object.isPersonal);
    if (object.latitude != null) {
      jsonGenerator.writeStringField("latitude", object.latitude);
    }
    if (object.longitude != null) {
      jsonGenerator.writeStringField("longitude", object.longitude);
    }
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (object.poi_id != null) {
      jsonGenerator.writeStringField("poiid", object.poi_id);
    }
    if (object.sense != null) {
      jsonGenerator.writeStringField("sense", object.sense);
    }
    // Passing true gives sub_data its own braces, because it is a nested object value under this
    // key.
    if (object.subData != null) {
      jsonGenerator.writeFieldName("sub_data");
      subDataMapper.serialize(object.subData, jsonGenerator, true);
    }
    jsonGenerator.writeNumberField("sub_tag_style", object.subTagStyle);
    jsonGenerator.writeNumberField("tag_style", object.tagStyle);
    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
