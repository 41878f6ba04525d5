/*
 * Maps the save reply, which carries only msg. Unlike the reply mappers that delegate to
 * BaseRespData, it has no parent mapper, so every key other than msg is ignored on read and never
 * written. parse walks the object key by key through parseField.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

public final class CommitFakeSendResult$$JsonObjectMapper extends JsonMapper<CommitFakeSendResult> {

  @Override
  public CommitFakeSendResult parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    CommitFakeSendResult instance = new CommitFakeSendResult();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // At the top of each pass the current token is a key; the nextToken below moves onto its value
    // before parseField reads it.
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Unknown keys whose values are objects or arrays are skipped whole here.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CommitFakeSendResult instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    if ("msg".equals(fieldName)) {
      instance.msg = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(CommitFakeSendResult object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null msg is omitted, so an empty instance serializes as {}.
    if (object.msg != null) {
      jsonGenerator.writeStringField("msg", object.msg);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
