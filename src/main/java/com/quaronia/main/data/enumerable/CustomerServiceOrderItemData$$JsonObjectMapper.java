/*
 * Converts CustomerServiceOrderItemData to and from JSON with the Jackson streaming parser and
 * generator, as a LoganSquare JsonMapper. parse checks that the input is an object, walks its keys
 * and hands each value to parseField, which matches the key exactly and fills one field; the
 * nested goods_info object is handed to the GoodInfo mapper. serialize writes every non-null field
 * back under the same keys, so the isChecked flag, which has no key here, never reaches or leaves
 * JSON.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.main.shop.enumerable.GoodInfo;

import java.io.IOException;

public final class CustomerServiceOrderItemData$$JsonObjectMapper extends JsonMapper<CustomerServiceOrderItemData> {
  /**
   * Looked up once when the class loads and shared by parse and serialize for the nested
   * goods_info value.
   */
  private static final JsonMapper<GoodInfo> COM_NICE_MAIN_SHOP_ENUMERABLE_GOODINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(GoodInfo.class);

  @Override 
  public CustomerServiceOrderItemData parse(JsonParser jsonParser) throws IOException {
    com.quaronia.main.data.enumerable.CustomerServiceOrderItemData instance = new com.quaronia.main.data.enumerable.CustomerServiceOrderItemData();
    // On a parser that has not read anything yet there is no current token, so the first one is
    // fetched before checking for an object.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object start, such as a JSON null, a string or an array, is skipped
    // whole and yields null rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a key, steps onto its value and lets parseField consume it; the trailing
    // skipChildren passes over any object or array that parseField left unread, so an unknown
    // nested value such as "extra":{...} is dropped without the loop losing its place.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override 
  public void parseField(CustomerServiceOrderItemData instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Unmatched keys fall through every branch and are ignored; the goods_info value is passed to
    // the GoodInfo mapper as it stands.
    if ("goods_info".equals(fieldName)) {
      instance.goodsInfo = COM_NICE_MAIN_SHOP_ENUMERABLE_GOODINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("id".equals(fieldName)) {
      // getValueAsString(null) gives the text of a string, number or boolean and null for JSON
      // null, an object or an array, so "id":42 becomes "42".
      instance.id = jsonParser.getValueAsString(null);
    } else if ("link".equals(fieldName)) {
      instance.link = jsonParser.getValueAsString(null);
    } else if ("order_id".equals(fieldName)) {
      instance.orderId = jsonParser.getValueAsString(null);
    } else if ("order_id_desc".equals(fieldName)) {
      instance.orderIdDesc = jsonParser.getValueAsString(null);
    } else if ("order_time".equals(fieldName)) {
      instance.orderTime = jsonParser.getValueAsString(null);
    } else if ("price".equals(fieldName)) {
      instance.price = jsonParser.getValueAsString(null);
    } else if ("size".equals(fieldName)) {
      instance.size = jsonParser.getValueAsString(null);
    } else if ("toast".equals(fieldName)) {
      instance.toast = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    }
  }

  @Override 
  public void serialize(CustomerServiceOrderItemData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When writeStartAndEnd is false the caller owns the enclosing braces and only the fields are
    // written.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out rather than written as JSON null, and parsing the output gives back
    // the same nulls.
    if (object.goodsInfo != null) {
      jsonGenerator.writeFieldName("goods_info");
      // true makes the nested mapper write its own braces, since goods_info is a separate object
      // value.
      COM_NICE_MAIN_SHOP_ENUMERABLE_GOODINFO__JSONOBJECTMAPPER.serialize(object.goodsInfo, jsonGenerator, true);
    }
    if (object.id != null) {
      jsonGenerator.writeStringField("id", object.id);
    }
    if (object.link != null) {
      jsonGenerator.writeStringField("link", object.link);
    }
    if (object.orderId != null) {
      jsonGenerator.writeStringField("order_id", object.orderId);
    }
    if (object.orderIdDesc != null) {
      jsonGenerator.writeStringField("order_id_desc", object.orderIdDesc);
    }
    if (object.orderTime != null) {
      jsonGenerator.writeStringField("order_time", object.orderTime);
    }
    if (object.price != null) {
      jsonGenerator.writeStringField("price", object.price);
    }
    if (object.size != null) {
      jsonGenerator.writeStringField("size", object.size);
    }
    if (object.toast != null) {
      jsonGenerator.writeStringField("toast", object.toast);
    }
    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
