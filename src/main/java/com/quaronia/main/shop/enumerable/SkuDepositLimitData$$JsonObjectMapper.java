/*
 * Converts SkuDepositLimitData to and from JSON using streaming Jackson tokens for LoganSquare.
 * parse walks the object's fields and hands each value to parseField, which fills the matching
 * field. Array elements go to the ButtonItem and DescItem mappers held in the two static fields,
 * and serialize writes the same keys back through those mappers. The nested mappers share the one
 * parser or generator, so each must leave the stream at the end of the value it read or wrote.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SkuDepositLimitData$$JsonObjectMapper
  extends JsonMapper<SkuDepositLimitData>
{
  /**
   * Looked up once when the class loads, then reused for every element of "button_list" in both
   * directions.
   */
  private static final JsonMapper<SkuDepositLimitData.ButtonItem> BUTTONITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuDepositLimitData.ButtonItem.class);
  private static final JsonMapper<SkuDepositLimitData.DescItem> DESCITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuDepositLimitData.DescItem.class);
  
  @Override
  public SkuDepositLimitData parse(JsonParser jsonParser)
    throws IOException
  {
    SkuDepositLimitData instance = new SkuDepositLimitData();
    // A fresh parser has no current token yet, so one is read. A parser handed in mid-stream, as
    // from an array loop, already sits on the value.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as a JSON null, is skipped and yields null. Inside a
    // list, that null becomes an element.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT)
    {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT)
    {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name onto its value, so parseField reads the value token rather than
      // the name.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After an unknown field whose value is an object or array, this skips the whole value.
      // After a known field the parser sits on a scalar or on END_ARRAY, where this does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }
  
  @Override
  public void parseField(SkuDepositLimitData instance, String fieldName, JsonParser jsonParser)
    throws IOException
  {
    if ("button_list".equals(fieldName))
    {
      // Any non-array value leaves buttonList null rather than empty. For example, "button_list":
      // [] gives an empty list, while "button_list": null gives null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY)
      {
        ArrayList<SkuDepositLimitData.ButtonItem> buttonList = new ArrayList<>();
        // Each pass advances to the next element's first token. parse returns null for non-object
        // elements, so [null, {...}] yields two entries, the first one null.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          buttonList.add(BUTTONITEM__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.buttonList = buttonList;
        return;
      }
      instance.buttonList = null;
      return;
    }
    if ("list".equals(fieldName))
    {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY)
      {
        ArrayList<SkuDepositLimitData.DescItem> descList = new ArrayList<>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          descList.add(DESCITEM__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.descList = descList;
        return;
      }
      instance.descList = null;
      return;
    }
    if ("amount".equals(fieldName))
    {
      // Jackson converts numbers and numeric strings here, and falls back to 0 when the value
      // cannot be converted.
      instance.amount = jsonParser.getValueAsInt();
      return;
    }
    if ("payed_money".equals(fieldName))
    {
      instance.payedMoney = jsonParser.getValueAsString(null);
      return;
    }
    if ("price".equals(fieldName))
    {
      instance.price = jsonParser.getValueAsLong();
      return;
    }
    if ("tips".equals(fieldName))
    {
      instance.tips = jsonParser.getValueAsString(null);
      return;
    }
    if ("title".equals(fieldName))
    {
      instance.title = jsonParser.getValueAsString(null);
      return;
    }
  }
  
  @Override
  public void serialize(SkuDepositLimitData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd)
    throws IOException
  {
    // Passing false lets a caller write these fields into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<SkuDepositLimitData.ButtonItem> buttonList = object.buttonList;
    if (buttonList != null)
    {
      jsonGenerator.writeFieldName("button_list");
      jsonGenerator.writeStartArray();
      Iterator<SkuDepositLimitData.ButtonItem> buttonIterator = buttonList.iterator();
      while (buttonIterator.hasNext())
      {
        SkuDepositLimitData.ButtonItem buttonItem = buttonIterator.next();
        // Null elements are dropped, so a list parsed from [null, {...}] is written back with one
        // element.
        if (buttonItem != null) {
          BUTTONITEM__JSONOBJECTMAPPER.serialize(buttonItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<SkuDepositLimitData.DescItem> descList = object.descList;
    if (descList != null)
    {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      Iterator<SkuDepositLimitData.DescItem> descIterator = descList.iterator();
      while (descIterator.hasNext())
      {
        SkuDepositLimitData.DescItem descItem = descIterator.next();
        if (descItem != null) {
          DESCITEM__JSONOBJECTMAPPER.serialize(descItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // amount and price are primitives, so they are always written, 0 included. Null strings and
    // null lists are left out entirely.
    jsonGenerator.writeNumberField("amount", object.amount);
    if (object.payedMoney != null) {
      jsonGenerator.writeStringField("payed_money", object.payedMoney);
    }
    jsonGenerator.writeNumberField("price", object.price);
    if (object.tips != null) {
      jsonGenerator.writeStringField("tips", object.tips);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
