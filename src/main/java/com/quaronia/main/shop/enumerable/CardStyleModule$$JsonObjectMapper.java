/*
 * Maps CardStyleModule to and from a flat JSON object of styling strings plus one nested
 * right_icon object. parse checks for an opening object and sends each field through parseField.
 * parseField matches ten known names and lets all others fall through with no effect. serialize
 * writes every non-null field and hands right_icon to the RightIcon mapper, so a field that was
 * absent or parsed as null is left out of the output.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CardStyleModule$$JsonObjectMapper extends JsonMapper<CardStyleModule> {
  /**
   * Fetched once from LoganSquare and shared by all calls. It reads and writes the nested
   * right_icon object.
   */
  private static final JsonMapper<CardStyleModule.RightIcon> rightIconMapper = LoganSquare.mapperFor(CardStyleModule.RightIcon.class);

  @Override
  public CardStyleModule parse(JsonParser parser) throws IOException {
    CardStyleModule instance = new CardStyleModule();
    if (parser.getCurrentToken() == null) {
      parser.nextToken();
    }
    // A JSON null or any other non-object yields null.
    if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
      parser.skipChildren();
      return null;
    }
    while (parser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = parser.getCurrentName();
      parser.nextToken();
      parseField(instance, fieldName, parser);
      // parseField ignores unknown names. This skipChildren is what steps over an unknown nested
      // object or array, keeping the loop aligned on field names.
      parser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CardStyleModule instance, String fieldName, JsonParser parser) throws IOException {
    if ("bg".equals(fieldName)) {
      // getValueAsString(null) returns null for a JSON null and for an object or array. Numbers
      // and booleans come back as their text, so 12 becomes "12". The string fields below follow
      // the same rule.
      instance.bg = parser.getValueAsString(null);
    } else if ("bg_frame".equals(fieldName)) {
      instance.bgFrame = parser.getValueAsString(null);
    } else if ("left_line_one".equals(fieldName)) {
      instance.leftLineOne = parser.getValueAsString(null);
    } else if ("left_line_thr".equals(fieldName)) {
      instance.leftLineThr = parser.getValueAsString(null);
    } else if ("left_line_top".equals(fieldName)) {
      instance.leftLineTop = parser.getValueAsString(null);
    } else if ("left_line_two".equals(fieldName)) {
      instance.leftLineTwo = parser.getValueAsString(null);
    } else if ("right_icon".equals(fieldName)) {
      // The nested mapper returns null when right_icon is JSON null, which leaves the icon null.
      instance.rightIcon = rightIconMapper.parse(parser);
    } else if ("right_superscript".equals(fieldName)) {
      instance.rightSuperscript = parser.getValueAsString(null);
    } else if ("underscript".equals(fieldName)) {
      instance.underscript = parser.getValueAsString(null);
    } else if ("upper_bg".equals(fieldName)) {
      instance.upperBg = parser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(CardStyleModule object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }

    // Fields are written in alphabetical order of their JSON names, not in the order the class
    // declares them.
    String bg = object.bg;
    if (bg != null) {
      generator.writeStringField("bg", bg);
    }

    String bgFrame = object.bgFrame;
    if (bgFrame != null) {
      generator.writeStringField("bg_frame", bgFrame);
    }

    String leftLineOne = object.leftLineOne;
    if (leftLineOne != null) {
      generator.writeStringField("left_line_one", leftLineOne);
    }

    String leftLineThr = object.leftLineThr;
    if (leftLineThr != null) {
      generator.writeStringField("left_line_thr", leftLineThr);
    }

    String leftLineTop = object.leftLineTop;
    if (leftLineTop != null) {
      generator.writeStringField("left_line_top", leftLineTop);
    }

    String leftLineTwo = object.leftLineTwo;
    if (leftLineTwo != null) {
      generator.writeStringField("left_line_two", leftLineTwo);
    }

    // The field name is written here. The nested mapper, given true, opens and closes the icon
    // object itself.
    if (object.rightIcon != null) {
      generator.writeFieldName("right_icon");
      rightIconMapper.serialize(object.rightIcon, generator, true);
    }

    String rightSuperscript = object.rightSuperscript;
    if (rightSuperscript != null) {
      generator.writeStringField("right_superscript", rightSuperscript);
    }

    String underscript = object.underscript;
    if (underscript != null) {
      generator.writeStringField("underscript", underscript);
    }

    String upperBg = object.upperBg;
    if (upperBg != null) {
      generator.writeStringField("upper_bg", upperBg);
    }
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
