/*
 * Converts GiftBillPojo to and from JSON through the LoganSquare JsonMapper contract, using
 * Jackson's streaming parser and generator. parse walks one JSON object key by key and hands each
 * value to parseField. parseField fills the bill's own fields and passes every other key to the
 * mapper for the BaseNextKeyListPojo superclass. serialize writes the same keys back, then lets
 * that base mapper add its fields inside the same object. Nested detail and list entries go
 * through the DialogInfo and GiftBillItem mappers, which are looked up from LoganSquare once.
 */
package com.quaronia.main.live.pojo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;
import com.quaronia.main.live.data.GiftBillItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class GiftBillPojo$$JsonObjectMapper extends JsonMapper<GiftBillPojo> {
  /**
   * The mappers are resolved once into static fields and shared by every call. In the shown code
   * the base mapper only handles inherited fields and is never asked to open or close an object.
   */
  private static final JsonMapper<BaseNextKeyListPojo> baseNextKeyListMapper = LoganSquare.mapperFor(BaseNextKeyListPojo.class);
  private static final JsonMapper<GiftBillItem> giftBillItemMapper = LoganSquare.mapperFor(GiftBillItem.class);
  private static final JsonMapper<GiftBillPojo.DialogInfo> dialogInfoMapper = LoganSquare.mapperFor(GiftBillPojo.DialogInfo.class);

  @Override
  public GiftBillPojo parse(JsonParser jsonParser) throws IOException {
    GiftBillPojo instance = new GiftBillPojo();
    // A fresh parser has no current token yet, so it is advanced once. A parser that already sits
    // on a value, as when a parent mapper calls in, is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, such as null, a string or an array, gives null.
    // skipChildren consumes an array body so the caller's parser stays in step.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a field name, moves to its value and lets parseField consume it.
    // skipChildren then skips the value's contents if parseField left the parser on a START_OBJECT
    // or START_ARRAY, for example a nested object under an ignored key. It does nothing on a
    // scalar or an end token.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(GiftBillPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("detail".equals(fieldName)) {
      instance.detail = dialogInfoMapper.parse(jsonParser);
    } else if ("list".equals(fieldName)) {
      // A non-array value such as null sets billItems to null. An array of two objects yields a
      // two-element ArrayList. An element that is not an object parses to null and is still added.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<GiftBillItem> collection0 = new ArrayList<GiftBillItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection0.add(giftBillItemMapper.parse(jsonParser));
        }
        instance.billItems = collection0;
      } else {
        instance.billItems = null;
      }
    } else if ("sense".equals(fieldName)) {
      instance.sense = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("vitality".equals(fieldName)) {
      instance.vitality = jsonParser.getValueAsString(null);
    } else {
      // Keys not matched above are left to the base mapper, which covers fields declared by the
      // superclass.
      baseNextKeyListMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(GiftBillPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are omitted rather than written as JSON null.
    if (object.detail != null) {
      jsonGenerator.writeFieldName("detail");
      dialogInfoMapper.serialize(object.detail, jsonGenerator, true);
    }
    List<GiftBillItem> lslist = object.billItems;
    if (lslist != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      for (GiftBillItem lslistItem : lslist){
        // Null entries are dropped, so a parsed list that holds nulls is written back shorter.
        if (lslistItem != null) {
          giftBillItemMapper.serialize(lslistItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.sense != null) {
      jsonGenerator.writeStringField("sense", object.sense);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (object.vitality != null) {
      jsonGenerator.writeStringField("vitality", object.vitality);
    }
    // Passing false makes the base mapper write its fields inside this object instead of opening
    // its own. It runs before writeEndObject so those fields land inside the braces.
    baseNextKeyListMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
