/*
 * Turns a JSON response object into a LivePrivacyResponsePojo and back, handling the "data" array
 * itself and passing every other key to the BaseResponsePojo mapper. parse walks the object's keys
 * and hands each one to parseField, which builds the privacies list element by element through the
 * LivePrivacy mapper. serialize writes the list first, then lets the base mapper add its own
 * fields into the same object.
 */
package com.quaronia.main.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonpojo.BaseResponsePojo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class LivePrivacyResponsePojo$$JsonObjectMapper extends JsonMapper<LivePrivacyResponsePojo> {
  private static final JsonMapper<BaseResponsePojo> baseResponseMapper = LoganSquare.mapperFor(BaseResponsePojo.class);
  private static final JsonMapper<LivePrivacy> livePrivacyMapper = LoganSquare.mapperFor(LivePrivacy.class);

  @Override
  public LivePrivacyResponsePojo parse(JsonParser jsonParser) throws IOException {
    LivePrivacyResponsePojo instance = new LivePrivacyResponsePojo();
    // A fresh parser has no current token yet, so it is advanced once; a parser already positioned
    // by an enclosing mapper is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as JSON null or an array, is skipped whole and yields
    // null rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested value that parseField left unread, so an unknown key holding an object or
      // array does not derail the loop.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LivePrivacyResponsePojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<LivePrivacy> collection1 = new ArrayList<LivePrivacy>();
        // Each element's result is added as the LivePrivacy mapper returns it, with no null check
        // on the way in.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          LivePrivacy item1 = livePrivacyMapper.parse(jsonParser);
          collection1.add(item1);
        }
        instance.privacies = collection1;
      } else {
        // A JSON null or any non-array value sets the list to null instead of keeping an earlier
        // one.
        instance.privacies = null;
      }
    } else {
      // Every key other than "data" goes to the base mapper, which fills the inherited fields.
      baseResponseMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(LivePrivacyResponsePojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<LivePrivacy> lslocaldatacollection1 = object.privacies;
    if (lslocaldatacollection1 != null) {
      jsonGenerator.writeFieldName("data");
      jsonGenerator.writeStartArray();
      for (LivePrivacy lslocaldataitem1 : lslocaldatacollection1) {
        // Null entries are dropped on output, so a list holding [null, x] is written back with one
        // element.
        if (lslocaldataitem1 != null) {
          livePrivacyMapper.serialize(lslocaldataitem1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    // Passing false makes the base mapper write its fields into this object instead of opening a
    // nested one.
    baseResponseMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
