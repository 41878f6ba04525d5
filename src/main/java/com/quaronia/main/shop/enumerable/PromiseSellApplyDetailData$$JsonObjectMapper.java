/*
 * Converts between JSON objects and PromiseSellApplyDetailData using a Jackson streaming parser
 * and generator. parse checks that the parser is on an object start, then walks the keys, passes
 * each key with its value to parseField, and skips whatever that value left unread. parseField
 * stores plain strings directly and hands nested objects to one mapper per nested type, fetched
 * from LoganSquare and kept in static fields. serialize writes the same keys back, leaving out
 * null references and null list items.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.List;

public final class PromiseSellApplyDetailData$$JsonObjectMapper extends JsonMapper<PromiseSellApplyDetailData> {
  /**
   * Each nested mapper is looked up once, when the class loads, and both parseField and serialize
   * reuse it for values of that type.
   */
  private static final JsonMapper<GoodInfo> com_quaronia_main_shop_enumerable_GoodInfo_JSONOBJECTMAPPER = LoganSquare.mapperFor(GoodInfo.class);
  private static final JsonMapper<PromiseSellApplyDetailData.PromiseRuleBean> COM_NICE_MAIN_SHOP_ENUMERABLE_PROMISESELLAPPLYDETAILDATA_PROMISERULEBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(PromiseSellApplyDetailData.PromiseRuleBean.class);
  private static final JsonMapper<PromiseSellApplyDetailData.DepositInfoBean> COM_NICE_MAIN_SHOP_ENUMERABLE_PROMISESELLAPPLYDETAILDATA_DEPOSITINFOBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(PromiseSellApplyDetailData.DepositInfoBean.class);
  private static final JsonMapper<PromiseSellApplyDetailData.DialogInfo> COM_NICE_MAIN_SHOP_ENUMERABLE_PROMISESELLAPPLYDETAILDATA_DIALOGINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(PromiseSellApplyDetailData.DialogInfo.class);
  private static final JsonMapper<PromiseSellApplyDetailData.AverageInfo> COM_NICE_MAIN_SHOP_ENUMERABLE_PROMISESELLAPPLYDETAILDATA_AVERAGEINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(PromiseSellApplyDetailData.AverageInfo.class);
  private static final JsonMapper<PromiseSellApplyDetailData.ApplySizeInfo> COM_NICE_MAIN_SHOP_ENUMERABLE_PROMISESELLAPPLYDETAILDATA_APPLYSIZEINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(PromiseSellApplyDetailData.ApplySizeInfo.class);

  @Override
  public PromiseSellApplyDetailData parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    PromiseSellApplyDetailData instance = new PromiseSellApplyDetailData();
    // A fresh parser has no current token, so it is advanced once onto the first token. A parser
    // already placed on a value by an enclosing mapper is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, such as JSON null, a string or an array, yields null.
    // skipChildren consumes a whole array so the enclosing parse resumes after it.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the key onto its value, which is the token parseField reads.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After an unknown key whose value is an object or array, this skips the whole value. After
      // a scalar, or after a nested mapper has already stopped on its END_OBJECT, it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PromiseSellApplyDetailData instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    // Keys must match exactly. Unlisted keys leave the instance unchanged. getValueAsString(null)
    // turns a number such as 12 into the text "12" and a JSON null into null.
    if ("apply_id".equals(fieldName)) {
      instance.applyId = jsonParser.getValueAsString(null);
    } else if ("average_info".equals(fieldName)) {
      instance.averageInfo = COM_NICE_MAIN_SHOP_ENUMERABLE_PROMISESELLAPPLYDETAILDATA_AVERAGEINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("batch_id".equals(fieldName)) {
      instance.batchId = jsonParser.getValueAsString(null);
    } else if ("button_tip".equals(fieldName)) {
      instance.buttonTip = jsonParser.getValueAsString(null);
    } else if ("deposit".equals(fieldName)) {
      instance.deposit = COM_NICE_MAIN_SHOP_ENUMERABLE_PROMISESELLAPPLYDETAILDATA_DEPOSITINFOBEAN__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("toast".equals(fieldName)) {
      instance.toast = COM_NICE_MAIN_SHOP_ENUMERABLE_PROMISESELLAPPLYDETAILDATA_DIALOGINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("goods_info".equals(fieldName)) {
      instance.goodsInfo = com_quaronia_main_shop_enumerable_GoodInfo_JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("list".equals(fieldName)) {
      // Only a JSON array fills the list; any other value, including null, sets it to null. Each
      // element goes to the item mapper, which returns null for non-objects, so [{...}, null]
      // gives a two-entry list whose second entry is null.
      if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
        java.util.ArrayList<PromiseSellApplyDetailData.ApplySizeInfo> collection1 = new java.util.ArrayList<PromiseSellApplyDetailData.ApplySizeInfo>();
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
          collection1.add(COM_NICE_MAIN_SHOP_ENUMERABLE_PROMISESELLAPPLYDETAILDATA_APPLYSIZEINFO__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.applySizes = collection1;
      } else {
        instance.applySizes = null;
      }
    } else if ("promise".equals(fieldName)) {
      instance.promise = COM_NICE_MAIN_SHOP_ENUMERABLE_PROMISESELLAPPLYDETAILDATA_PROMISERULEBEAN__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(PromiseSellApplyDetailData object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null references are omitted rather than written as JSON null. The unannotated ints
    // expectedIncome and index are not written here.
    if (object.applyId != null) {
      jsonGenerator.writeStringField("apply_id", object.applyId);
    }
    if (object.averageInfo != null) {
      jsonGenerator.writeFieldName("average_info");
      COM_NICE_MAIN_SHOP_ENUMERABLE_PROMISESELLAPPLYDETAILDATA_AVERAGEINFO__JSONOBJECTMAPPER.serialize(object.averageInfo, jsonGenerator, true);
    }
    if (object.batchId != null) {
      jsonGenerator.writeStringField("batch_id", object.batchId);
    }
    if (object.buttonTip != null) {
      jsonGenerator.writeStringField("button_tip", object.buttonTip);
    }
    if (object.deposit != null) {
      jsonGenerator.writeFieldName("deposit");
      COM_NICE_MAIN_SHOP_ENUMERABLE_PROMISESELLAPPLYDETAILDATA_DEPOSITINFOBEAN__JSONOBJECTMAPPER.serialize(object.deposit, jsonGenerator, true);
    }
    if (object.toast != null) {
      jsonGenerator.writeFieldName("toast");
      COM_NICE_MAIN_SHOP_ENUMERABLE_PROMISESELLAPPLYDETAILDATA_DIALOGINFO__JSONOBJECTMAPPER.serialize(object.toast, jsonGenerator, true);
    }
    if (object.goodsInfo != null) {
      jsonGenerator.writeFieldName("goods_info");
      com_quaronia_main_shop_enumerable_GoodInfo_JSONOBJECTMAPPER.serialize(object.goodsInfo, jsonGenerator, true);
    }
    List<PromiseSellApplyDetailData.ApplySizeInfo> lista = object.applySizes;
    if (lista != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      // Null items are dropped, so a list [a, null, b] is written as a two-element array.
      for (PromiseSellApplyDetailData.ApplySizeInfo listItemElement : lista) {
        if (listItemElement != null) {
          COM_NICE_MAIN_SHOP_ENUMERABLE_PROMISESELLAPPLYDETAILDATA_APPLYSIZEINFO__JSONOBJECTMAPPER.serialize(listItemElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.promise != null) {
      jsonGenerator.writeFieldName("promise");
      COM_NICE_MAIN_SHOP_ENUMERABLE_PROMISESELLAPPLYDETAILDATA_PROMISERULEBEAN__JSONOBJECTMAPPER.serialize(object.promise, jsonGenerator, true);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
