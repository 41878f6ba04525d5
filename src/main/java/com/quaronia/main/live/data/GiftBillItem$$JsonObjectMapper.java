/*
 * Maps GiftBillItem to and from JSON with four keys: content, rank, total_ncoin and the nested
 * user_info object, which goes whole to the User.Pojo mapper. billType and remark have no keys
 * here. They never appear in the output and keep their defaults after parsing.
 */
package com.quaronia.main.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.main.data.enumerable.User;

import java.io.IOException;

public final class GiftBillItem$$JsonObjectMapper extends JsonMapper<GiftBillItem> {
  private static final JsonMapper<User.Pojo> COM_NICE_MAIN_DATA_ENUMERABLE_USER_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(User.Pojo.class);

  @Override
  public GiftBillItem parse(JsonParser jsonParser) throws IOException {
    GiftBillItem instance = new GiftBillItem();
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
  public void parseField(GiftBillItem instance, String fieldName,
      JsonParser jsonParser) throws IOException {
    if ("content".equals(fieldName)) {
      instance.content = jsonParser.getValueAsString(null);
    } else if ("rank".equals(fieldName)) {
      // getValueAsInt turns a null or non-numeric value into 0 and numeric text such as "3" into
      // 3.
      instance.rank = jsonParser.getValueAsInt();
    } else if ("total_ncoin".equals(fieldName)) {
      instance.totalNcoin = jsonParser.getValueAsInt();
    } else if ("user_info".equals(fieldName)) {
      // The nested parse consumes the whole user_info object and leaves the parser on its
      // END_OBJECT, so the skipChildren that follows in parse has nothing to skip.
      instance.userInfo = COM_NICE_MAIN_DATA_ENUMERABLE_USER_POJO__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(GiftBillItem object, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.content != null) {
      jsonGenerator.writeStringField("content", object.content);
    }
    // Both counts are primitives and are always written, 0 included.
    jsonGenerator.writeNumberField("rank", object.rank);
    jsonGenerator.writeNumberField("total_ncoin", object.totalNcoin);
    if (object.userInfo != null) {
      jsonGenerator.writeFieldName("user_info");
      // Passing true makes the user mapper open and close its own object after the field name.
      COM_NICE_MAIN_DATA_ENUMERABLE_USER_POJO__JSONOBJECTMAPPER.serialize(object.userInfo, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
