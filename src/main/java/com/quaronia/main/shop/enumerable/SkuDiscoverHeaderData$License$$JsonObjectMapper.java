/*
 * Converts between a JSON object and a SkuDiscoverHeaderData.License holding two strings, desc and
 * url_link. parse loops over the keys and parseField copies the matching values; any other key is
 * skipped whole.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SkuDiscoverHeaderData$License$$JsonObjectMapper extends JsonMapper<SkuDiscoverHeaderData.License> {

  @Override
  public SkuDiscoverHeaderData.License parse(JsonParser jp) throws IOException {
    SkuDiscoverHeaderData.License instance = new SkuDiscoverHeaderData.License();
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(instance, fieldName, jp);
      jp.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SkuDiscoverHeaderData.License instance, String fieldName, JsonParser jp) throws IOException {
    if ("desc".equals(fieldName)) {
      // getValueAsString(null) gives the text of a string, number or boolean, and null for a JSON
      // null or a nested structure, so {"desc": 5} stores "5".
      instance.desc = jp.getValueAsString(null);
    } else if ("url_link".equals(fieldName)) {
      instance.urlLink = jp.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SkuDiscoverHeaderData.License object, JsonGenerator jg, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false only the fields are written, which lets a caller add them to an
    // object it has already opened.
    if (writeStartAndEnd) {
      jg.writeStartObject();
    }

    if (object.desc != null) {
      jg.writeStringField("desc", object.desc);
    }

    if (object.urlLink != null) {
      jg.writeStringField("url_link", object.urlLink);
    }
    if (writeStartAndEnd) {
      jg.writeEndObject();
    }
  }
}
