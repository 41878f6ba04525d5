/*
 * Reads and writes a LiveStarGift.GiftValue, made of two integer counters and an embedded user
 * object parsed by the User.Pojo mapper. Only these three keys take part; the cached User in the
 * model is never read or written here.
 */
package com.quaronia.main.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.main.data.enumerable.User;

import java.io.IOException;

public final class LiveStarGift$GiftValue$$JsonObjectMapper extends JsonMapper<LiveStarGift.GiftValue> {
  private static final JsonMapper<User.Pojo> userMapper = LoganSquare.mapperFor(User.Pojo.class);

  @Override
  public LiveStarGift.GiftValue parse(JsonParser jsonParser) throws IOException {
    LiveStarGift.GiftValue instance = new LiveStarGift.GiftValue();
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
  public void parseField(LiveStarGift.GiftValue instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("denominator".equals(fieldName)) {
      // getValueAsInt parses a numeric string such as "7" to 7, and gives 0 for null or for text
      // that is not a number.
      instance.denominator = jsonParser.getValueAsInt();
    } else if ("numerator".equals(fieldName)) {
      instance.numerator = jsonParser.getValueAsInt();
    } else if ("user_info".equals(fieldName)) {
      // A non-object user_info, including JSON null, yields a null userInfo.
      instance.userInfo = userMapper.parse(jsonParser);
    }
  }

  @Override
  public void serialize(LiveStarGift.GiftValue object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Both counters are primitives and always written, so a missing key comes back out as 0.
    jsonGenerator.writeNumberField("denominator", object.denominator);
    jsonGenerator.writeNumberField("numerator", object.numerator);
    if (object.userInfo != null) {
      jsonGenerator.writeFieldName("user_info");
      userMapper.serialize(object.userInfo, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
