/*
 * Maps the GoodInfo part of an order to and from JSON, using five string properties under the keys
 * cover, id, name, size and sku. It has no parent mapper, so any other key is read past and
 * dropped. serialize writes only the properties that are not null.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class QyOrderListData$GoodInfo$$JsonObjectMapper extends JsonMapper<QyOrderListData.GoodInfo> {
  @Override
  public QyOrderListData.GoodInfo parse(JsonParser jsonParser) throws IOException {
    QyOrderListData.GoodInfo instance = new QyOrderListData.GoodInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // JSON null or any non-object value gives a null GoodInfo, and the Order mapper stores that
    // result as it is.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // An unknown key with an object or array value is skipped here, because parseField reads
      // nothing for it.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(QyOrderListData.GoodInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("cover".equals(fieldName)) {
      // getValueAsString(null) gives the text of a string and the text form of a number or
      // boolean. It gives null for JSON null, objects and arrays.
      instance.goodCover = (jsonParser.getValueAsString(null));
      return;
    }
    if ("id".equals(fieldName)) {
      instance.goodId = (jsonParser.getValueAsString(null));
      return;
    }
    if ("name".equals(fieldName)) {
      instance.goodName = (jsonParser.getValueAsString(null));
      return;
    }
    if ("size".equals(fieldName)) {
      instance.goodSize = (jsonParser.getValueAsString(null));
      return;
    }
    if ("sku".equals(fieldName)) {
      instance.goodSku = (jsonParser.getValueAsString(null));
      return;
    }
  }

  @Override
  public void serialize(QyOrderListData.GoodInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // A null property leaves its key out altogether rather than writing a JSON null.
    if (object.goodCover != null) {
      jsonGenerator.writeStringField("cover", object.goodCover);
    }
    if (object.goodId != null) {
      jsonGenerator.writeStringField("id", object.goodId);
    }
    if (object.goodName != null) {
      jsonGenerator.writeStringField("name", object.goodName);
    }
    if (object.goodSize != null) {
      jsonGenerator.writeStringField("size", object.goodSize);
    }
    if (object.goodSku != null) {
      jsonGenerator.writeStringField("sku", object.goodSku);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
