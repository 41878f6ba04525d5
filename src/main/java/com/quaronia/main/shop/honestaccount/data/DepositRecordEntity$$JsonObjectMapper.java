/*
 * Converts DepositRecordEntity to and from JSON with Jackson's streaming parser and generator.
 * Only deposit_details is handled here, with each element going through the DepositRecord mapper.
 * Every other field is passed to the BaseNextKeyListPojo mapper, so parent fields are read and
 * written inside the same JSON object.
 */
package com.quaronia.main.shop.honestaccount.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class DepositRecordEntity$$JsonObjectMapper extends JsonMapper<DepositRecordEntity> {
  private static final JsonMapper<BaseNextKeyListPojo> parentObjectMapper = LoganSquare.mapperFor(BaseNextKeyListPojo.class);
  private static final JsonMapper<DepositRecord> COM_NICE_MAIN_SHOP_HONESTACCOUNT_DATA_DEPOSITRECORD__JSONOBJECTMAPPER = LoganSquare.mapperFor(DepositRecord.class);

  @Override
  public DepositRecordEntity parse(JsonParser jsonParser) throws IOException {
    DepositRecordEntity object = new DepositRecordEntity();
    // A fresh parser has no current token yet, so it is advanced once to reach the opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // After each field is handled, skipChildren skips any nested value the handler did not
    // consume, so unknown objects or arrays do not derail the loop.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(DepositRecordEntity object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("deposit_details".equals(fieldName)) {
      // Any value other than an array, including JSON null, leaves deposits null rather than an
      // empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<DepositRecord> collection1 = new ArrayList<DepositRecord>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          DepositRecord mapped1 = COM_NICE_MAIN_SHOP_HONESTACCOUNT_DATA_DEPOSITRECORD__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(mapped1);
        }
        object.deposits = collection1;
      } else {
        object.deposits = null;
      }
    } else {
      parentObjectMapper.parseField(object, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(DepositRecordEntity object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<DepositRecord> lslist1 = object.deposits;
    // A null list omits the key entirely. Null elements are skipped, so the output array can be
    // shorter than the list.
    if (lslist1 != null) {
      jsonGenerator.writeFieldName("deposit_details");
      jsonGenerator.writeStartArray();
      for (DepositRecord lslistitem1 : lslist1) {
        if (lslistitem1 != null) {
          COM_NICE_MAIN_SHOP_HONESTACCOUNT_DATA_DEPOSITRECORD__JSONOBJECTMAPPER.serialize(lslistitem1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Called with false so the parent's fields are written into this object without their own
    // braces.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
