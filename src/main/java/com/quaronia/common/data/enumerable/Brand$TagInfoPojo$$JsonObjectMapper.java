/*
 * Reads and writes Brand.TagInfoPojo, which holds only an id, a name and a type. It uses the same
 * streaming pattern as the Pojo mapper. parse requires an object, passes each key to parseField
 * and skips nested values that were not consumed. serialize always writes id, writes name only
 * when it is non-null, and writes type through its own TypeConverter.
 */
package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Brand$TagInfoPojo$$JsonObjectMapper extends JsonMapper<Brand.TagInfoPojo> {
  /**
   * Maps type strings through Brand.Type.getInstance when reading and through each constant's raw
   * string when writing.
   */
  protected static final Brand.TypeConverter typeConverter = new Brand.TypeConverter();

  @Override public Brand.TagInfoPojo parse(JsonParser jsonParser) throws IOException {
    Brand.TagInfoPojo instance = new Brand.TagInfoPojo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Non-object input gives null, so a Pojo whose tag_info is JSON null keeps tagInfo as null.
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

  @Override public void parseField(Brand.TagInfoPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Unknown keys are ignored, and missing keys leave Java defaults: id 0, name null and type
    // null, since TagInfoPojo has no field initializers.
    if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsLong();
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      instance.type = typeConverter.parse(jsonParser);
    }
  }

  @Override public void serialize(Brand.TagInfoPojo object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }

    generator.writeNumberField("id", object.id);
    if (object.name != null) {
      generator.writeStringField("name", object.name);
    }

    // type can still be null here when the tag_info JSON had no type key.
    typeConverter.serialize(object.type, "type", true, generator);
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
