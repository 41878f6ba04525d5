/*
 * Maps the receipt notice object in both directions: a plain-text "title", plus a "content" value
 * handed whole to the StringWithStyle mapper. parse reads keys one at a time through parseField.
 * serialize writes content before title and skips whichever is null.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class MyPurchaseListData$Order$ReceiptNotice$$JsonObjectMapper extends JsonMapper<MyPurchaseListData.Order.ReceiptNotice> {
  /**
   * Looked up once from LoganSquare's registry and shared by every notice.
   */
  private static final JsonMapper<StringWithStyle> stringWithStyleMapper = LoganSquare.mapperFor(StringWithStyle.class);

  @Override
  public MyPurchaseListData.Order.ReceiptNotice parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    MyPurchaseListData.Order.ReceiptNotice instance = new MyPurchaseListData.Order.ReceiptNotice();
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
  public void parseField(MyPurchaseListData.Order.ReceiptNotice instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    if ("content".equals(fieldName)) {
      // The nested mapper reads the whole content object. It returns null when the value is not an
      // object, such as a plain string, and content then stays null.
      instance.content = stringWithStyleMapper.parse(jsonParser);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(MyPurchaseListData.Order.ReceiptNotice object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.content != null) {
      jsonGenerator.writeFieldName("content");
      // true makes the nested mapper open and close its own braces after the field name written
      // above.
      stringWithStyleMapper.serialize(object.content, jsonGenerator, true);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
