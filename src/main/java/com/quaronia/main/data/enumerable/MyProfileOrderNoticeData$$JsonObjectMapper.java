/*
 * Maps the top-level MyProfileOrderNoticeData JSON object, whose purchase and sale keys each hold
 * a NoticeData object. parse steps through the fields, and parseField sends both keys through one
 * shared NoticeData mapper while ignoring any other key. serialize writes each side only when it
 * is non-null.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class MyProfileOrderNoticeData$$JsonObjectMapper extends JsonMapper<MyProfileOrderNoticeData> {
  /**
   * One mapper serves both purchase and sale because both hold the same type.
   */
  private static final JsonMapper<MyProfileOrderNoticeData.NoticeData> NOTICE_DATA_MAPPER = LoganSquare.mapperFor(MyProfileOrderNoticeData.NoticeData.class);

  @Override
  public MyProfileOrderNoticeData parse(JsonParser jsonParser) throws IOException {
    MyProfileOrderNoticeData instance = new MyProfileOrderNoticeData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // Non-object input yields null, so a JSON null under purchase or sale leaves that field
      // null.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the value of an unrecognised key when it is an object or array, keeping the loop on
      // field-name tokens.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(MyProfileOrderNoticeData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("purchase".equals(fieldName)) {
      instance.purchaseOrderData = NOTICE_DATA_MAPPER.parse(jsonParser);
    } else if ("sale".equals(fieldName)) {
      instance.saleOrderData = NOTICE_DATA_MAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(MyProfileOrderNoticeData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.purchaseOrderData != null) {
      jsonGenerator.writeFieldName("purchase");
      // Passing true makes the NoticeData mapper write its own braces after the field name.
      NOTICE_DATA_MAPPER.serialize(object.purchaseOrderData, jsonGenerator, true);
    }
    if (object.saleOrderData != null) {
      jsonGenerator.writeFieldName("sale");
      NOTICE_DATA_MAPPER.serialize(object.saleOrderData, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
