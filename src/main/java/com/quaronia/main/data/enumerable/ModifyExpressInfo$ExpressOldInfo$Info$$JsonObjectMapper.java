/*
 * Reads and writes the innermost old-express record of three string fields: express_no, id and
 * company_name, the last stored in the field called title. It nests no other mapper, so each value
 * is read with getValueAsString and written only when it is non-null.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ModifyExpressInfo$ExpressOldInfo$Info$$JsonObjectMapper extends JsonMapper<ModifyExpressInfo.ExpressOldInfo.Info> {
  @Override
  public ModifyExpressInfo.ExpressOldInfo.Info parse(JsonParser jsonParser) throws IOException {
    ModifyExpressInfo.ExpressOldInfo.Info instance = new ModifyExpressInfo.ExpressOldInfo.Info();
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
      // If any key carries an object or array, getValueAsString gives null for it, and
      // skipChildren then steps over the whole structure.
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ModifyExpressInfo.ExpressOldInfo.Info instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("express_no".equals(fieldName)) {
      instance.expressNo = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsString(null);
    } else if ("company_name".equals(fieldName)) {
      // company_name fills title, the same mapping the ExpressItem mapper uses.
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ModifyExpressInfo.ExpressOldInfo.Info object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    if (object.expressNo != null) {
      generator.writeStringField("express_no", object.expressNo);
    }
    if (object.id != null) {
      generator.writeStringField("id", object.id);
    }
    if (object.title != null) {
      generator.writeStringField("company_name", object.title);
    }
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
