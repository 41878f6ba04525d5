/*
 * The mapper reads and writes BrandAccount through Jackson's streaming parser and generator. The
 * parser is walked from the object's start token to its matching end token. serialize emits only
 * the braces.
 */
package com.quaronia.main.tagdetail.pojo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * An object gives an instance and all its keys are skipped; any other value gives null.
 */
public final class BrandAccount$$JsonObjectMapper extends JsonMapper<BrandAccount> {

  @Override
  public BrandAccount parse(JsonParser jsonParser) throws IOException {
    BrandAccount instance = new BrandAccount();
    // A parser that has not been advanced yet has no current token, so it is moved to the first
    // one.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // This consumes a whole array or object so the parser ends past the value that was rejected.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Nested values of the ignored keys are consumed here, keeping the loop aligned on field
      // names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(BrandAccount instance, String fieldName, JsonParser jsonParser) throws IOException {
  }

  @Override
  public void serialize(BrandAccount object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false, nothing is written at all.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
      jsonGenerator.writeEndObject();
    }
  }
}
