/*
 * Converts a CardBookPubData response to and from JSON. parseField reads only id itself and sends
 * every other key to the BaseRespData mapper, so inherited response fields are filled from the
 * same object. serialize writes id when it is non-null, then appends the inherited fields inside
 * the same braces.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;

public final class CardBookPubData$$JsonObjectMapper extends JsonMapper<CardBookPubData> {
  private static final JsonMapper<BaseRespData> baseRespDataMapper = LoganSquare.mapperFor(BaseRespData.class);

  @Override
  public CardBookPubData parse(JsonParser jsonParser) throws IOException {
    CardBookPubData instance = new CardBookPubData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object input returns null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips nested values the base mapper did not consume.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CardBookPubData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("id".equals(fieldName)) {
      // A numeric id is stored as its text, and a JSON null gives null.
      instance.id = jsonParser.getValueAsString(null);
    }else {

      baseRespDataMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(CardBookPubData object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    if (object.id != null) {
      generator.writeStringField("id", object.id);
    }
    // writeStartAndEnd is false, which keeps the base fields inside this object.
    baseRespDataMapper.serialize(object,generator,false);

    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
