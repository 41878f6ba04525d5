/*
 * Reads and writes BiddingBtnData as JSON. Its own keys text, status, tip and url are handled here
 * as strings. Every other key goes to the BaseRespData mapper, which also writes the inherited
 * fields after these four inside the same object.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

public final class BiddingBtnData$$JsonObjectMapper extends JsonMapper<BiddingBtnData> {
  private static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);

  @Override
  public BiddingBtnData parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    BiddingBtnData instance = new BiddingBtnData();
    if (jsonParser.getCurrentToken() == null) {
      // Moves an unstarted parser onto its first token. A parser already on the button's value
      // stays there.
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A null or non-object value gives no BiddingBtnData at all, so callers get null rather than
      // an empty button.
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Steps onto the value so parseField reads the value and not the key.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(BiddingBtnData instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    if ("text".equals(fieldName)) {
      instance.text = jsonParser.getValueAsString(null);
    } else if ("status".equals(fieldName)) {
      // status keeps the server's text unchanged, and no check against expected values happens in
      // this mapper.
      instance.status = jsonParser.getValueAsString(null);
    } else if ("tip".equals(fieldName)) {
      instance.tip = jsonParser.getValueAsString(null);
    } else if ("url".equals(fieldName)) {
      instance.url = jsonParser.getValueAsString(null);
    } else {
      // Keys not named above are passed on so that BaseRespData's own fields are filled from this
      // same object.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(BiddingBtnData object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
    // False is passed when a caller has already opened the object and will close it itself.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.text != null) {
      jsonGenerator.writeStringField("text", object.text);
    }
    if (object.status != null) {
      jsonGenerator.writeStringField("status", object.status);
    }
    if (object.tip != null) {
      jsonGenerator.writeStringField("tip", object.tip);
    }
    if (object.url != null) {
      jsonGenerator.writeStringField("url", object.url);
    }
    // With false, the parent adds its fields inside the braces opened above instead of starting a
    // second object.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
