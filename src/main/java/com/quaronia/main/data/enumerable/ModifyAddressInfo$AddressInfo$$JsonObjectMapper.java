/*
 * Reads and writes the AddressInfo JSON object, which is a title plus a nested "address_info"
 * object handled by the AddressItemData mapper. parse returns null unless the value is an object.
 * serialize leaves out either member when it is null.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.main.shop.enumerable.AddressItemData;

import java.io.IOException;

public final class ModifyAddressInfo$AddressInfo$$JsonObjectMapper extends JsonMapper<ModifyAddressInfo.AddressInfo> {
  private static final JsonMapper<AddressItemData> COM_NICE_MAIN_SHOP_ENUMERABLE_ADDRESSITEMDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(AddressItemData.class);

  @Override
  public ModifyAddressInfo.AddressInfo parse(JsonParser jsonParser) throws IOException {
    ModifyAddressInfo.AddressInfo instance = new ModifyAddressInfo.AddressInfo();
    // Moves a new parser onto its first token. A parser passed in from an outer mapper is already
    // on the value.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // After each field, skipChildren consumes the value of any unknown key that is an object or
    // array. This keeps the loop lined up on the next field name.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ModifyAddressInfo.AddressInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("address_info".equals(fieldName)) {
      instance.address = COM_NICE_MAIN_SHOP_ENUMERABLE_ADDRESSITEMDATA__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ModifyAddressInfo.AddressInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Only the field name has been written at this point, so the nested mapper is told to write
    // its own braces.
    if (object.address != null) {
      jsonGenerator.writeFieldName("address_info");
      COM_NICE_MAIN_SHOP_ENUMERABLE_ADDRESSITEMDATA__JSONOBJECTMAPPER.serialize(object.address, jsonGenerator, true);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
