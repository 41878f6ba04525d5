/*
 * Converts SHSkuDetail.Link between JSON and the object. parse reads the keys of one object
 * through parseField and keeps four string values. serialize writes back the values that are not
 * null, under the same snake_case keys.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SHSkuDetail$Link$$JsonObjectMapper extends JsonMapper<SHSkuDetail.Link> {
  /**
   * A JSON null under "link" arrives here and yields null, which SHSkuDetail's mapper then stores
   * as a null link.
   */
  @Override
  public SHSkuDetail.Link parse(JsonParser jsonParser) throws IOException {
    SHSkuDetail.Link instance = new SHSkuDetail.Link();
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
  public void parseField(SHSkuDetail.Link instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys are compared exactly, so "linkUrl" in place of "link_url" is ignored. Scalars of any
    // kind are kept as text.
    if ("cover".equals(fieldName)) {
      instance.cover = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("link_url".equals(fieldName)) {
      instance.linkUrl = jsonParser.getValueAsString(null);
    }
  }

  /**
   * Because null fields are omitted, a Link whose fields are all null serializes as {}. That {}
   * parses back as an empty Link, not as null.
   */
  @Override
  public void serialize(SHSkuDetail.Link object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.cover != null) {
      jsonGenerator.writeStringField("cover", object.cover);
    }
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (object.linkUrl != null) {
      jsonGenerator.writeStringField("link_url", object.linkUrl);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
