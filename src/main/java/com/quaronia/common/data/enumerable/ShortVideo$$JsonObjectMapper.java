/*
 * Reads and writes ShortVideo as JSON with Jackson's streaming parser and generator, following
 * LoganSquare's JsonMapper contract. parse walks one JSON object token by token and passes each
 * field to parseField, which fills the matching member. serialize writes the members back under
 * the same JSON names. The disable_audio flag goes through one shared YesNoConverter in both
 * directions, so its JSON form is whatever that converter reads and writes.
 */
package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;

public final class ShortVideo$$JsonObjectMapper extends JsonMapper<ShortVideo> {
  protected static final YesNoConverter disableAudioConverter = new YesNoConverter();

  @Override
  public ShortVideo parse(JsonParser jsonParser) throws IOException {
    ShortVideo instance = new ShortVideo();
    // A new parser has no current token yet, so it is moved forward once; a parser already on an
    // object, as in a nested call, is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as an array or scalar, yields null; skipChildren
    // consumes an array so the caller stays in step.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After parseField returns, skipChildren drops any nested object or array it left unread,
      // such as an unknown key's value, so the next nextToken lands on a field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ShortVideo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("cover".equals(fieldName)) {
      instance.cover = jsonParser.getValueAsString(null);
    } else if ("disable_audio".equals(fieldName)) {
      // The converter reads the current token, and its Boolean result is unboxed into the
      // primitive field.
      instance.disableAudio = disableAudioConverter.parse(jsonParser).booleanValue();
    } else if ("upload_cover".equals(fieldName)) {
      instance.uploadCover = jsonParser.getValueAsString(null);
    } else if ("url".equals(fieldName)) {
      instance.url = jsonParser.getValueAsString(null);
    } else if ("vid".equals(fieldName)) {
      instance.vid = jsonParser.getValueAsLong();
    } else if ("watch_num_desc".equals(fieldName)) {
      instance.watchNumDesc = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ShortVideo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.cover != null) {
      jsonGenerator.writeStringField("cover", object.cover);
    }
    // disable_audio is written on every call, with the field name passed to the converter.
    disableAudioConverter.serialize(object.disableAudio, "disable_audio", true, jsonGenerator);
    if (object.uploadCover != null) {
      jsonGenerator.writeStringField("upload_cover", object.uploadCover);
    }
    if (object.url != null) {
      jsonGenerator.writeStringField("url", object.url);
    }
    // vid is a primitive, so it is written even when 0, while null strings are left out.
    jsonGenerator.writeNumberField("vid", object.vid);
    if (object.watchNumDesc != null) {
      jsonGenerator.writeStringField("watch_num_desc", object.watchNumDesc);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
