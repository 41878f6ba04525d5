/*
 * Reads and writes a LiveStarPieces as a flat JSON object of five text keys. parse iterates the
 * keys, parseField copies the known ones and ignores the others, and serialize writes back only
 * the non-null fields.
 */
package com.quaronia.main.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class LiveStarPieces$$JsonObjectMapper extends JsonMapper<LiveStarPieces> {
  @Override
  public LiveStarPieces parse(JsonParser jsonParser) throws IOException {
    LiveStarPieces instance = new LiveStarPieces();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // A non-object value, including JSON null, yields null rather than an empty piece.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Discards the contents of an unknown key whose value is an object or array, so the next
      // pass of the loop reads the following key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LiveStarPieces instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("denominator".equals(fieldName)) {
      // Every field uses getValueAsString(null), so numbers and booleans become their text (a
      // numeric 2 becomes "2"), while JSON null, objects and arrays leave the field null.
      instance.denominator = jsonParser.getValueAsString(null);
    } else if ("numerator".equals(fieldName)) {
      instance.numerator = jsonParser.getValueAsString(null);
    } else if ("pic_url".equals(fieldName)) {
      instance.picUrl = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(LiveStarPieces object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    String lslocaldenominator = object.denominator;
    // Null fields are left out instead of written as JSON null, and numerator and denominator are
    // written as strings even when they came in as numbers.
    if (lslocaldenominator != null) {
      jsonGenerator.writeStringField("denominator", lslocaldenominator);
    }

    String lslocalnumerator = object.numerator;
    if (lslocalnumerator != null) {
      jsonGenerator.writeStringField("numerator", lslocalnumerator);
    }

    String lslocalpicUrl = object.picUrl;
    if (lslocalpicUrl != null) {
      jsonGenerator.writeStringField("pic_url", lslocalpicUrl);
    }

    String lslocaltitle = object.title;
    if (lslocaltitle != null) {
      jsonGenerator.writeStringField("title", lslocaltitle);
    }

    String lslocaltype = object.type;
    if (lslocaltype != null) {
      jsonGenerator.writeStringField("type", lslocaltype);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
