/*
 * Converts one order entry to and from JSON. parseField matches each key against the Order fields.
 * Plain values are read as text, "goods_info" and "receipt_notice" go to their own mappers,
 * "button_list" is built element by element with the ButtonInfo mapper, and "after_sales_entry"
 * goes through YesNoConverter. serialize writes the same keys and leaves out null strings, objects
 * and lists. The converter is still called for the boolean field on every order, because a
 * primitive is never null.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.main.data.enumerable.ButtonInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class MyPurchaseListData$Order$$JsonObjectMapper extends JsonMapper<MyPurchaseListData.Order> {
  /**
   * One converter instance is shared by every parse and write of the after_sales_entry flag.
   */
  protected static final YesNoConverter yesNoConverter = new YesNoConverter();
  /**
   * The three nested mappers are looked up once, when the class loads, and reused for every order.
   */
  private static final JsonMapper<ButtonInfo> buttonInfoMapper = LoganSquare.mapperFor(ButtonInfo.class);
  private static final JsonMapper<MyPurchaseListData.GoodInfo> goodInfoMapper = LoganSquare.mapperFor(MyPurchaseListData.GoodInfo.class);
  private static final JsonMapper<MyPurchaseListData.Order.ReceiptNotice> receiptNoticeMapper = LoganSquare.mapperFor(MyPurchaseListData.Order.ReceiptNotice.class);

  @Override
  public MyPurchaseListData.Order parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    MyPurchaseListData.Order instance = new MyPurchaseListData.Order();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // The loop stops only at this object's own END_OBJECT. Nested objects are consumed by their
    // mappers or skipped below, so their closing tokens never end the loop early.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(MyPurchaseListData.Order instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    if ("adjust_description".equals(fieldName)) {
      instance.adjustDescription = jsonParser.getValueAsString(null);
    } else if ("adjust_type".equals(fieldName)) {
      instance.adjustType = jsonParser.getValueAsString(null);
    } else if ("adjust_price_url".equals(fieldName)) {
      instance.adjustPriceUrl = jsonParser.getValueAsString(null);
    } else if("button_list".equals(fieldName)) {
      // Any value other than an array, including null, sets buttonList to null rather than to an
      // empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ButtonInfo> list = new ArrayList<ButtonInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          ButtonInfo item;
            item = buttonInfoMapper.parse(jsonParser);

          // A null entry in the array parses to null and is added as a null element.
          list.add(item);
        }
        instance.buttonList = list;
      } else {
        instance.buttonList = null;
      }
    } else if ("cancel_purchase_btn_desc".equals(fieldName)) {
      instance.cancelPurchaseBtnDesc = jsonParser.getValueAsString(null);
    } else if ("count_down".equals(fieldName)) {
      instance.countDown = jsonParser.getValueAsString(null);
    } else if ("desc".equals(fieldName)) {
      instance.desc = jsonParser.getValueAsString(null);
    } else if ("detail_h5".equals(fieldName)) {
      // The key "detail_h5" is stored in detailH5Url, and "pay_h5" in payH5Url below. Key and
      // field names differ, so a rename must update parse and serialize together.
      instance.detailH5Url = jsonParser.getValueAsString(null);
    } else if ("pay_h5".equals(fieldName)) {
      instance.payH5Url = jsonParser.getValueAsString(null);
    } else if ("goods_info".equals(fieldName)) {
      instance.goodsInfo = goodInfoMapper.parse(jsonParser);
    } else if ("id".equals(fieldName)) {
      // This "id" is the order's own. The "id" inside goods_info never reaches here, because that
      // whole object is read by the GoodInfo mapper.
      instance.orderId = jsonParser.getValueAsString(null);
    } else if ("price".equals(fieldName)) {
      instance.price = jsonParser.getValueAsString(null);
    } else if ("max_bid_price".equals(fieldName)) {
      instance.maxBidPrice = jsonParser.getValueAsString(null);
    } else if ("receipt_notice".equals(fieldName)) {
      instance.receiptNotice = receiptNoticeMapper.parse(jsonParser);
    } else if ("after_sales_entry".equals(fieldName)) {
      // The converter returns a boxed Boolean, which is unboxed into the primitive field.
      instance.afterSalesEntry = yesNoConverter.parse(jsonParser).booleanValue();
    } else if ("status".equals(fieldName)) {
      instance.status = jsonParser.getValueAsString(null);
    } else if ("style".equals(fieldName)) {
      instance.style = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(MyPurchaseListData.Order object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.adjustDescription != null) {
      jsonGenerator.writeStringField("adjust_description", object.adjustDescription);
    }
    if (object.adjustType != null) {
      jsonGenerator.writeStringField("adjust_type", object.adjustType);
    }
    if (object.adjustPriceUrl != null) {
      jsonGenerator.writeStringField("adjust_price_url", object.adjustPriceUrl);
    }

    List<ButtonInfo> lstButtonInfo = object.buttonList;
    if (lstButtonInfo != null) {
      jsonGenerator.writeFieldName("button_list");
      jsonGenerator.writeStartArray();
      for (ButtonInfo element : lstButtonInfo) {
        // Null buttons are skipped on write, so the written array can be shorter than the list.
        if (element != null) {
            buttonInfoMapper.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.cancelPurchaseBtnDesc != null) {
      jsonGenerator.writeStringField("cancel_purchase_btn_desc", object.cancelPurchaseBtnDesc);
    }
    if (object.countDown != null) {
      jsonGenerator.writeStringField("count_down", object.countDown);
    }
    if (object.desc != null) {
      jsonGenerator.writeStringField("desc", object.desc);
    }
    if (object.detailH5Url != null) {
      jsonGenerator.writeStringField("detail_h5", object.detailH5Url);
    }
    if (object.payH5Url != null) {
      jsonGenerator.writeStringField("pay_h5", object.payH5Url);
    }

    if (object.goodsInfo != null) {
      jsonGenerator.writeFieldName("goods_info");
      goodInfoMapper.serialize(object.goodsInfo, jsonGenerator, true);
    }
    if (object.orderId != null) {
      jsonGenerator.writeStringField("id", object.orderId);
    }
    if (object.price != null) {
      jsonGenerator.writeStringField("price", object.price);
    }
    if (object.maxBidPrice != null) {
      jsonGenerator.writeStringField("max_bid_price", object.maxBidPrice);
    }

    if (object.receiptNotice != null) {
      jsonGenerator.writeFieldName("receipt_notice");
      receiptNoticeMapper.serialize(object.receiptNotice, jsonGenerator, true);
    }
    // The key and true are passed so that the converter writes the field name itself. It runs for
    // every order, whatever the flag's value.
    yesNoConverter.serialize(object.afterSalesEntry, "after_sales_entry", true, jsonGenerator);
    if (object.status != null) {
      jsonGenerator.writeStringField("status", object.status);
    }
    if (object.style != null) {
      jsonGenerator.writeStringField("style", object.style);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
