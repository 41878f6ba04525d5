/*
 * Converts JSON to and from TemplatePackageLibraryPojo through LoganSquare mappers. The "data"
 * object goes through the Entity mapper, and every other field goes to the BaseResponsePojo
 * mapper, which fills the inherited response fields. parse reads the object's fields one at a time
 * and hands each to parseField. serialize writes "data" first and then lets the parent mapper add
 * its own fields to the same object.
 */
package com.quaronia.main.photoeditor.data.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonpojo.BaseResponsePojo;
import com.quaronia.main.photoeditor.data.model.TemplatePackageLibraryPojo.Entity;

import java.io.IOException;

public final class TemplatePackageLibraryPojo$$JsonObjectMapper extends JsonMapper<TemplatePackageLibraryPojo> {
  /**
   * Both mappers are looked up once, when the class loads, and shared by every call.
   */
  private static final JsonMapper<BaseResponsePojo> parentObjectMapper = LoganSquare.mapperFor(BaseResponsePojo.class);
  private static final JsonMapper<Entity> entityMapper = LoganSquare.mapperFor(Entity.class);

  @Override
  public final TemplatePackageLibraryPojo parse(JsonParser jsonParser) throws IOException {
    TemplatePackageLibraryPojo object = new TemplatePackageLibraryPojo();
    // A parser that has not been advanced yet has no current token, so it moves one step to reach
    // the opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, such as an array or a JSON null, is skipped whole and gives
    // null, not an empty pojo.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      // If parseField left a nested object or array unread, this skips past it so the next loop
      // step lands on a field name; for a scalar value it does nothing.
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public final void parseField(TemplatePackageLibraryPojo object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      object.entity = entityMapper.parse(jsonParser);
    } else {
      parentObjectMapper.parseField(object, fieldName, jsonParser);
    }
  }

  @Override
  public final void serialize(TemplatePackageLibraryPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.entity != null) {
      jsonGenerator.writeFieldName("data");
      entityMapper.serialize(object.entity, jsonGenerator, true);
    }
    // The parent writes with writeStartAndEnd false, so its fields go into this object instead of
    // a nested one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
