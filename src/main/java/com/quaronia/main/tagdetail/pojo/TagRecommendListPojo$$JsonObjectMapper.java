/*
 * Reads and writes TagRecommendListPojo JSON through the Jackson streaming API. parse loops over
 * an object's keys and dispatches each value to parseField, which copies four string keys and
 * turns "recommend_list" into a list by running every element through the RecommendListItem
 * mapper. serialize emits the same keys, each only when its field is non-null.
 */
package com.quaronia.main.tagdetail.pojo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class TagRecommendListPojo$$JsonObjectMapper extends JsonMapper<TagRecommendListPojo> {
  /**
   * Fetched once when the class loads and reused for every item in both directions.
   */
  private static final JsonMapper<TagRecommendListPojo.RecommendListItem> COM_NICE_MAIN_TAGDETAIL_POJO_TAGRECOMMENDLISTPOJO_RECOMMENDLISTITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(TagRecommendListPojo.RecommendListItem.class);

  @Override 
  public TagRecommendListPojo parse(JsonParser jsonParser) throws IOException {
    TagRecommendListPojo instance = new TagRecommendListPojo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value is skipped in full and null returned, leaving the parser at the value's
    // end for the caller.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested value parseField did not consume, such as an object under an unknown key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override 
  public void parseField(TagRecommendListPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("nextkey".equals(fieldName)) {
      instance.nextKey = jsonParser.getValueAsString(null);
    } else if ("parent_name".equals(fieldName)) {
      instance.parentName = jsonParser.getValueAsString(null);
    } else if ("recommend_list".equals(fieldName)) {
      // A non-array value such as JSON null replaces the class's default empty list with null; if
      // the key is absent, the default empty list stays.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<TagRecommendListPojo.RecommendListItem> collection1 = new ArrayList<TagRecommendListPojo.RecommendListItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // A JSON null element parses to null and is still added to the list.
          TagRecommendListPojo.RecommendListItem mapped1 = COM_NICE_MAIN_TAGDETAIL_POJO_TAGRECOMMENDLISTPOJO_RECOMMENDLISTITEM__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(mapped1);
        }
        instance.recommendList = collection1;
      } else {
        instance.recommendList = null;
      }
    } else if ("sense".equals(fieldName)) {
      instance.sense = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override 
  public void serialize(TagRecommendListPojo object, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.nextKey != null) {
      jsonGenerator.writeStringField("nextkey", object.nextKey);
    }
    if (object.parentName != null) {
      jsonGenerator.writeStringField("parent_name", object.parentName);
    }
    // field = "recommend_list"
    List<TagRecommendListPojo.RecommendListItem> recommendList2 = object.recommendList;
    // Because the field starts as an empty list, an object parsed from JSON without
    // "recommend_list" still serializes with "recommend_list": [].
    if (recommendList2 != null) {
      jsonGenerator.writeFieldName("recommend_list");
      jsonGenerator.writeStartArray();
      for (TagRecommendListPojo.RecommendListItem recommendList1 : recommendList2) {
        // Null items are left out of the written array.
        if (recommendList1 != null) {
          COM_NICE_MAIN_TAGDETAIL_POJO_TAGRECOMMENDLISTPOJO_RECOMMENDLISTITEM__JSONOBJECTMAPPER.serialize(recommendList1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.sense != null) {
      jsonGenerator.writeStringField("sense", object.sense);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
