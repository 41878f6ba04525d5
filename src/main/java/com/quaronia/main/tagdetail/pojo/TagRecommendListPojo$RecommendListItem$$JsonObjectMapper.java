/*
 * Maps one recommendation item between JSON and TagRecommendListPojo.RecommendListItem. parse
 * walks the keys, and parseField copies the string keys as text, reads "recommend_count" as an int
 * and passes "recommended" through the shared YesNoConverter. serialize writes the strings only
 * when they are set, but always writes the count and the flag.
 */
package com.quaronia.main.tagdetail.pojo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;

public final class TagRecommendListPojo$RecommendListItem$$JsonObjectMapper extends JsonMapper<TagRecommendListPojo.RecommendListItem> {
  /**
   * One converter instance shared by parsing and serializing the recommended flag.
   */
  protected static final YesNoConverter YES_NO_CONVERTER = new YesNoConverter();

  @Override
  public TagRecommendListPojo.RecommendListItem parse(JsonParser jsonParser) throws IOException {
    TagRecommendListPojo.RecommendListItem instance = new TagRecommendListPojo.RecommendListItem();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input is skipped and gives null, which the list mapper then adds as a null item.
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
  public void parseField(TagRecommendListPojo.RecommendListItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("pic_url".equals(fieldName)) {
      instance.picUrl = jsonParser.getValueAsString(null);
    } else if ("recommend_count".equals(fieldName)) {
      // getValueAsInt yields 0 for a JSON null or unparseable text, and a numeric string such as
      // "12" gives 12.
      instance.recommendCount = jsonParser.getValueAsInt();
    } else if ("recommended".equals(fieldName)) {
      // The converter's Boolean result is unboxed into the primitive field.
      instance.recommended = YES_NO_CONVERTER.parse(jsonParser).booleanValue();
    } else if ("sense".equals(fieldName)) {
      instance.sense = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(TagRecommendListPojo.RecommendListItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.id != null) {
      jsonGenerator.writeStringField("id", object.id);
    }
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (object.picUrl != null) {
      jsonGenerator.writeStringField("pic_url", object.picUrl);
    }
    // Written unconditionally, so an item whose key was missing is written with 0.
    jsonGenerator.writeNumberField("recommend_count", object.recommendCount);
    // The key and true are passed so that the converter writes the field name itself along with
    // the value.
    YES_NO_CONVERTER.serialize(object.recommended, "recommended", true, jsonGenerator);
    if (object.sense != null) {
      jsonGenerator.writeStringField("sense", object.sense);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
