/*
 * Maps PointInfo.Pojo to and from JSON: two string lists, an int code and count, a parent string,
 * and a list of Show.Pojo objects whose elements go to the Show.Pojo mapper. parse drives the
 * field loop, and parseField fills one field per call, leaving the parser on the last token it
 * used. serialize writes the same names back.
 */
package com.quaronia.main.tagdetail.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.main.data.enumerable.Show;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class PointInfo$Pojo$$JsonObjectMapper extends JsonMapper<PointInfo.Pojo> {
  /**
   * Fetched once when the class loads and shared by every parse and serialize call for the shows
   * list.
   */
  private static final JsonMapper<Show.Pojo> SHOW__JSONOBJECTMAPPER = LoganSquare.mapperFor(Show.Pojo.class);
  @Override
  public PointInfo.Pojo parse(JsonParser jsonParser) throws IOException {
    PointInfo.Pojo instance = new PointInfo.Pojo();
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
  public void parseField(PointInfo.Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("childs".equals(fieldName)) {
      // A value that is not an array, including JSON null, sets the list to null rather than to an
      // empty list. An empty array gives an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection1 = new ArrayList<String>();
        // Loops until the closing bracket and leaves the parser on END_ARRAY, so the skipChildren
        // call in parse has nothing left to skip. A JSON null element is stored as a null entry.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String simpleType = jsonParser.getValueAsString(null);
          collection1.add(simpleType);
        }
        instance.childs = collection1;
      } else {
        instance.childs = null;
      }
    } else if ("code".equals(fieldName)) {
      instance.code = jsonParser.getValueAsInt();
    } else if ("parent".equals(fieldName)) {
      instance.parent = jsonParser.getValueAsString(null);
    } else if ("points".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection2 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String simpleType = jsonParser.getValueAsString(null);
          collection2.add(simpleType);
        }
        instance.points = collection2;
      } else {
        instance.points = null;
      }
    } else if ("show_num".equals(fieldName)) {
      instance.showNum = jsonParser.getValueAsInt();
    } else if ("shows".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Show.Pojo> collection3 = new ArrayList<Show.Pojo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element's start token is current when the Show.Pojo mapper is called. A null
          // element therefore makes it return null, and that null is added to the list as is.
          Show.Pojo mappedObject = SHOW__JSONOBJECTMAPPER.parse(jsonParser);
          collection3.add(mappedObject);
        }
        instance.shows = collection3;
      } else {
        instance.shows = null;
      }
    }
  }

  @Override
  public void serialize(PointInfo.Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<String> lslist = object.childs;
    if (lslist != null) {
      jsonGenerator.writeFieldName("childs");
      jsonGenerator.writeStartArray();
      // Null entries are dropped, so a list parsed from ["a", null, "b"] is written back as ["a",
      // "b"].
      for (String lslistItem : lslist) {
        if (lslistItem != null) {
          jsonGenerator.writeString(lslistItem);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Written even when never set, unlike the strings and lists, so an absent code parses as 0 and
    // comes back out as 0.
    jsonGenerator.writeNumberField("code", object.code);
    if (object.parent != null) {
      jsonGenerator.writeStringField("parent", object.parent);
    }
    List<String> lslist2 = object.points;
    if (lslist2 != null) {
      jsonGenerator.writeFieldName("points");
      jsonGenerator.writeStartArray();
      for (String lslist2Item : lslist2) {
        if (lslist2Item != null) {
          jsonGenerator.writeString(lslist2Item);
        }
      }
      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeNumberField("show_num", object.showNum);
    List<Show.Pojo> lslist3 = object.shows;
    if (lslist3 != null) {
      jsonGenerator.writeFieldName("shows");
      jsonGenerator.writeStartArray();
      for (Show.Pojo lslist3Item : lslist3) {
        if (lslist3Item != null) {
          // Passing true makes each Show.Pojo appear as its own complete object inside the array.
          SHOW__JSONOBJECTMAPPER.serialize(lslist3Item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
