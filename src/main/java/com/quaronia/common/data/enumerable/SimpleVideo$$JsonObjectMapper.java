/*
 * Reads and writes SimpleVideo as JSON, driving Jackson's streaming API the LoganSquare way. parse
 * loops over the fields of one object and passes each to parseField, which sets cover,
 * disable_audio, ratio or url and ignores any other key. serialize writes the same keys back. Both
 * directions use one static YesNoConverter for the audio flag.
 */
package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;

public final class SimpleVideo$$JsonObjectMapper extends JsonMapper<SimpleVideo> {
  protected static final YesNoConverter disableAudioConverter = new YesNoConverter();

  @Override
  public SimpleVideo parse(JsonParser jsonParser) throws IOException {
    SimpleVideo instance = new SimpleVideo();
    // The parser is advanced only when no token has been read yet, so a nested call keeps its
    // position on the object start.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input returns null after skipping its contents.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Unread nested values of unknown keys are skipped here so the loop stays aligned on field
      // names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SimpleVideo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("cover".equals(fieldName)) {
      instance.cover = jsonParser.getValueAsString(null);
    } else if ("disable_audio".equals(fieldName)) {
      instance.disableAudio = disableAudioConverter.parse(jsonParser).booleanValue();
    } else if ("ratio".equals(fieldName)) {
      // The number is read as a double and narrowed to float, so 1.7777777777 is stored as about
      // 1.7777778.
      instance.ratio = (float) jsonParser.getValueAsDouble();
    } else if ("url".equals(fieldName)) {
      instance.url = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SimpleVideo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.cover != null) {
      jsonGenerator.writeStringField("cover", object.cover);
    }
    disableAudioConverter.serialize(object.disableAudio, "disable_audio", true, jsonGenerator);
    // ratio is written on every call, as 0.0 if it was never set; null strings are omitted.
    jsonGenerator.writeNumberField("ratio", object.ratio);
    if (object.url != null) {
      jsonGenerator.writeStringField("url", object.url);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
