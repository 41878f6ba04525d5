/*
 * Reads and writes Address as JSON with LoganSquare on top of Jackson's streaming parser and
 * generator. parse walks one object and hands each value to parseField. parseField fills "list"
 * and "ver" itself and passes every other key to the BaseRespData mapper, so inherited response
 * fields land on the same instance. Each province entry is read and written by the AddressProvince
 * mapper. serialize writes the two own fields when they are set, then lets the parent mapper add
 * its fields into the same open object.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;
import java.util.ArrayList;

public final class Address$$JsonObjectMapper extends JsonMapper<Address> {
  /**
   * Mapper for the superclass, used for every field Address inherits from BaseRespData.
   */
  private static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);
  private static final JsonMapper<AddressProvince> COM_NICE_MAIN_SHOP_ENUMERABLE_ADDRESSPROVINCE__JSONOBJECTMAPPER = LoganSquare.mapperFor(AddressProvince.class);

  @Override
  public Address parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    Address instance = new Address();
    // A parser that has not been advanced has no current token, so it is moved onto the first one
    // before the START_OBJECT check.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any other value (array, scalar or JSON null) is skipped whole and gives null instead of an
    // Address.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Steps from the field name onto its value, so parseField always sees the value token.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField left the parser on an object or array it did not consume, this jumps to its
      // end so the next token is the following field name; on scalars it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Address instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    if ("list".equals(fieldName)) {
      // A "list" that is not an array, JSON null included, sets provinces to null.
      if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
        ArrayList<AddressProvince> collection = new ArrayList<AddressProvince>();
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
          // The province mapper returns null for an element that is not an object, and that null
          // is still added.
          AddressProvince item = COM_NICE_MAIN_SHOP_ENUMERABLE_ADDRESSPROVINCE__JSONOBJECTMAPPER.parse(jsonParser);
          collection.add(item);
        }
        instance.setProvinces(collection);
      } else {
        instance.setProvinces(null);
      }

    } else if ("ver".equals(fieldName)) {
      instance.setVersion(jsonParser.getValueAsString(null));
    } else {
      // Unknown keys go to the parent mapper so BaseRespData fields are read.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(Address object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it has already opened, as this
    // method does for the parent mapper below.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    java.util.List<AddressProvince> lslist = object.getProvinces();
    if (lslist != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      for (AddressProvince lsElement : lslist) {
        // Null elements are left out, so the written array can be shorter than the list.
        if (lsElement != null) {
          COM_NICE_MAIN_SHOP_ENUMERABLE_ADDRESSPROVINCE__JSONOBJECTMAPPER.serialize(lsElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.getVersion() != null) {
      jsonGenerator.writeStringField("ver", object.getVersion());
    }


    // false because the enclosing object is already open here and is closed below.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
