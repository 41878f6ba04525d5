package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.main.shop.enumerable.AddressItemData;

import java.io.IOException;

/**
 * JSON mapper for AddressInfo. The address body is parsed by the AddressItemData mapper.
 */
public final class ModifyAddressInfo$AddressInfo$$JsonObjectMapper extends JsonMapper<ModifyAddressInfo.AddressInfo> {
  private static final JsonMapper<AddressItemData> COM_NICE_MAIN_SHOP_ENUMERABLE_ADDRESSITEMDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(AddressItemData.class);

  @Override
  public ModifyAddressInfo.AddressInfo parse(JsonParser jsonParser) throws IOException {
    ModifyAddressInfo.AddressInfo instance = new ModifyAddressInfo.AddressInfo();
    if (jsonParser.Q() == null) {
      jsonParser.T0();
    }
    if (jsonParser.Q() != JsonToken.START_OBJECT) {
      jsonParser.p1();
      return null;
    }
    while (jsonParser.T0() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.P();
      jsonParser.T0();
      parseField(instance, fieldName, jsonParser);
      jsonParser.p1();
    }
    return instance;
  }

  @Override
  public void parseField(ModifyAddressInfo.AddressInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("address_info".equals(fieldName)) {
      instance.address = COM_NICE_MAIN_SHOP_ENUMERABLE_ADDRESSITEMDATA__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.C0(null);
    }
  }

  @Override
  public void serialize(ModifyAddressInfo.AddressInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.j1();
    }
    if (object.address != null) {
      jsonGenerator.x0("address_info");
      COM_NICE_MAIN_SHOP_ENUMERABLE_ADDRESSITEMDATA__JSONOBJECTMAPPER.serialize(object.address, jsonGenerator, true);
    }
    if (object.title != null) {
      jsonGenerator.q1("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.u0();
    }
  }
}
