/*
 * Reads and writes the old-express section, which holds a title and one nested express_info object
 * that the Info mapper parses and writes. parse uses the same key walk as the other mappers in
 * this package. serialize leaves out whichever of the two fields is null.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ModifyExpressInfo$ExpressOldInfo$$JsonObjectMapper extends JsonMapper<ModifyExpressInfo.ExpressOldInfo> {
  /**
   * Resolved once, when the class is initialised, and shared by all calls.
   */
  private static final JsonMapper<ModifyExpressInfo.ExpressOldInfo.Info> COM_NICE_MAIN_DATA_ENUMERABLE_MODIFYEXPRESSINFO_EXPRESSOLDINFO_INFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ModifyExpressInfo.ExpressOldInfo.Info.class);

  @Override
  public ModifyExpressInfo.ExpressOldInfo parse(JsonParser jsonParser) throws IOException {
    ModifyExpressInfo.ExpressOldInfo instance = new ModifyExpressInfo.ExpressOldInfo();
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
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ModifyExpressInfo.ExpressOldInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("express_info".equals(fieldName)) {
      // A value that is not an object, such as null, makes the Info mapper return null, which
      // leaves expressInfo null.
      instance.expressInfo = COM_NICE_MAIN_DATA_ENUMERABLE_MODIFYEXPRESSINFO_EXPRESSOLDINFO_INFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ModifyExpressInfo.ExpressOldInfo object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    if (object.expressInfo != null) {
      // The Info mapper is called with true, so it writes the braces of the nested object after
      // this key.
      generator.writeFieldName("express_info");
      COM_NICE_MAIN_DATA_ENUMERABLE_MODIFYEXPRESSINFO_EXPRESSOLDINFO_INFO__JSONOBJECTMAPPER.serialize(object.expressInfo, generator, true);
    }
    if (object.title != null) {
      generator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
