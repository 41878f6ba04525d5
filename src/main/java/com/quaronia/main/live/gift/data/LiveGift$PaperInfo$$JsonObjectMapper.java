/*
 * Reads and writes the paper_info object of a gift, three optional strings under the JSON keys
 * content, from and to. parse returns null unless the parser is on an object, and serialize writes
 * only the non-null fields.
 */
package com.quaronia.main.live.gift.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class LiveGift$PaperInfo$$JsonObjectMapper extends JsonMapper<LiveGift.PaperInfo> {
  @Override
  public LiveGift.PaperInfo parse(JsonParser jsonParser) throws IOException {
    LiveGift.PaperInfo object = new LiveGift.PaperInfo();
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
      parseField(object, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(LiveGift.PaperInfo object, String fieldName, JsonParser jsonParser) throws IOException {
    // The JSON keys differ from the field names: "content" fills paperContent, "from" fills sender
    // and "to" fills recipient, so renaming either side means keeping this mapping and the one in
    // serialize in step.
    if ("content".equals(fieldName)) {
      object.paperContent = jsonParser.getValueAsString(null);
    } else if ("from".equals(fieldName)) {
      object.sender = jsonParser.getValueAsString(null);
    } else if ("to".equals(fieldName)) {
      object.recipient = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(LiveGift.PaperInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // A null field is left out rather than written as JSON null; parsing that output leaves the
    // field null again.
    if (object.paperContent != null) {
      jsonGenerator.writeStringField("content", object.paperContent);
    }
    if (object.sender != null) {
      jsonGenerator.writeStringField("from", object.sender);
    }
    if (object.recipient != null) {
      jsonGenerator.writeStringField("to", object.recipient);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
