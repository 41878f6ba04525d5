/*
 * Maps the weekly status object. Its seven keys are lowercase English weekday names, and each
 * holds a DayStatus handled by one shared DayStatus mapper. parseField assigns by name, so the key
 * order in the input does not matter. serialize writes the days that are present in alphabetical
 * order.
 */
package com.quaronia.main.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class LiveStarGift$Status$$JsonObjectMapper extends JsonMapper<LiveStarGift.Status> {
  private static final JsonMapper<LiveStarGift.DayStatus> dayStatusMapper = LoganSquare.mapperFor(LiveStarGift.DayStatus.class);

  @Override
  public LiveStarGift.Status parse(JsonParser jsonParser) throws IOException {
    LiveStarGift.Status instance = new LiveStarGift.Status();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value makes the whole status null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After a known day the parser already sits on that day's closing brace, so this only does
      // work for unknown keys such as "holiday" that hold objects or arrays.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LiveStarGift.Status instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Names are matched exactly, so "Monday" is not recognised and its value is skipped; a day
    // that is null or not an object leaves its field null.
    if ("friday".equals(fieldName)) {
      instance.friday = dayStatusMapper.parse(jsonParser);
    } else if ("monday".equals(fieldName)) {
      instance.monday = dayStatusMapper.parse(jsonParser);
    } else if ("saturday".equals(fieldName)) {
      instance.saturday = dayStatusMapper.parse(jsonParser);
    } else if ("sunday".equals(fieldName)) {
      instance.sunday = dayStatusMapper.parse(jsonParser);
    } else if ("thursday".equals(fieldName)) {
      instance.thursday = dayStatusMapper.parse(jsonParser);
    } else if ("tuesday".equals(fieldName)) {
      instance.tuesday = dayStatusMapper.parse(jsonParser);
    } else if ("wednesday".equals(fieldName)) {
      instance.wednesday = dayStatusMapper.parse(jsonParser);
    }
  }

  @Override
  public void serialize(LiveStarGift.Status object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Days left null on input are omitted on output, so an input carrying only monday comes back
    // carrying only monday.
    if (object.friday != null) {
      jsonGenerator.writeFieldName("friday");
      dayStatusMapper.serialize(object.friday, jsonGenerator, true);
    }

    if (object.monday != null) {
      jsonGenerator.writeFieldName("monday");
      dayStatusMapper.serialize(object.monday, jsonGenerator, true);
    }

    if (object.saturday != null) {
      jsonGenerator.writeFieldName("saturday");
      dayStatusMapper.serialize(object.saturday, jsonGenerator, true);
    }

    if (object.sunday != null) {
      jsonGenerator.writeFieldName("sunday");
      dayStatusMapper.serialize(object.sunday, jsonGenerator, true);
    }

    if (object.thursday != null) {
      jsonGenerator.writeFieldName("thursday");
      dayStatusMapper.serialize(object.thursday, jsonGenerator, true);
    }

    if (object.tuesday != null) {
      jsonGenerator.writeFieldName("tuesday");
      dayStatusMapper.serialize(object.tuesday, jsonGenerator, true);
    }

    if (object.wednesday != null) {
      jsonGenerator.writeFieldName("wednesday");
      dayStatusMapper.serialize(object.wednesday, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
