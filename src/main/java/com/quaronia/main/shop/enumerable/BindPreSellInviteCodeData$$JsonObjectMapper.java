/*
 * Reads and writes a response that adds a link and a message to the fields of BaseRespData.
 * parseField handles its own keys and hands every other key to the BaseRespData mapper. serialize
 * writes its own fields, then calls that mapper with writeStartAndEnd false so the base fields
 * land in the same JSON object.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;

public final class BindPreSellInviteCodeData$$JsonObjectMapper extends JsonMapper<BindPreSellInviteCodeData> {
  /**
   * Mapper of the parent class, used for the inherited keys.
   */
  private static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);

  @Override
  public BindPreSellInviteCodeData parse(JsonParser jsonParser) throws IOException {
    BindPreSellInviteCodeData instance = new BindPreSellInviteCodeData();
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
  public void parseField(BindPreSellInviteCodeData instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Both keys fill link; if a response has both, whichever comes later in the object wins.
    if ("link".equals(fieldName) || "jump_link".equals(fieldName)) {
      instance.link = jsonParser.getValueAsString(null);
    } else if ("msg".equals(fieldName)) {
      instance.msg = jsonParser.getValueAsString(null);
    } else {
      // Keys not matched here go to the parent mapper. The skipChildren call in parse still steps
      // over any nested value that was left unread.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(BindPreSellInviteCodeData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // link is always written under "link", so a value read from "jump_link" comes back under
    // "link".
    String lslinkLink = object.link;
    if (lslinkLink != null) {
      jsonGenerator.writeStringField("link", lslinkLink);
    }
    String lslinkMsg = object.msg;
    if (lslinkMsg != null) {
      jsonGenerator.writeStringField("msg", lslinkMsg);
    }
    // Passing false keeps the parent mapper from opening a second object, so its fields join this
    // one before the closing brace.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
