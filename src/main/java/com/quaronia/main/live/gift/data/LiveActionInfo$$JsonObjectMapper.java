/*
 * Reads and writes LiveActionInfo as a JSON object with an id string, a picture string, a redirect
 * string, an int type and a "details" array. Each array element goes to the ActionDetails mapper
 * LoganSquare supplies. parse checks that it stands on an object, feeds each key to parseField and
 * skips unknown or nested values. serialize writes the non-null strings, the details list and the
 * type.
 */
package com.quaronia.main.live.gift.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class LiveActionInfo$$JsonObjectMapper extends JsonMapper<LiveActionInfo> {
  private static final JsonMapper<LiveActionInfo.ActionDetails> PARENT_OBJECT_ACTIONDETAILS_MAPPER = LoganSquare.mapperFor(LiveActionInfo.ActionDetails.class);

  @Override
  public LiveActionInfo parse(JsonParser jsonParser) throws IOException {
    LiveActionInfo instance = new LiveActionInfo();
    // A parser with no current token is advanced once. One already on an object, as for a nested
    // value, is used as it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input, including JSON null, is skipped whole and returns null.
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
  public void parseField(LiveActionInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("activity_id".equals(fieldName)) {
      instance.activityId = jsonParser.getValueAsString(null);
    } else if ("details".equals(fieldName)) {
      // Only a JSON array builds the list, and any other value sets details to null. An element
      // that is not an object is added as a null entry.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<LiveActionInfo.ActionDetails> collection4 = new ArrayList<LiveActionInfo.ActionDetails>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          LiveActionInfo.ActionDetails collection4_item;
          collection4_item = PARENT_OBJECT_ACTIONDETAILS_MAPPER.parse(jsonParser);
          collection4.add(collection4_item);
        }
        instance.details = collection4;
      } else {
        instance.details = null;
      }
    } else if ("pic".equals(fieldName)) {
      instance.pic = jsonParser.getValueAsString(null);
    } else if ("redirect".equals(fieldName)) {
      instance.redirect = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      // The int goes in unchecked, so a value outside TYPE_1..TYPE_4, or 0 for a missing or
      // non-numeric "type", is stored as is.
      instance.type = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(LiveActionInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    String lslocalactivityId = object.activityId;
    if (lslocalactivityId != null) {
      jsonGenerator.writeStringField("activity_id", lslocalactivityId);
    }
    List<LiveActionInfo.ActionDetails> lslocaldetails = object.details;
    if (lslocaldetails != null) {
      jsonGenerator.writeFieldName("details");
      jsonGenerator.writeStartArray();
      // Null entries are not written, so the list may shrink on a round trip through this mapper.
      for (LiveActionInfo.ActionDetails lslocaldetailsElement : lslocaldetails) {
        if (lslocaldetailsElement != null) {
          PARENT_OBJECT_ACTIONDETAILS_MAPPER.serialize(lslocaldetailsElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    String lslocalpic = object.pic;
    if (lslocalpic != null) {
      jsonGenerator.writeStringField("pic", lslocalpic);
    }
    String lslocalredirect = object.redirect;
    if (lslocalredirect != null) {
      jsonGenerator.writeStringField("redirect", lslocalredirect);
    }
    // "type" is always written, even when it was never set and is 0.
    jsonGenerator.writeNumberField("type", object.type);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
