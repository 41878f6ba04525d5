/*
 * Reads and writes TopicHeadInfo JSON. It maps four string fields directly and converts the
 * is_followed flag through YesNoConverter. parse walks the fields through parseField; serialize
 * leaves out null strings but always writes is_followed.
 */
package com.quaronia.main.tagdetail.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;

public final class TopicHeadInfo$$JsonObjectMapper extends JsonMapper<TopicHeadInfo> {
  /**
   * One converter instance serves every parse and serialize call.
   */
  protected static final YesNoConverter yesNoConverter = new YesNoConverter();

  @Override
  public TopicHeadInfo parse(JsonParser jsonParser) throws IOException {
    TopicHeadInfo instance = new TopicHeadInfo();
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
  public void parseField(TopicHeadInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("introduction".equals(fieldName)) {
      // Jackson returns numbers and booleans as their text, and returns the given null for JSON
      // null, objects and arrays.
      instance.introduction = jsonParser.getValueAsString(null);
    } else if ("is_followed".equals(fieldName)) {
      // The converter turns the raw value into a Boolean, which is then unboxed into the primitive
      // field.
      instance.followed = yesNoConverter.parse(jsonParser).booleanValue();
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("picture".equals(fieldName)) {
      instance.picture = jsonParser.getValueAsString(null);
    } else if ("sub_title".equals(fieldName)) {
      instance.subTitle = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(TopicHeadInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.introduction != null) {
      jsonGenerator.writeStringField("introduction", object.introduction);
    }
    // Written even when false, because followed is a primitive and has no absent state.
    yesNoConverter.serialize(object.followed, "is_followed", true, jsonGenerator);
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (object.picture != null) {
      jsonGenerator.writeStringField("picture", object.picture);
    }
    if (object.subTitle != null) {
      jsonGenerator.writeStringField("sub_title", object.subTitle);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
