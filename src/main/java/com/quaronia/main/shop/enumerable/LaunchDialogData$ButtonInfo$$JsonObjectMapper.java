/*
 * Reads and writes the button styling of a launch dialog item (title, background colour and font
 * colour strings) as a flat JSON object. parse steps through the fields and parseField keeps the
 * three known string names, dropping all others. serialize writes only the non-null values, so a
 * null field is left out of the output rather than written as JSON null.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class LaunchDialogData$ButtonInfo$$JsonObjectMapper extends JsonMapper<LaunchDialogData.ButtonInfo> {

  @Override
  public LaunchDialogData.ButtonInfo parse(JsonParser jsonParser) throws IOException {
    LaunchDialogData.ButtonInfo instance = new LaunchDialogData.ButtonInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or non-object value gives null, which the item mapper stores as a null button.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any object or array value that parseField did not read, so the loop stays aligned on
      // field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LaunchDialogData.ButtonInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Any name other than these three falls through with no effect, and the skipChildren call in
    // parse steps past its value.
    if ("bg_color".equals(fieldName)) {
      instance.backgroundColor = jsonParser.getValueAsString(null);
    } else if ("ft_color".equals(fieldName)) {
      instance.fontColor = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(LaunchDialogData.ButtonInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // The item mapper passes true when writing "button", so these fields get their own braces
    // inside the item object.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.backgroundColor != null) {
      jsonGenerator.writeStringField("bg_color", object.backgroundColor);
    }
    if (object.fontColor != null) {
      jsonGenerator.writeStringField("ft_color", object.fontColor);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
