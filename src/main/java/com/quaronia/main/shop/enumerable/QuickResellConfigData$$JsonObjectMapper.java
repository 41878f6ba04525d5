/*
 * Converts QuickResellConfigData to and from a flat JSON object of twelve string keys for
 * LoganSquare. parse confirms it is at an object, then for each key moves to the value and lets
 * parseField assign the matching field. serialize writes the fields back in the class's
 * declaration order and leaves out each null one.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

public final class QuickResellConfigData$$JsonObjectMapper extends JsonMapper<QuickResellConfigData> {

  @Override
  public QuickResellConfigData parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    QuickResellConfigData instance = new QuickResellConfigData();
    // On a parser that has read nothing yet, step once so the current token is the opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Non-object input such as [] or a bare string is skipped and yields null rather than an
      // empty config.
      return null;
    }
    // Stops at this object's closing brace; a key that appears twice is assigned twice, so the
    // later value stays.
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips a nested object or array value, for example "title": {"a": 1}, which gives title
      // null and lets parsing resume at the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(QuickResellConfigData instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    // Keys match exactly and case-sensitively; an unmatched key assigns nothing.
    if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("image_url".equals(fieldName)) {
      instance.imageUrl = jsonParser.getValueAsString(null);
    } else if ("desc".equals(fieldName)) {
      instance.desc = jsonParser.getValueAsString(null);
    } else if ("button_text".equals(fieldName)) {
      instance.buttonText = jsonParser.getValueAsString(null);
    } else if ("button_text_color".equals(fieldName)) {
      // Colour values are taken as raw text; no format is checked here.
      instance.buttonTextColor = jsonParser.getValueAsString(null);
    } else if ("button_background_color".equals(fieldName)) {
      instance.buttonBackgroundColor = jsonParser.getValueAsString(null);
    } else if ("jump_uri".equals(fieldName)) {
      instance.jumpUri = jsonParser.getValueAsString(null);
    } else if ("left_text".equals(fieldName)) {
      instance.leftText = jsonParser.getValueAsString(null);
    } else if ("right_text".equals(fieldName)) {
      instance.rightText = jsonParser.getValueAsString(null);
    } else if ("text_color".equals(fieldName)) {
      instance.textColor = jsonParser.getValueAsString(null);
    } else if ("background_color".equals(fieldName)) {
      instance.backgroundColor = jsonParser.getValueAsString(null);
    } else if ("link".equals(fieldName)) {
      instance.link = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(QuickResellConfigData object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
    // false lets a caller that has already opened an object write these fields into it.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null field writes no key, so parsing the output leaves that field null again.
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (object.imageUrl != null) {
      jsonGenerator.writeStringField("image_url", object.imageUrl);
    }
    if (object.desc != null) {
      jsonGenerator.writeStringField("desc", object.desc);
    }
    if (object.buttonText != null) {
      jsonGenerator.writeStringField("button_text", object.buttonText);
    }
    if (object.buttonTextColor != null) {
      jsonGenerator.writeStringField("button_text_color", object.buttonTextColor);
    }
    if (object.buttonBackgroundColor != null) {
      jsonGenerator.writeStringField("button_background_color", object.buttonBackgroundColor);
    }
    if (object.jumpUri != null) {
      jsonGenerator.writeStringField("jump_uri", object.jumpUri);
    }
    if (object.leftText != null) {
      jsonGenerator.writeStringField("left_text", object.leftText);
    }
    if (object.rightText != null) {
      jsonGenerator.writeStringField("right_text", object.rightText);
    }
    if (object.textColor != null) {
      jsonGenerator.writeStringField("text_color", object.textColor);
    }
    if (object.backgroundColor != null) {
      jsonGenerator.writeStringField("background_color", object.backgroundColor);
    }
    if (object.link != null) {
      jsonGenerator.writeStringField("link", object.link);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
