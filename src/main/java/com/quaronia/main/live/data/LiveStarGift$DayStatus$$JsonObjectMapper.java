/*
 * Maps one day's entry of the star-gift status. Its "finished" flag goes through a YesNoConverter,
 * its "star_gift" object goes to the GiftValue mapper, and its "vitality" and "live_long" objects
 * both go to the same BaseValue mapper. parse loops over the keys through parseField, and
 * serialize writes the same keys back, skipping nested objects that are null.
 */
package com.quaronia.main.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;

public final class LiveStarGift$DayStatus$$JsonObjectMapper extends JsonMapper<LiveStarGift.DayStatus> {
  private static final JsonMapper<LiveStarGift.BaseValue> baseValueMapper = LoganSquare.mapperFor(LiveStarGift.BaseValue.class);
  private static final JsonMapper<LiveStarGift.GiftValue> giftValueMapper = LoganSquare.mapperFor(LiveStarGift.GiftValue.class);
  /**
   * One converter instance serves both reading and writing of the finished flag.
   */
  protected static final YesNoConverter finishedConverter = new YesNoConverter();

  @Override
  public LiveStarGift.DayStatus parse(JsonParser jsonParser) throws IOException {
    LiveStarGift.DayStatus instance = new LiveStarGift.DayStatus();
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
  public void parseField(LiveStarGift.DayStatus instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("award_status".equals(fieldName)) {
      instance.awardStatus = jsonParser.getValueAsString(null);
    } else if ("finished".equals(fieldName)) {
      // The converter's Boolean result is unboxed into the primitive field, so it must return a
      // non-null value for every input it is given here.
      instance.finished = finishedConverter.parse(jsonParser).booleanValue();
    } else if ("star_gift".equals(fieldName)) {
      instance.starGift = giftValueMapper.parse(jsonParser);
    } else if ("vitality".equals(fieldName)) {
      // vitality and live_long share one mapper and layout and differ only in their key.
      instance.vitality = baseValueMapper.parse(jsonParser);
    } else if ("live_long".equals(fieldName)) {
      instance.liveLong = baseValueMapper.parse(jsonParser);
    }
  }

  @Override
  public void serialize(LiveStarGift.DayStatus object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    String lslocalawardStatus = object.awardStatus;
    if (lslocalawardStatus != null) {
      jsonGenerator.writeStringField("award_status", lslocalawardStatus);
    }
    // finished is a primitive, so it is always written, as false when the key was absent on input.
    finishedConverter.serialize(object.finished, "finished", true, jsonGenerator);
    // Nested values are written as full objects under their key, and only when they are present.
    if (object.starGift != null) {
      jsonGenerator.writeFieldName("star_gift");
      giftValueMapper.serialize(object.starGift, jsonGenerator, true);
    }
    if (object.vitality != null) {
      jsonGenerator.writeFieldName("vitality");
      baseValueMapper.serialize(object.vitality, jsonGenerator, true);
    }
    if (object.liveLong != null) {
      jsonGenerator.writeFieldName("live_long");
      baseValueMapper.serialize(object.liveLong, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
