/*
 * Converts PicItem objects to and from JSON objects through the LoganSquare JsonMapper contract,
 * using Jackson's streaming parser and generator. parse walks the object token by token and hands
 * each field name to parseField, which fills the matching PicItem field. serialize writes the
 * fields back under the same JSON names. The two yes/no flags go through one shared YesNoConverter
 * instance, while each string field is copied as text and written only when non-null.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;

public final class PicItem$$JsonObjectMapper extends JsonMapper<PicItem> {
  /**
   * One converter instance serves both able_edit and require, in parseField and in serialize.
   */
  protected static final YesNoConverter COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER = new YesNoConverter();

  @Override
  public PicItem parse(JsonParser jsonParser) throws IOException {
    PicItem instance = new PicItem();
    // On a fresh parser no token is current yet, so it advances once to reach the opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any other leading token, such as an array or a scalar, is skipped along with its children
    // and yields null instead of a PicItem.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a field name, moves to its value and lets parseField read it. skipChildren
    // then passes over a nested object or array value, so the loop lands on the next field name;
    // unknown names are skipped the same way.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PicItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("able_edit".equals(fieldName)) {
      // ableEdit keeps its default of true only when able_edit is absent from the JSON.
      instance.ableEdit = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
    } else if ("dotted_pic".equals(fieldName)) {
      // getValueAsString(null) gives null for a JSON null, object or array, and numbers come back
      // as their text.
      instance.dottedPic = jsonParser.getValueAsString(null);
    } else if ("eg_pic".equals(fieldName)) {
      instance.egPic = jsonParser.getValueAsString(null);
    } else if ("key".equals(fieldName)) {
      instance.key = jsonParser.getValueAsString(null);
    } else if ("pic".equals(fieldName)) {
      instance.pic = jsonParser.getValueAsString(null);
    } else if ("require".equals(fieldName)) {
      instance.require = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
    } else if ("text".equals(fieldName)) {
      instance.text = jsonParser.getValueAsString(null);
    } else if ("tips".equals(fieldName)) {
      instance.tips = jsonParser.getValueAsString(null);
    } else if ("user_display_pic".equals(fieldName)) {
      instance.userDisplayPic = jsonParser.getValueAsString(null);
    } else if ("user_display_video".equals(fieldName)) {
      instance.userDisplayVideo = jsonParser.getValueAsString(null);
    } else if ("user_pic".equals(fieldName)) {
      instance.userPic = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(PicItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The two flags are always written, even when false, while each string field below is left out
    // when null, so a round trip turns absent strings back into nulls.
    COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.ableEdit, "able_edit", true, jsonGenerator);
    if (object.dottedPic != null) {
      jsonGenerator.writeStringField("dotted_pic", object.dottedPic);
    }
    if (object.egPic != null) {
      jsonGenerator.writeStringField("eg_pic", object.egPic);
    }
    if (object.key != null) {
      jsonGenerator.writeStringField("key", object.key);
    }
    if (object.pic != null) {
      jsonGenerator.writeStringField("pic", object.pic);
    }
    COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.require, "require", true, jsonGenerator);
    if (object.text != null) {
      jsonGenerator.writeStringField("text", object.text);
    }
    if (object.tips != null) {
      jsonGenerator.writeStringField("tips", object.tips);
    }
    if (object.userDisplayPic != null) {
      jsonGenerator.writeStringField("user_display_pic", object.userDisplayPic);
    }
    if (object.userDisplayVideo != null) {
      jsonGenerator.writeStringField("user_display_video", object.userDisplayVideo);
    }
    if (object.userPic != null) {
      jsonGenerator.writeStringField("user_pic", object.userPic);
    }
    // Passing writeStartAndEnd as false lets a caller write these fields into an object it has
    // already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
