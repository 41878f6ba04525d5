/*
 * Maps PromiseSellApplyListData.PromiseSellApplyItemData, one entry of the list array, to and from
 * JSON. parse iterates the object's keys. parseField stores goods_id, id and link directly, passes
 * goods_info to the GoodInfo mapper, and builds gather_activity_list through the LabelBean mapper.
 * Unknown keys are ignored and their values are skipped. serialize writes each non-null field back
 * under the same key and nests the GoodInfo and label objects.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.util.ArrayList;

public final class PromiseSellApplyListData$PromiseSellApplyItemData$$JsonObjectMapper extends JsonMapper<PromiseSellApplyListData.PromiseSellApplyItemData> {
  /**
   * Looked up once through LoganSquare and reused for every item's goods_info value.
   */
  private static final JsonMapper<GoodInfo> NICE_MAIN_SHOP_ENUMERABLE_GOODINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(GoodInfo.class);
  private static final JsonMapper<PromiseSellApplyListData.LabelBean> NICE_MAIN_SHOP_ENUMERABLE_PROMISESELLAPPLYLISTDATA_LABELBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(PromiseSellApplyListData.LabelBean.class);

  @Override
  public PromiseSellApplyListData.PromiseSellApplyItemData parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    PromiseSellApplyListData.PromiseSellApplyItemData instance = new PromiseSellApplyListData.PromiseSellApplyItemData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Called once per array element by the list mapper. A null element ends here with null, and
    // the caller still adds it to its list.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Keeps the parser on the closing token of the current value, so the loop's next nextToken
      // lands on the following key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PromiseSellApplyListData.PromiseSellApplyItemData instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    if ("goods_id".equals(fieldName)) {
      instance.goodsId = jsonParser.getValueAsString(null);
    } else if ("goods_info".equals(fieldName)) {
      // A goods_info that is JSON null or not an object leaves goodsInfo null.
      instance.goodsInfo = NICE_MAIN_SHOP_ENUMERABLE_GOODINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsString(null);
    } else if ("gather_activity_list".equals(fieldName)) {
      // A gather_activity_list of null or a string sets activityLabels to null; [] gives an empty
      // list.
      if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
        ArrayList<PromiseSellApplyListData.LabelBean> collection1 = new ArrayList<PromiseSellApplyListData.LabelBean>();
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
          PromiseSellApplyListData.LabelBean mapped1 = NICE_MAIN_SHOP_ENUMERABLE_PROMISESELLAPPLYLISTDATA_LABELBEAN__JSONOBJECTMAPPER.parse(jsonParser);
          // Null label elements are kept in the list at this point.
          collection1.add(mapped1);
        }
        instance.activityLabels = collection1;
      } else {
        instance.activityLabels = null;
      }
    } else if ("link".equals(fieldName)) {
      instance.link = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(PromiseSellApplyListData.PromiseSellApplyItemData object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.goodsId != null) {
      jsonGenerator.writeStringField("goods_id", object.goodsId);
    }
    // The GoodInfo mapper opens and closes goods_info as its own object because true is passed for
    // writeStartAndEnd.
    if (object.goodsInfo != null) {
      jsonGenerator.writeFieldName("goods_info");
      NICE_MAIN_SHOP_ENUMERABLE_GOODINFO__JSONOBJECTMAPPER.serialize(object.goodsInfo, jsonGenerator, true);
    }
    if (object.id != null) {
      jsonGenerator.writeStringField("id", object.id);
    }
    java.util.List<PromiseSellApplyListData.LabelBean> lslist = object.activityLabels;
    if (lslist != null) {
      jsonGenerator.writeFieldName("gather_activity_list");
      jsonGenerator.writeStartArray();
      for (PromiseSellApplyListData.LabelBean lsItem : lslist) {
        // Null labels are skipped on output, so a parsed list such as [null, {"text":"a"}] is
        // written back with one element.
        if (lsItem != null) {
          NICE_MAIN_SHOP_ENUMERABLE_PROMISESELLAPPLYLISTDATA_LABELBEAN__JSONOBJECTMAPPER.serialize(lsItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.link != null) {
      jsonGenerator.writeStringField("link", object.link);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
