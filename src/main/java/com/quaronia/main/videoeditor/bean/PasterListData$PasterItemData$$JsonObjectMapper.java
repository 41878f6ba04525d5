/*
 * Maps PasterItemData to and from JSON. It handles an integer "id", a nested "pasters" object
 * parsed by the Pasters mapper, and "type" converted by PasterPackageTypeConverter. parse follows
 * the same field loop as the other mappers, and names outside these three are skipped.
 */
package com.quaronia.main.videoeditor.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PasterListData$PasterItemData$$JsonObjectMapper extends JsonMapper<PasterListData.PasterItemData> {
  protected static final PasterPackageTypeConverter TYPE_CONVERTER = new PasterPackageTypeConverter();

  private static final JsonMapper<PasterListData.Pasters> com_quaronia_main_videoeditor_bean_PasterListData_Pasters__JSONOBJECTMAPPER = LoganSquare.mapperFor(PasterListData.Pasters.class);

  @Override
  public PasterListData.PasterItemData parse(JsonParser jsonParser) throws IOException {
    PasterListData.PasterItemData instance = new PasterListData.PasterItemData();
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
  public void parseField(PasterListData.PasterItemData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("id".equals(fieldName)) {
      // getValueAsInt returns 0 when the value cannot be read as a number, such as null or
      // non-numeric text; numeric text like "12" gives 12.
      instance.id = jsonParser.getValueAsInt();
    } else if ("pasters".equals(fieldName)) {
      // A missing key leaves pasters null, and a non-object value makes the nested parse return
      // null.
      instance.pasters = com_quaronia_main_videoeditor_bean_PasterListData_Pasters__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("type".equals(fieldName)) {
      // The NORMAL default set in the class survives only when "type" is absent; when the key is
      // present, the converter decides the value, including for null.
      instance.type = TYPE_CONVERTER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(PasterListData.PasterItemData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // id is an int, so it is always written; input with no "id" comes back out with "id":0.
    jsonGenerator.writeNumberField("id", object.id);
    if (object.pasters != null) {
      jsonGenerator.writeFieldName("pasters");
      com_quaronia_main_videoeditor_bean_PasterListData_Pasters__JSONOBJECTMAPPER.serialize(object.pasters, jsonGenerator, true);
    }
    // type goes to the converter even when null, the same way showType does in the PasterItem
    // mapper.
    TYPE_CONVERTER.serialize(object.type, "type", true, jsonGenerator);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
