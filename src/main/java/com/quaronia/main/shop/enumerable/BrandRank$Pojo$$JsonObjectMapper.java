/*
 * Reads and writes the raw JSON of one brand-rank row: "rank" and "owned_num" as strings, and a
 * nested "user_info" object handed to the User.Pojo mapper. It writes straight into the public
 * fields of BrandRank.Pojo. There is no parent mapper, so other keys are ignored.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.main.data.enumerable.User;

import java.io.IOException;

public final class BrandRank$Pojo$$JsonObjectMapper extends JsonMapper<BrandRank.Pojo> {
  private static final JsonMapper<User.Pojo> USER_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(User.Pojo.class);

  @Override
  public BrandRank.Pojo parse(JsonParser jsonParser) throws IOException {
    BrandRank.Pojo instance = new BrandRank.Pojo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object rows, such as null list elements, yield null.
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
  public void parseField(BrandRank.Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("owned_num".equals(fieldName)) {
      // Counts and ranks are stored as text: "owned_num": 5 is kept as "5", and JSON null gives
      // null.
      instance.ownedNum = jsonParser.getValueAsString(null);
    } else if ("rank".equals(fieldName)) {
      instance.rank = jsonParser.getValueAsString(null);
    } else if ("user_info".equals(fieldName)) {
      instance.userInfo = USER_POJO__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(BrandRank.Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.ownedNum != null) {
      jsonGenerator.writeStringField("owned_num", object.ownedNum);
    }
    if (object.rank != null) {
      jsonGenerator.writeStringField("rank", object.rank);
    }
    // A row without user info is written without the "user_info" key rather than with a JSON null.
    if (object.userInfo != null) {
      jsonGenerator.writeFieldName("user_info");
      USER_POJO__JSONOBJECTMAPPER.serialize(object.userInfo, jsonGenerator, true);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
