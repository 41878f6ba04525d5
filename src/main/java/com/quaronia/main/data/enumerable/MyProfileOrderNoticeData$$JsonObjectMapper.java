package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class MyProfileOrderNoticeData$$JsonObjectMapper extends JsonMapper<MyProfileOrderNoticeData> {
  private static final JsonMapper<MyProfileOrderNoticeData.NoticeData> NOTICE_DATA_MAPPER = LoganSquare.mapperFor(MyProfileOrderNoticeData.NoticeData.class);

  @Override
  public MyProfileOrderNoticeData parse(JsonParser jsonParser) throws IOException {
    MyProfileOrderNoticeData instance = new MyProfileOrderNoticeData();
    if (jsonParser.Q() == null) {
      jsonParser.T0();
    }
    // Input that is not an object returns null, not an instance with both sections missing.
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
  public void parseField(MyProfileOrderNoticeData instance, String fieldName, JsonParser jsonParser) throws IOException {
    // purchase and sale share one mapper. A missing value or one that is not an object leaves that
    // field null.
    if ("purchase".equals(fieldName)) {
      instance.purchaseOrderData = NOTICE_DATA_MAPPER.parse(jsonParser);
    } else if ("sale".equals(fieldName)) {
      instance.saleOrderData = NOTICE_DATA_MAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(MyProfileOrderNoticeData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.j1();
    }
    // Only sections that are present are written. A null section is left out instead of being sent
    // as JSON null.
    if (object.purchaseOrderData != null) {
      jsonGenerator.x0("purchase");
      NOTICE_DATA_MAPPER.serialize(object.purchaseOrderData, jsonGenerator, true);
    }
    if (object.saleOrderData != null) {
      jsonGenerator.x0("sale");
      NOTICE_DATA_MAPPER.serialize(object.saleOrderData, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.u0();
    }
  }
}
