/*
 * Reads and writes one related-info text item, which holds the text and an optional display
 * marker. parse walks one JSON object and gives each key to parseField. serialize writes both
 * strings, leaving out the null ones.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.main.data.enumerable.Notice.NoticeRelateInfoPojo.RelateInfoPojo;

import java.io.IOException;

/** Converts between {@link RelateInfoPojo} and it's JSON representation using Jackson. */
public final class Notice$NoticeRelateInfoPojo$RelateInfoPojo$$JsonObjectMapper extends JsonMapper<RelateInfoPojo> {

  @Override
  public RelateInfoPojo parse(JsonParser jsonParser) throws IOException {
    RelateInfoPojo instance = new RelateInfoPojo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object element, JSON null included, gives null, which the calling list parser adds to
    // the list as it is.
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
  public void parseField(RelateInfoPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Both keys take the text of any scalar value; an object, an array or JSON null leaves the
    // field null. Notice.valueOf treats an empty display as plain content.
    if ("display".equals(fieldName)) {
      instance.display = jsonParser.getValueAsString(null);
    } else if ("text".equals(fieldName)) {
      instance.text = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(RelateInfoPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null strings are left out, so an item with neither string is written as an empty object.
    String display = object.display;
    if (display != null) {
      jsonGenerator.writeStringField("display", display);
    }
    String text = object.text;
    if (text != null) {
      jsonGenerator.writeStringField("text", text);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
