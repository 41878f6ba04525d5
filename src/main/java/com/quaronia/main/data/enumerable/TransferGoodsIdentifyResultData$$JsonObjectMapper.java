/*
 * Converts TransferGoodsIdentifyResultData to and from JSON using Jackson streaming tokens, as a
 * LoganSquare mapper. parse walks one JSON object key by key and hands each value to parseField,
 * which fills the matching public field. The "list" and "tips" values are passed to the two static
 * mappers held for TransferGoodsOrderItemBean and StringWithStyle. serialize does the reverse: it
 * writes only non-null fields and calls the same nested mappers for the list items and the tips
 * object.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.main.shop.enumerable.StringWithStyle;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class TransferGoodsIdentifyResultData$$JsonObjectMapper extends JsonMapper<TransferGoodsIdentifyResultData> {
  /**
   * Looked up once when the class loads and shared by every parse and serialize call; used for the
   * "tips" value.
   */
  private static final JsonMapper<StringWithStyle> COM_NICE_MAIN_SHOP_ENUMERABLE_STRINGWITHSTYLE__JSONOBJECTMAPPER = LoganSquare.mapperFor(StringWithStyle.class);
  /**
   * Shared mapper for each element of the "list" array.
   */
  private static final JsonMapper<TransferGoodsOrderItemBean> COM_NICE_MAIN_DATA_ENUMERABLE_TRANSFERGOODSORDERITEMBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(TransferGoodsOrderItemBean.class);

  @Override
  public TransferGoodsIdentifyResultData parse(JsonParser jsonParser)  throws IOException {
    TransferGoodsIdentifyResultData instance = new TransferGoodsIdentifyResultData();
    // A fresh parser has no current token yet, so it is advanced once. When an enclosing mapper
    // calls this, the parser already sits on the value's first token and is left alone.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as a JSON null or a string, yields null instead of a
    // half-filled instance. skipChildren consumes the value if it is an array or object, so the
    // caller's parser stays in step.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a FIELD_NAME token, and the following token is that field's value.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField did not consume an object or array value (an unknown key, or a string key
      // holding an object), this skips to the value's end so the next nextToken lands on the next
      // key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(TransferGoodsIdentifyResultData instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys not matched below are ignored, so unknown JSON keys leave the instance unchanged. The
    // "remind_content" key is stored in bottomTips.
    if ("remind_content".equals(fieldName)) {
      // getValueAsString(null) returns null for JSON null, objects and arrays, and the text form
      // of numbers and booleans, so 5 becomes "5".
      instance.bottomTips = jsonParser.getValueAsString(null);
    } else if ("button_name".equals(fieldName)) {
      instance.buttonName = jsonParser.getValueAsString(null);
    } else if ("content".equals(fieldName)) {
      instance.content = jsonParser.getValueAsString(null);
    } else if ("hint".equals(fieldName)) {
      instance.hint = jsonParser.getValueAsString(null);
    } else if ("identify_button_name".equals(fieldName)) {
      instance.identifyButtonName = jsonParser.getValueAsString(null);
    } else if ("identify_tips".equals(fieldName)) {
      instance.identifyTips = jsonParser.getValueAsString(null);
    } else if ("import_id".equals(fieldName)) {
      instance.importId = jsonParser.getValueAsString(null);
    } else if ("list".equals(fieldName)) {
      // Any non-array value (null or a scalar) sets list to null rather than an empty list, while
      // an empty array [] gives an empty ArrayList.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<TransferGoodsOrderItemBean> collection1 = new ArrayList<TransferGoodsOrderItemBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element is parsed by the nested mapper and added exactly as returned, so the list
          // keeps the array's order.
          TransferGoodsOrderItemBean item1 = COM_NICE_MAIN_DATA_ENUMERABLE_TRANSFERGOODSORDERITEMBEAN__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.list = collection1;
      } else {
        instance.list = null;
      }
    } else if ("tips".equals(fieldName)) {
      // tips is replaced by whatever the StringWithStyle mapper returns for this value.
      instance.tips = COM_NICE_MAIN_SHOP_ENUMERABLE_STRINGWITHSTYLE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(TransferGoodsIdentifyResultData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets an enclosing serializer embed these fields into an object it has already
    // opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out of the output rather than written as JSON null, so after a round
    // trip they are null again.
    if (object.bottomTips != null) {
      jsonGenerator.writeStringField("remind_content", object.bottomTips);
    }
    if (object.buttonName != null) {
      jsonGenerator.writeStringField("button_name", object.buttonName);
    }
    if (object.content != null) {
      jsonGenerator.writeStringField("content", object.content);
    }
    if (object.hint != null) {
      jsonGenerator.writeStringField("hint", object.hint);
    }
    if (object.identifyButtonName != null) {
      jsonGenerator.writeStringField("identify_button_name", object.identifyButtonName);
    }
    if (object.identifyTips != null) {
      jsonGenerator.writeStringField("identify_tips", object.identifyTips);
    }
    if (object.importId != null) {
      jsonGenerator.writeStringField("import_id", object.importId);
    }
    List<TransferGoodsOrderItemBean> lslist = object.list;
    // An empty list still writes "list": []; only a null list leaves the key out.
    if (lslist != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      for (TransferGoodsOrderItemBean lsItem : lslist) {
        // Null elements are dropped, so the written array can be shorter than the list.
        if (lsItem != null) {
          COM_NICE_MAIN_DATA_ENUMERABLE_TRANSFERGOODSORDERITEMBEAN__JSONOBJECTMAPPER.serialize(lsItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.tips != null) {
      jsonGenerator.writeFieldName("tips");
      // true is passed because tips is written as its own nested object after the field name.
      COM_NICE_MAIN_SHOP_ENUMERABLE_STRINGWITHSTYLE__JSONOBJECTMAPPER.serialize(object.tips, jsonGenerator, true);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
