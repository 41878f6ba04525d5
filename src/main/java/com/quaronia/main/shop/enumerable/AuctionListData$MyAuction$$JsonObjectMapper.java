/*
 * Reads and writes AuctionListData.MyAuction, an object with the string fields link and title.
 * parse loops over the object's fields, and parseField keeps only those two names, so any other
 * key is skipped. serialize writes each field only when it is not null.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AuctionListData$MyAuction$$JsonObjectMapper extends JsonMapper<AuctionListData.MyAuction> {
  @Override
  public AuctionListData.MyAuction parse(JsonParser jsonParser) throws IOException {
    AuctionListData.MyAuction instance = new AuctionListData.MyAuction();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // JSON null or any other non-object value gives null, which leaves AuctionListData.myAuction
    // null.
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
  public void parseField(AuctionListData.MyAuction instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("link".equals(fieldName)) {
      instance.link = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(AuctionListData.MyAuction object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.link != null) {
      jsonGenerator.writeStringField("link", object.link);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    // The AuctionListData mapper passes true, so the nested object is written with its own braces.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
