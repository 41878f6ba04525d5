/*
 * Converts StorageListBean to and from JSON by streaming tokens through a Jackson parser or
 * generator. parse walks the fields of one JSON object and passes each value to parseField.
 * parseField fills a field directly, hands the value to a static mapper for a nested bean or
 * ButtonInfo, or sends keys it does not know to the BaseRespData mapper. serialize writes the same
 * keys back and leaves out null references and null list elements. It then lets the BaseRespData
 * mapper add its own fields inside the same object. The nested mappers are looked up once when the
 * class loads and are shared by every call.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.http.model.BaseRespData;
import com.quaronia.main.data.enumerable.ButtonInfo;

import java.io.IOException;
import java.util.ArrayList;

public final class StorageListBean$$JsonObjectMapper extends JsonMapper<StorageListBean> {
  /**
   * This mapper handles every key that parseField does not recognise, and serialize uses it to
   * write the inherited fields.
   */
  private static final JsonMapper<BaseRespData> baseRespDataMapper = LoganSquare.mapperFor(BaseRespData.class);
  private static final JsonMapper<StorageListBean.PriceTipsItemBean> priceTipsItemBeanMapper = LoganSquare.mapperFor(StorageListBean.PriceTipsItemBean.class);
  private static final JsonMapper<StorageListBean.ArtHash> artHashMapper = LoganSquare.mapperFor(StorageListBean.ArtHash.class);
  private static final JsonMapper<StorageListBean.GoodsInfoBean> goodsInfoBeanMapper = LoganSquare.mapperFor(StorageListBean.GoodsInfoBean.class);
  private static final JsonMapper<StorageListBean.TotalBean> totalBeanMapper = LoganSquare.mapperFor(StorageListBean.TotalBean.class);
  private static final JsonMapper<ButtonInfo> buttonInfoMapper = LoganSquare.mapperFor(ButtonInfo.class);
  private static final JsonMapper<StorageListBean.BottomBean> bottomBeanMapper = LoganSquare.mapperFor(StorageListBean.BottomBean.class);
  private static final JsonMapper<StorageListBean.IconBean> iconBeanMapper = LoganSquare.mapperFor(StorageListBean.IconBean.class);
  private static final JsonMapper<StorageListBean.OfferItemBean> offerItemBeanMapper = LoganSquare.mapperFor(StorageListBean.OfferItemBean.class);

  @Override
  public StorageListBean parse(JsonParser jsonParser) throws IOException {
    // The instance is created before the start check, so it is simply discarded when the input is
    // not an object.
    StorageListBean instance = new StorageListBean();
    // A parser that has not been advanced yet has no current token, so one step moves it onto the
    // first token. A parser already placed on a value by an enclosing mapper is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, such as JSON null, a string or an array, gives null.
    // skipChildren moves past a whole array so the enclosing parse resumes at the next sibling,
    // and it does nothing for scalars.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a FIELD_NAME token. The second nextToken moves onto that field's value,
    // so parseField sees the value as the current token.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If the value is an object or array that nothing consumed, as with an unrecognised key,
      // this skips to its matching end so the next nextToken lands on the following field name.
      // After a nested parse the parser already sits on END_OBJECT, so this does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(StorageListBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys are compared exactly and case-sensitively. A repeated key overwrites the earlier value,
    // and a repeated list key rebuilds the list from scratch.
    if ("art_hash".equals(fieldName)) {
      instance.artHash = artHashMapper.parse(jsonParser);
    } else if ("bottom".equals(fieldName)) {
      instance.bottom = bottomBeanMapper.parse(jsonParser);
    } else if ("bottom_left_tips".equals(fieldName)) {
      // getValueAsString(null) returns the text of strings and other scalars, so 5 becomes "5" and
      // true becomes "true". It returns null for JSON null, objects and arrays.
      instance.bottomLeftTips = jsonParser.getValueAsString(null);
    } else if ("bottom_right_tips".equals(fieldName)) {
      instance.bottomRightTips = jsonParser.getValueAsString(null);
    } else if ("button_info_v1".equals(fieldName)) {
      // Only a real array builds a list. Each element goes through the ButtonInfo mapper, which
      // returns null for a non-object element, so [{...}, null] gives a list of size 2 whose
      // second entry is null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ButtonInfo> collection0 = new ArrayList<ButtonInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          ButtonInfo item0 = buttonInfoMapper.parse(jsonParser);
          collection0.add(item0);
        }
        instance.buttonInfos = collection0;
      } else {
        // Any value that is not an array, including JSON null, sets the list to null. If the value
        // is an object, the loop in parse then skips it.
        instance.buttonInfos = null;
      }
    } else if ("click_url".equals(fieldName)) {
      instance.clickUrl = jsonParser.getValueAsString(null);
    } else if ("break_text".equals(fieldName)) {
      instance.breakText = jsonParser.getValueAsString(null);
    } else if ("h5_url".equals(fieldName)) {
      instance.h5Url = jsonParser.getValueAsString(null);
    } else if ("icon".equals(fieldName)) {
      instance.icon = iconBeanMapper.parse(jsonParser);
    } else if ("id".equals(fieldName)) {
      // The JSON key "id" fills itemId.
      instance.itemId = jsonParser.getValueAsString(null);
    } else if ("min_price_tip".equals(fieldName)) {
      instance.minPriceTip = jsonParser.getValueAsString(null);
    } else if ("offer_list".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<StorageListBean.OfferItemBean> collection0 = new ArrayList<StorageListBean.OfferItemBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          StorageListBean.OfferItemBean item0 = offerItemBeanMapper.parse(jsonParser);
          collection0.add(item0);
        }
        instance.offerList = collection0;
      } else {
        instance.offerList = null;
      }
    } else if ("order_id".equals(fieldName)) {
      instance.orderId = jsonParser.getValueAsString(null);
    } else if ("price_text".equals(fieldName)) {
      instance.priceText = jsonParser.getValueAsString(null);
    } else if ("price_tips".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<StorageListBean.PriceTipsItemBean> collection0 = new ArrayList<StorageListBean.PriceTipsItemBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          StorageListBean.PriceTipsItemBean item0 = priceTipsItemBeanMapper.parse(jsonParser);
          collection0.add(item0);
        }
        instance.priceTips = collection0;
      } else {
        instance.priceTips = null;
      }
    } else if ("size".equals(fieldName)) {
      instance.size = jsonParser.getValueAsString(null);
    } else if ("size_id".equals(fieldName)) {
      // getValueAsLong gives 0 for JSON null or for a string that is not a number, and it parses
      // numeric strings, so "42" becomes 42.
      instance.sizeId = jsonParser.getValueAsLong();
    } else if ("goods_info".equals(fieldName)) {
      instance.goodsInfo = goodsInfoBeanMapper.parse(jsonParser);
    } else if ("text".equals(fieldName)) {
      instance.text = jsonParser.getValueAsString(null);
    } else if ("tips".equals(fieldName)) {
      instance.tips = jsonParser.getValueAsString(null);
    } else if ("tips_color".equals(fieldName)) {
      instance.tipsColor = jsonParser.getValueAsString(null);
    } else if ("total".equals(fieldName)) {
      instance.total = totalBeanMapper.parse(jsonParser);
    } else {
      // Unmatched keys go to the parent type's mapper so inherited fields are still filled. Any
      // object or array it leaves unread is skipped afterwards by the loop in parse.
      baseRespDataMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(StorageListBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When this is false, the caller has already opened the object and will close it, which lets
    // fields be merged into an enclosing object, as happens at the end of this method.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null references are left out entirely instead of being written as JSON null. A round trip
    // therefore turns a null field into a missing key, which parse also leaves as null.
    if (object.artHash != null) {
      jsonGenerator.writeFieldName("art_hash");
      artHashMapper.serialize(object.artHash, jsonGenerator, true);
    }
    if (object.bottom != null) {
      jsonGenerator.writeFieldName("bottom");
      bottomBeanMapper.serialize(object.bottom, jsonGenerator, true);
    }
    if (object.bottomLeftTips != null) {
      jsonGenerator.writeStringField("bottom_left_tips", object.bottomLeftTips);
    }
    if (object.bottomRightTips != null) {
      jsonGenerator.writeStringField("bottom_right_tips", object.bottomRightTips);
    }
    // The list reference is read once into a local, and both the null check and the loop use that
    // local.
    java.util.List<ButtonInfo> lslocalbuttonInfos = object.buttonInfos;
    if (lslocalbuttonInfos != null) {
      jsonGenerator.writeFieldName("button_info_v1");
      jsonGenerator.writeStartArray();
      // Null elements are dropped, so the list [a, null, b] is written as a two-element array and
      // parses back with size 2.
      for (ButtonInfo element : lslocalbuttonInfos) {
        if (element != null) {
          buttonInfoMapper.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.clickUrl != null) {
      jsonGenerator.writeStringField("click_url", object.clickUrl);
    }
    if (object.breakText != null) {
      jsonGenerator.writeStringField("break_text", object.breakText);
    }
    if (object.h5Url != null) {
      jsonGenerator.writeStringField("h5_url", object.h5Url);
    }
    if (object.icon != null) {
      jsonGenerator.writeFieldName("icon");
      iconBeanMapper.serialize(object.icon, jsonGenerator, true);
    }
    if (object.itemId != null) {
      jsonGenerator.writeStringField("id", object.itemId);
    }
    if (object.minPriceTip != null) {
      jsonGenerator.writeStringField("min_price_tip", object.minPriceTip);
    }
    java.util.List<StorageListBean.OfferItemBean> lslocalofferList = object.offerList;
    if (lslocalofferList != null) {
      jsonGenerator.writeFieldName("offer_list");
      jsonGenerator.writeStartArray();
      for (StorageListBean.OfferItemBean element : lslocalofferList) {
        if (element != null) {
          offerItemBeanMapper.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.orderId != null) {
      jsonGenerator.writeStringField("order_id", object.orderId);
    }
    if (object.priceText != null) {
      jsonGenerator.writeStringField("price_text", object.priceText);
    }
    java.util.List<StorageListBean.PriceTipsItemBean> lslocalpriceTips = object.priceTips;
    if (lslocalpriceTips != null) {
      jsonGenerator.writeFieldName("price_tips");
      jsonGenerator.writeStartArray();
      for (StorageListBean.PriceTipsItemBean element : lslocalpriceTips) {
        if (element != null) {
          priceTipsItemBeanMapper.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.size != null) {
      jsonGenerator.writeStringField("size", object.size);
    }
    // sizeId is a primitive and is always written, so an instance parsed without "size_id" is
    // written with "size_id": 0.
    jsonGenerator.writeNumberField("size_id", object.sizeId);
    if (object.goodsInfo != null) {
      jsonGenerator.writeFieldName("goods_info");
      goodsInfoBeanMapper.serialize(object.goodsInfo, jsonGenerator, true);
    }
    if (object.text != null) {
      jsonGenerator.writeStringField("text", object.text);
    }
    if (object.tips != null) {
      jsonGenerator.writeStringField("tips", object.tips);
    }
    if (object.tipsColor != null) {
      jsonGenerator.writeStringField("tips_color", object.tipsColor);
    }
    if (object.total != null) {
      jsonGenerator.writeFieldName("total");
      totalBeanMapper.serialize(object.total, jsonGenerator, true);
    }
    // Passing false makes the BaseRespData mapper write its fields into the object that is still
    // open here, so this call must come before writeEndObject below.
    baseRespDataMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
