/*
 * Maps a LiveStarGift to and from a JSON object. Six text keys are read with getValueAsString, and
 * the "list" key goes to the Status mapper, which parses one nested object per weekday. On output
 * each field is written only when it is non-null, so an object whose keys were absent on input
 * serializes without them.
 */
package com.quaronia.main.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class LiveStarGift$$JsonObjectMapper extends JsonMapper<LiveStarGift> {
  private static final JsonMapper<LiveStarGift.Status> statusMapper = LoganSquare.mapperFor(LiveStarGift.Status.class);

  @Override
  public LiveStarGift parse(JsonParser jsonParser) throws IOException {
    LiveStarGift instance = new LiveStarGift();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, including JSON null, yields null for the whole gift.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps over any nested object or array left unread, such as the value of an unknown key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LiveStarGift instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("award_desc".equals(fieldName)) {
      // getValueAsString(null) gives the text of any scalar, so a numeric 3 becomes "3" and true
      // becomes "true", while JSON null, objects and arrays give null.
      instance.awardDesc = jsonParser.getValueAsString(null);
    } else if ("denominator".equals(fieldName)) {
      instance.denominator = jsonParser.getValueAsString(null);
    } else if ("desc".equals(fieldName)) {
      instance.desc = jsonParser.getValueAsString(null);
    } else if ("numerator".equals(fieldName)) {
      instance.numerator = jsonParser.getValueAsString(null);
    } else if ("rule_url".equals(fieldName)) {
      instance.ruleUrl = jsonParser.getValueAsString(null);
    } else if ("list".equals(fieldName)) {
      // The key is "list", but its value must be an object; an actual array or a null makes the
      // Status mapper return null.
      instance.status = statusMapper.parse(jsonParser);
    } else if ("today".equals(fieldName)) {
      instance.today = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(LiveStarGift object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    String lslocalawardDesc = object.awardDesc;
    if (lslocalawardDesc != null) {
      jsonGenerator.writeStringField("award_desc", lslocalawardDesc);
    }

    String lslocaldenominator = object.denominator;
    if (lslocaldenominator != null) {
      jsonGenerator.writeStringField("denominator", lslocaldenominator);
    }

    String lslocaldesc = object.desc;
    if (lslocaldesc != null) {
      jsonGenerator.writeStringField("desc", lslocaldesc);
    }

    String lslocalnumerator = object.numerator;
    if (lslocalnumerator != null) {
      jsonGenerator.writeStringField("numerator", lslocalnumerator);
    }

    String lslocalruleUrl = object.ruleUrl;
    if (lslocalruleUrl != null) {
      jsonGenerator.writeStringField("rule_url", lslocalruleUrl);
    }

    // The status is written under the "list" key with its own braces, mirroring how it is read.
    if (object.status != null) {
      jsonGenerator.writeFieldName("list");
      statusMapper.serialize(object.status, jsonGenerator, true);
    }

    String lslocaltoday = object.today;
    if (lslocaltoday != null) {
      jsonGenerator.writeStringField("today", lslocaltoday);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
