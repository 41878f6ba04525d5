/*
 * Converts between JSON and LiveAudiences.Pojo using Jackson's streaming parser and generator
 * under LoganSquare's JsonMapper contract. parse walks one JSON object key by key and hands each
 * value to parseField, which fills the four audience lists and the two info strings and ignores
 * every other key. Every list element is delegated to the shared UserInfo mapper, both when
 * reading and when writing. serialize writes only non-null fields, so a list or string that was
 * read as null is left out of the output.
 */
package com.quaronia.main.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;

public final class LiveAudiences$Pojo$$JsonObjectMapper extends JsonMapper<LiveAudiences.Pojo> {
  /**
   * Looked up once when the class loads and shared by all four lists in both directions; during
   * parsing it is called with the parser on each element's first token.
   */
  private static final JsonMapper<LiveAudiences.Pojo.UserInfo> COM_NICE_MAIN_LIVE_DATA_LIVEAUDIENCES_POJO_USERINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(LiveAudiences.Pojo.UserInfo.class);

  @Override
  public LiveAudiences.Pojo parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    LiveAudiences.Pojo instance = new LiveAudiences.Pojo();
    // A fresh parser has no current token yet, so it is advanced once; a parser handed over
    // mid-stream, as from an enclosing array, already sits on the value.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as JSON null or an array, is skipped whole and yields
    // null rather than an empty Pojo.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name onto its value, which is where parseField expects the parser to
      // sit.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // For an unknown key whose value is an object or array, this skips the whole value so the
      // loop resumes at the next key; after a known list the parser already sits on END_ARRAY, so
      // nothing is skipped.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LiveAudiences.Pojo instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    if ("audiences_activity".equals(fieldName)) {
        // A non-array value such as JSON null sets the field to null, replacing the empty list the
        // Pojo starts with, and an empty array gives an empty list; a key that is absent from the
        // JSON leaves the initial empty list untouched.
        if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
          ArrayList<LiveAudiences.Pojo.UserInfo> collection1 = new ArrayList<LiveAudiences.Pojo.UserInfo>();
          while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
            // A JSON null element comes back from the UserInfo mapper as null and is still added,
            // so the list may hold null entries.
            LiveAudiences.Pojo.UserInfo item1 = COM_NICE_MAIN_LIVE_DATA_LIVEAUDIENCES_POJO_USERINFO__JSONOBJECTMAPPER.parse(jsonParser);
            collection1.add(item1);
          }
          instance.activity = collection1;
        } else {
          instance.activity = null;
        }
      }
 else if ("audiences_activity_info".equals(fieldName)) {
        // getValueAsString(null) yields null for JSON null or for an object or array value.
        instance.activityInfo = jsonParser.getValueAsString(null);
      }
 else if ("audiences_friend".equals(fieldName)) {
        if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
          ArrayList<LiveAudiences.Pojo.UserInfo> collection2 = new ArrayList<LiveAudiences.Pojo.UserInfo>();
          while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
            LiveAudiences.Pojo.UserInfo item2 = COM_NICE_MAIN_LIVE_DATA_LIVEAUDIENCES_POJO_USERINFO__JSONOBJECTMAPPER.parse(jsonParser);
            collection2.add(item2);
          }
          instance.friends = collection2;
        } else {
          instance.friends = null;
        }
      }
 else if ("audiences_nearby".equals(fieldName)) {
        if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
          ArrayList<LiveAudiences.Pojo.UserInfo> collection3 = new ArrayList<LiveAudiences.Pojo.UserInfo>();
          while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
            LiveAudiences.Pojo.UserInfo item3 = COM_NICE_MAIN_LIVE_DATA_LIVEAUDIENCES_POJO_USERINFO__JSONOBJECTMAPPER.parse(jsonParser);
            collection3.add(item3);
          }
          instance.nearby = collection3;
        } else {
          instance.nearby = null;
        }
      }
 else if ("audiences_online".equals(fieldName)) {
        if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
          ArrayList<LiveAudiences.Pojo.UserInfo> collection4 = new ArrayList<LiveAudiences.Pojo.UserInfo>();
          while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
            LiveAudiences.Pojo.UserInfo item4 = COM_NICE_MAIN_LIVE_DATA_LIVEAUDIENCES_POJO_USERINFO__JSONOBJECTMAPPER.parse(jsonParser);
            collection4.add(item4);
          }
          instance.online = collection4;
        } else {
          instance.online = null;
        }
      }
 else if ("audiences_online_info".equals(fieldName)) {
        instance.onlineInfo = jsonParser.getValueAsString(null);
      }
  }

  @Override
  public void serialize(LiveAudiences.Pojo object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields inside an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    java.util.List<LiveAudiences.Pojo.UserInfo> lslocalActivity = object.activity;
    if (lslocalActivity != null) {
      jsonGenerator.writeFieldName("audiences_activity");
      jsonGenerator.writeStartArray();
      for (LiveAudiences.Pojo.UserInfo element : lslocalActivity) {
        // Null entries are dropped, so a list read with nulls is written back shorter; for
        // example, [x, null] is written as [x].
        if (element != null) {
          COM_NICE_MAIN_LIVE_DATA_LIVEAUDIENCES_POJO_USERINFO__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    java.lang.String lslocalActivityInfo = object.activityInfo;
    if (lslocalActivityInfo != null) {
      jsonGenerator.writeStringField("audiences_activity_info", lslocalActivityInfo);
    }
    java.util.List<LiveAudiences.Pojo.UserInfo> lslocalFriends = object.friends;
    if (lslocalFriends != null) {
      jsonGenerator.writeFieldName("audiences_friend");
      jsonGenerator.writeStartArray();
      for (LiveAudiences.Pojo.UserInfo element : lslocalFriends) {
        if (element != null) {
          COM_NICE_MAIN_LIVE_DATA_LIVEAUDIENCES_POJO_USERINFO__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    java.util.List<LiveAudiences.Pojo.UserInfo> lslocalNearby = object.nearby;
    if (lslocalNearby != null) {
      jsonGenerator.writeFieldName("audiences_nearby");
      jsonGenerator.writeStartArray();
      for (LiveAudiences.Pojo.UserInfo element : lslocalNearby) {
        if (element != null) {
          COM_NICE_MAIN_LIVE_DATA_LIVEAUDIENCES_POJO_USERINFO__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    java.util.List<LiveAudiences.Pojo.UserInfo> lslocalOnline = object.online;
    if (lslocalOnline != null) {
      jsonGenerator.writeFieldName("audiences_online");
      jsonGenerator.writeStartArray();
      for (LiveAudiences.Pojo.UserInfo element : lslocalOnline) {
        if (element != null) {
          COM_NICE_MAIN_LIVE_DATA_LIVEAUDIENCES_POJO_USERINFO__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    java.lang.String lslocalOnlineInfo = object.onlineInfo;
    if (lslocalOnlineInfo != null) {
      jsonGenerator.writeStringField("audiences_online_info", lslocalOnlineInfo);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
