/*
 * Reads and writes StarLevel.Pojo as JSON, including a nested list of StarLevelInfo.Pojo. parse
 * walks the object's fields and passes each one to parseField. Each list element is parsed or
 * written by the element mapper that LoganSquare supplies. serialize writes the scalar fields and
 * then the list as an array of objects.
 */
package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class StarLevel$Pojo$$JsonObjectMapper extends JsonMapper<StarLevel.Pojo> {
  /**
   * The element mapper is looked up once, when the class loads, and then shared by all parse and
   * serialize calls.
   */
  private static final JsonMapper<StarLevelInfo.Pojo> starLevelInfoMapper = LoganSquare.mapperFor(StarLevelInfo.Pojo.class);

  @Override
  public StarLevel.Pojo parse(JsonParser jsonParser) throws IOException {
    StarLevel.Pojo instance = new StarLevel.Pojo();
    // The first token is read only if the parser has not started, so a nested call keeps its
    // current position.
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
      // Skips a nested value left unread, such as an unknown key's object, to keep the loop on
      // field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(StarLevel.Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("ranking_list_url".equals(fieldName)) {
      instance.rankingListUrl = jsonParser.getValueAsString(null);
    } else if ("star_level_infos".equals(fieldName)) {
      // Only a JSON array fills the list; any other value, JSON null included, sets it to null,
      // and parse skips an object value afterward.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<StarLevelInfo.Pojo> collection = new ArrayList<StarLevelInfo.Pojo>();
        // Each nextToken lands on an element's first token, and the element mapper starts parsing
        // from there. A non-object element, such as a number, parses to null and is added to the
        // list as null.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          StarLevelInfo.Pojo mappedObject = starLevelInfoMapper.parse(jsonParser);
          collection.add(mappedObject);
        }
        instance.starLevelInfoList = collection;
      } else {
        instance.starLevelInfoList = null;
      }
    } else if ("stars".equals(fieldName)) {
      // stars is read as a double and narrowed to float.
      instance.stars = (float) jsonParser.getValueAsDouble();
    }
  }

  @Override
  public void serialize(StarLevel.Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.rankingListUrl != null) {
      jsonGenerator.writeStringField("ranking_list_url", object.rankingListUrl);
    }
    List<StarLevelInfo.Pojo> lstStarLevelInfoList = object.starLevelInfoList;
    // A null list leaves the key out; an empty list writes [].
    if (lstStarLevelInfoList != null) {
      jsonGenerator.writeFieldName("star_level_infos");
      jsonGenerator.writeStartArray();
      for (StarLevelInfo.Pojo starLevelInfo : lstStarLevelInfoList) {
        // Null elements are skipped, so a list [a, null, b] is written as two objects.
        if (starLevelInfo != null) {
          starLevelInfoMapper.serialize(starLevelInfo, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // stars is written on every call, as 0.0 if it was never set.
    jsonGenerator.writeNumberField("stars", object.stars);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
