package com.quaronia.main.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Reads and writes the seven-day table, with each weekday key holding one DayStatus.
 */
public final class LiveStarGift$Status$$JsonObjectMapper extends JsonMapper<LiveStarGift.Status> {
  private static final JsonMapper<LiveStarGift.DayStatus> dayStatusMapper = LoganSquare.mapperFor(LiveStarGift.DayStatus.class);

  @Override
  public LiveStarGift.Status parse(JsonParser jsonParser) throws IOException {
    LiveStarGift.Status instance = new LiveStarGift.Status();
    if (jsonParser.Q() == null) {
      jsonParser.T0();
    }
    // Non-object input returns null, which is why getDayStatus checks status for null.
    if (jsonParser.Q() != JsonToken.START_OBJECT) {
      jsonParser.p1();
      return null;
    }
    while (jsonParser.T0() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.P();
      jsonParser.T0();
      parseField(instance, fieldName, jsonParser);
      jsonParser.p1();
    }
    return instance;
  }

  @Override
  public void parseField(LiveStarGift.Status instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Branches follow alphabetical key order; that order has no meaning for getDayStatus, which
    // treats Monday as index 0.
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
      jsonGenerator.j1();
    }

    // Null days are omitted, so a response with only "monday" round-trips with only "monday". Keys
    // are written in alphabetical order, not weekday order.
    if (object.friday != null) {
      jsonGenerator.x0("friday");
      dayStatusMapper.serialize(object.friday, jsonGenerator, true);
    }

    if (object.monday != null) {
      jsonGenerator.x0("monday");
      dayStatusMapper.serialize(object.monday, jsonGenerator, true);
    }

    if (object.saturday != null) {
      jsonGenerator.x0("saturday");
      dayStatusMapper.serialize(object.saturday, jsonGenerator, true);
    }

    if (object.sunday != null) {
      jsonGenerator.x0("sunday");
      dayStatusMapper.serialize(object.sunday, jsonGenerator, true);
    }

    if (object.thursday != null) {
      jsonGenerator.x0("thursday");
      dayStatusMapper.serialize(object.thursday, jsonGenerator, true);
    }

    if (object.tuesday != null) {
      jsonGenerator.x0("tuesday");
      dayStatusMapper.serialize(object.tuesday, jsonGenerator, true);
    }

    if (object.wednesday != null) {
      jsonGenerator.x0("wednesday");
      dayStatusMapper.serialize(object.wednesday, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.u0();
    }
  }
}
