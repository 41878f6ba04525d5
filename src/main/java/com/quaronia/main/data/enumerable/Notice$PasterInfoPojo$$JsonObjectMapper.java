/*
 * Reads and writes an object that holds a single picture URL under picUrl. parse walks one JSON
 * object and keeps only that key, and serialize writes it back when it is non-null.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.main.data.enumerable.Notice.PasterInfoPojo;

import java.io.IOException;

/** Converts between {@link PasterInfoPojo} and it's JSON representation using Jackson. */
public final class Notice$PasterInfoPojo$$JsonObjectMapper extends JsonMapper<PasterInfoPojo> {

  @Override
  public PasterInfoPojo parse(JsonParser jsonParser) throws IOException {
    PasterInfoPojo instance = new PasterInfoPojo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object is skipped whole and gives null instead of an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Unknown keys pass through parseField without effect, and the skipChildren that follows steps
    // over any nested value they carry.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PasterInfoPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Any scalar is taken as text; an object, an array or JSON null leaves picUrl null.
    if ("picUrl".equals(fieldName)) {
      instance.picUrl = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(PasterInfoPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // When picUrl is null nothing is written, so the result may be an empty object.
    String picUrl = object.picUrl;
    if (picUrl != null) {
      jsonGenerator.writeStringField("picUrl", picUrl);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
