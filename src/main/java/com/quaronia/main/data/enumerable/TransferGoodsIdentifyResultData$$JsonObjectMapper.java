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

/**
 * Maps JSON to and from TransferGoodsIdentifyResultData. Unknown keys are passed over without
 * error, and on output any null field is left out entirely.
 */
public final class TransferGoodsIdentifyResultData$$JsonObjectMapper extends JsonMapper<TransferGoodsIdentifyResultData> {
  private static final JsonMapper<StringWithStyle> COM_NICE_MAIN_SHOP_ENUMERABLE_STRINGWITHSTYLE__JSONOBJECTMAPPER = LoganSquare.mapperFor(StringWithStyle.class);
  private static final JsonMapper<TransferGoodsOrderItemBean> COM_NICE_MAIN_DATA_ENUMERABLE_TRANSFERGOODSORDERITEMBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(TransferGoodsOrderItemBean.class);

  @Override
  public TransferGoodsIdentifyResultData parse(JsonParser jsonParser)  throws IOException {
    TransferGoodsIdentifyResultData instance = new TransferGoodsIdentifyResultData();
    if (jsonParser.Q() == null) {
      jsonParser.T0();
    }
    // Any top-level value that is not an object, JSON null included, gives a null result rather
    // than an empty instance.
    if (jsonParser.Q() != JsonToken.START_OBJECT) {
      jsonParser.p1();
      return null;
    }
    while (jsonParser.T0() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.P();
      jsonParser.T0();
      // parseField runs once per key, so a repeated key overwrites the value read earlier.
      parseField(instance, fieldName, jsonParser);
      jsonParser.p1();
    }
    return instance;
  }

  @Override
  public void parseField(TransferGoodsIdentifyResultData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("remind_content".equals(fieldName)) {
      instance.bottomTips = jsonParser.C0(null);
    } else if ("button_name".equals(fieldName)) {
      instance.buttonName = jsonParser.C0(null);
    } else if ("content".equals(fieldName)) {
      instance.content = jsonParser.C0(null);
    } else if ("hint".equals(fieldName)) {
      instance.hint = jsonParser.C0(null);
    } else if ("identify_button_name".equals(fieldName)) {
      instance.identifyButtonName = jsonParser.C0(null);
    } else if ("identify_tips".equals(fieldName)) {
      instance.identifyTips = jsonParser.C0(null);
    } else if ("import_id".equals(fieldName)) {
      instance.importId = jsonParser.C0(null);
    } else if ("list".equals(fieldName)) {
      // A value that is not an array, such as null, leaves list null, while [] gives an empty
      // list. Null elements returned by the item mapper are kept in the list.
      if (jsonParser.Q() == JsonToken.START_ARRAY) {
        ArrayList<TransferGoodsOrderItemBean> collection1 = new ArrayList<TransferGoodsOrderItemBean>();
        while (jsonParser.T0() != JsonToken.END_ARRAY) {
          TransferGoodsOrderItemBean item1 = COM_NICE_MAIN_DATA_ENUMERABLE_TRANSFERGOODSORDERITEMBEAN__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.list = collection1;
      } else {
        instance.list = null;
      }
    } else if ("tips".equals(fieldName)) {
      instance.tips = COM_NICE_MAIN_SHOP_ENUMERABLE_STRINGWITHSTYLE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.C0(null);
    }
  }

  @Override
  public void serialize(TransferGoodsIdentifyResultData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it opened itself.
    if (writeStartAndEnd) {
      jsonGenerator.j1();
    }
    if (object.bottomTips != null) {
      jsonGenerator.q1("remind_content", object.bottomTips);
    }
    if (object.buttonName != null) {
      jsonGenerator.q1("button_name", object.buttonName);
    }
    if (object.content != null) {
      jsonGenerator.q1("content", object.content);
    }
    if (object.hint != null) {
      jsonGenerator.q1("hint", object.hint);
    }
    if (object.identifyButtonName != null) {
      jsonGenerator.q1("identify_button_name", object.identifyButtonName);
    }
    if (object.identifyTips != null) {
      jsonGenerator.q1("identify_tips", object.identifyTips);
    }
    if (object.importId != null) {
      jsonGenerator.q1("import_id", object.importId);
    }
    List<TransferGoodsOrderItemBean> lslist = object.list;
    if (lslist != null) {
      jsonGenerator.x0("list");
      jsonGenerator.f1();
      for (TransferGoodsOrderItemBean lsItem : lslist) {
        // Null items are dropped on output. A list of [item, null] is written with one element and
        // reads back with size 1.
        if (lsItem != null) {
          COM_NICE_MAIN_DATA_ENUMERABLE_TRANSFERGOODSORDERITEMBEAN__JSONOBJECTMAPPER.serialize(lsItem, jsonGenerator, true);
        }
      }
      jsonGenerator.t0();
    }
    // tips is written as a nested object under its key, not as a string.
    if (object.tips != null) {
      jsonGenerator.x0("tips");
      COM_NICE_MAIN_SHOP_ENUMERABLE_STRINGWITHSTYLE__JSONOBJECTMAPPER.serialize(object.tips, jsonGenerator, true);
    }
    if (object.title != null) {
      jsonGenerator.q1("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.u0();
    }
  }
}
