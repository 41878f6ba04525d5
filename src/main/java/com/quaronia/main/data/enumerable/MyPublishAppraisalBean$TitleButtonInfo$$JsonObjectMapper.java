/*
 * Maps the TitleButtonInfo header entry, read from the parent's examine_index object, which holds
 * a link_url and a title string. parse walks the fields and passes each one to parseField, which
 * ignores any other key. serialize writes only the fields that are non-null.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class MyPublishAppraisalBean$TitleButtonInfo$$JsonObjectMapper extends JsonMapper<MyPublishAppraisalBean.TitleButtonInfo> {
  @Override
  public MyPublishAppraisalBean.TitleButtonInfo parse(JsonParser jsonParser) throws IOException {
    MyPublishAppraisalBean.TitleButtonInfo instance = new MyPublishAppraisalBean.TitleButtonInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or any other non-object value for examine_index is skipped and yields null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps over any nested value under an ignored key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(MyPublishAppraisalBean.TitleButtonInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("link_url".equals(fieldName)) {
      // A number or boolean value is stored as text, and null, an object or an array gives null.
      instance.linkUrl = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(MyPublishAppraisalBean.TitleButtonInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null field is left out rather than written as JSON null.
    String value = object.linkUrl;
    if (value != null) {
      jsonGenerator.writeStringField("link_url", value);
    }
    String value2 = object.title;
    if (value2 != null) {
      jsonGenerator.writeStringField("title", value2);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
