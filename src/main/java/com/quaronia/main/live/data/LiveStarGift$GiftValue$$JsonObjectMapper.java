package com.quaronia.main.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.main.data.enumerable.User;

import java.io.IOException;

/**
 * Reads and writes a gift's int counts and its userInfo; the cached user is neither read nor
 * written.
 */
public final class LiveStarGift$GiftValue$$JsonObjectMapper extends JsonMapper<LiveStarGift.GiftValue> {
  private static final JsonMapper<User.Pojo> userMapper = LoganSquare.mapperFor(User.Pojo.class);

  @Override
  public LiveStarGift.GiftValue parse(JsonParser jsonParser) throws IOException {
    LiveStarGift.GiftValue instance = new LiveStarGift.GiftValue();
    if (jsonParser.Q() == null) {
      jsonParser.T0();
    }
    // Non-object input returns null, so starGift in a day can be null.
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
  public void parseField(LiveStarGift.GiftValue instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys other than these three are ignored.
    if ("denominator".equals(fieldName)) {
      instance.denominator = jsonParser.x0();
    } else if ("numerator".equals(fieldName)) {
      instance.numerator = jsonParser.x0();
    } else if ("user_info".equals(fieldName)) {
      instance.userInfo = userMapper.parse(jsonParser);
    }
  }

  @Override
  public void serialize(LiveStarGift.GiftValue object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.j1();
    }

    // The int counts are always written, as 0 when they were absent from the input.
    jsonGenerator.writeNumberField("denominator", object.denominator);
    jsonGenerator.writeNumberField("numerator", object.numerator);
    if (object.userInfo != null) {
      jsonGenerator.x0("user_info");
      userMapper.serialize(object.userInfo, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.u0();
    }
  }
}
