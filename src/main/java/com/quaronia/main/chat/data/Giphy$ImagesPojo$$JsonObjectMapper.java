/*
 * Reads and writes the map of image renditions, keyed by names such as fixed_width and original.
 * parse walks the object's keys, and parseField sends each of the eleven known keys to the shared
 * ImageItemPojo mapper and stores the result in the matching field. serialize writes each non-null
 * rendition back as a nested object under its key. The output order follows the order of the
 * checks in serialize, not the field order in ImagesPojo.
 */
package com.quaronia.main.chat.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Giphy$ImagesPojo$$JsonObjectMapper extends JsonMapper<Giphy.ImagesPojo> {
  /**
   * One rendition mapper, obtained when the class loads and used for every nested parse and
   * serialize call below.
   */
  private static final JsonMapper<Giphy.ImageItemPojo> imageItemPojoMapper = LoganSquare.mapperFor(Giphy.ImageItemPojo.class);

  @Override
  public Giphy.ImagesPojo parse(JsonParser jsonParser) throws IOException {
    Giphy.ImagesPojo instance = new Giphy.ImagesPojo();
    // Moves a parser that has not been advanced yet onto its first token, so a top-level call also
    // works.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input, such as a JSON null, is skipped and returns null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the key onto its value, which is where parseField and the nested mapper expect
      // the parser to be.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // The nested mapper already ends on its object's closing brace. This call therefore only
      // matters for unknown keys whose value is an object or array.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Giphy.ImagesPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Each key is checked in turn and at most one matches. A rendition that is null in the JSON is
    // stored as null, and an unknown key leaves every field unchanged.
    if ("downsized".equals(fieldName)) {
      instance.downsized = imageItemPojoMapper.parse(jsonParser);
    } else if ("downsized_large".equals(fieldName)) {
      instance.downsizedLarge = imageItemPojoMapper.parse(jsonParser);
    } else if ("fixed_height".equals(fieldName)) {
      instance.fixedHeight = imageItemPojoMapper.parse(jsonParser);
    } else if ("fixed_height_downsampled".equals(fieldName)) {
      instance.fixedHeightDownsampled = imageItemPojoMapper.parse(jsonParser);
    } else if ("fixed_height_small".equals(fieldName)) {
      instance.fixedHeightSmall = imageItemPojoMapper.parse(jsonParser);
    } else if ("fixed_height_still".equals(fieldName)) {
      instance.fixedHeightStill = imageItemPojoMapper.parse(jsonParser);
    } else if ("fixed_width".equals(fieldName)) {
      instance.fixedWidth = imageItemPojoMapper.parse(jsonParser);
    } else if ("fixed_width_downsampled".equals(fieldName)) {
      instance.fixedWidthDownsampled = imageItemPojoMapper.parse(jsonParser);
    } else if ("fixed_width_small".equals(fieldName)) {
      instance.fixedWidthSmall = imageItemPojoMapper.parse(jsonParser);
    } else if ("fixed_width_still".equals(fieldName)) {
      instance.fixedWidthStill = imageItemPojoMapper.parse(jsonParser);
    } else if ("original".equals(fieldName)) {
      instance.original = imageItemPojoMapper.parse(jsonParser);
    }
  }

  @Override
  public void serialize(Giphy.ImagesPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When writeStartAndEnd is false, the caller has already opened the object and this call only
    // adds fields to it.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Each rendition is written as a field name followed by a full object. The call passes true so
    // the nested mapper adds its own braces. Null renditions are left out entirely.
    if (object.downsized != null) {
      jsonGenerator.writeFieldName("downsized");
      imageItemPojoMapper.serialize(object.downsized, jsonGenerator, true);
    }
    if (object.downsizedLarge != null) {
      jsonGenerator.writeFieldName("downsized_large");
      imageItemPojoMapper.serialize(object.downsizedLarge, jsonGenerator, true);
    }
    if (object.fixedHeight != null) {
      jsonGenerator.writeFieldName("fixed_height");
      imageItemPojoMapper.serialize(object.fixedHeight, jsonGenerator, true);
    }
    if (object.fixedHeightDownsampled != null) {
      jsonGenerator.writeFieldName("fixed_height_downsampled");
      imageItemPojoMapper.serialize(object.fixedHeightDownsampled, jsonGenerator, true);
    }
    if (object.fixedHeightSmall != null) {
      jsonGenerator.writeFieldName("fixed_height_small");
      imageItemPojoMapper.serialize(object.fixedHeightSmall, jsonGenerator, true);
    }
    if (object.fixedHeightStill != null) {
      jsonGenerator.writeFieldName("fixed_height_still");
      imageItemPojoMapper.serialize(object.fixedHeightStill, jsonGenerator, true);
    }
    if (object.fixedWidth != null) {
      jsonGenerator.writeFieldName("fixed_width");
      imageItemPojoMapper.serialize(object.fixedWidth, jsonGenerator, true);
    }
    if (object.fixedWidthDownsampled != null) {
      jsonGenerator.writeFieldName("fixed_width_downsampled");
      imageItemPojoMapper.serialize(object.fixedWidthDownsampled, jsonGenerator, true);
    }
    if (object.fixedWidthSmall != null) {
      jsonGenerator.writeFieldName("fixed_width_small");
      imageItemPojoMapper.serialize(object.fixedWidthSmall, jsonGenerator, true);
    }
    if (object.fixedWidthStill != null) {
      jsonGenerator.writeFieldName("fixed_width_still");
      imageItemPojoMapper.serialize(object.fixedWidthStill, jsonGenerator, true);
    }
    if (object.original != null) {
      jsonGenerator.writeFieldName("original");
      imageItemPojoMapper.serialize(object.original, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
