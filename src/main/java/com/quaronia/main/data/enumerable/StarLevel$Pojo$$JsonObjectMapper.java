/*
 * Converts StarLevel.Pojo to and from JSON with Jackson streaming tokens for LoganSquare. parse
 * walks the fields of one object and hands each value to parseField, which fills the matching Pojo
 * field and delegates each star_level_infos element to the StarLevelInfo.Pojo mapper. serialize
 * writes the same keys back out.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class StarLevel$Pojo$$JsonObjectMapper extends JsonMapper<StarLevel.Pojo> {
  /**
   * Looked up once when the class loads and reused for every star_level_infos element, both when
   * parsing and when serializing.
   */
  private static final JsonMapper<StarLevelInfo.Pojo> STAR_LEVEL_INFO_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(StarLevelInfo.Pojo.class);

  @Override
  public StarLevel.Pojo parse(JsonParser jsonParser) throws IOException {
    StarLevel.Pojo instance = new StarLevel.Pojo();
    // A parser that has not been advanced yet has no current token, so the first token is read
    // here.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, such as a JSON null or an array, is skipped whole and gives
    // null rather than an empty Pojo.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Steps from the field name to its value, so parseField always sees the value token.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the object or array of an unknown key so the loop resumes at the next field name; it
      // has no effect on scalars or on an array parseField already consumed.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(StarLevel.Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("ranking_list_url".equals(fieldName)) {
      instance.rankingListUrl = jsonParser.getValueAsString((String) null);
    } else if ("star_level_infos".equals(fieldName)) {
      // A non-array value such as null sets the list to null, not to an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.ArrayList<StarLevelInfo.Pojo> collection000 = new java.util.ArrayList<StarLevelInfo.Pojo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          StarLevelInfo.Pojo item000;
          // A null element makes parse return null, and that null is still added, so the list can
          // hold nulls.
          item000 = STAR_LEVEL_INFO_POJO__JSONOBJECTMAPPER.parse(jsonParser);
          collection000.add(item000);
        }
        instance.starLevelInfos = collection000;
      } else {
        instance.starLevelInfos = null;
      }
    } else if ("stars".equals(fieldName)) {
      // Read as a double and narrowed to float; a missing key leaves stars at 0.
      instance.stars = (float) jsonParser.getValueAsDouble();
    }
  }

  @Override
  public void serialize(StarLevel.Pojo object, JsonGenerator jsonWriter, boolean writeStartAndEnd) throws IOException {
    // When false, only the fields are written, into an object the caller has already opened.
    if (writeStartAndEnd) {
      jsonWriter.writeStartObject();
    }
    if (object.rankingListUrl != null) {
      jsonWriter.writeStringField("ranking_list_url", object.rankingListUrl);
    }
    java.util.List<StarLevelInfo.Pojo> lslist = object.starLevelInfos;
    if (lslist != null) {
      jsonWriter.writeFieldName("star_level_infos");
      jsonWriter.writeStartArray();
      for (StarLevelInfo.Pojo lslistentry : lslist) {
        // Null entries are not written, so a list [obj, null] comes back as [obj] after a round
        // trip.
        if (lslistentry != null) {
          STAR_LEVEL_INFO_POJO__JSONOBJECTMAPPER.serialize(lslistentry, jsonWriter, true);
        }
      }
      jsonWriter.writeEndArray();
    }
    // Always written because stars is a primitive, even when it is 0.
    jsonWriter.writeNumberField("stars", object.stars);
    if (writeStartAndEnd) {
      jsonWriter.writeEndObject();
    }
  }
}
