/*
 * Converts PublishConfig to and from JSON. The top-level object holds up to three nested encoder
 * presets under the keys "3g", "4g" and "wifi". parse walks the object and sends each known key's
 * value to the single shared Config mapper. serialize writes only the presets that are non-null,
 * so a missing preset stays missing when round-tripped.
 */
package com.quaronia.main.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PublishConfig$$JsonObjectMapper extends JsonMapper<PublishConfig> {
  /**
   * One Config mapper is shared by all three network keys, because they all hold the same shape.
   */
  private static final JsonMapper<PublishConfig.Config> CONFIG__JSONOBJECTMAPPER = LoganSquare.mapperFor(PublishConfig.Config.class);

  @Override
  public PublishConfig parse(JsonParser jsonParser) throws IOException {
    PublishConfig instance = new PublishConfig();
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
      // Consumes any object left unread under an unknown key, so the loop resumes at the next
      // field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PublishConfig instance, String fieldName, JsonParser jsonParser) throws IOException {
    // If a known key holds something other than an object, such as JSON null, the Config mapper
    // returns null and the preset is left empty.
    if ("3g".equals(fieldName)) {
      instance.threeGConfig = CONFIG__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("4g".equals(fieldName)) {
      instance.fourGConfig = CONFIG__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("wifi".equals(fieldName)) {
      instance.wifiConfig = CONFIG__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(PublishConfig object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Each preset is written as a field name followed by a braced object, and null presets are
    // omitted.
    if (object.threeGConfig != null) {
      jsonGenerator.writeFieldName("3g");
      CONFIG__JSONOBJECTMAPPER.serialize(object.threeGConfig, jsonGenerator, true);
    }
    if (object.fourGConfig != null) {
      jsonGenerator.writeFieldName("4g");
      CONFIG__JSONOBJECTMAPPER.serialize(object.fourGConfig, jsonGenerator, true);
    }
    if (object.wifiConfig != null) {
      jsonGenerator.writeFieldName("wifi");
      CONFIG__JSONOBJECTMAPPER.serialize(object.wifiConfig, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
