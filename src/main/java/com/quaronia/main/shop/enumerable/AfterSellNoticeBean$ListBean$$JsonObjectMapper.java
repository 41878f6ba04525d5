/*
 * Reads and writes one AfterSellNoticeBean.ListBean entry as JSON. parse walks the object and
 * passes each key to parseField, which sets the matching field, hands "goods_info" to the
 * GoodsInfoBean mapper and "show_countdown" to the YesNoConverter. serialize writes the same eight
 * keys back through those two helpers, and unknown keys are skipped.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;

public final class AfterSellNoticeBean$ListBean$$JsonObjectMapper extends JsonMapper<AfterSellNoticeBean.ListBean> {
  /**
   * One converter instance is shared by parseField and serialize for the show_countdown flag.
   */
  protected static final YesNoConverter yesNoConverter = new YesNoConverter();

  private static final JsonMapper<AfterSellNoticeBean.ListBean.GoodsInfoBean> goodsInfoBeanMapper = LoganSquare.mapperFor(AfterSellNoticeBean.ListBean.GoodsInfoBean.class);

  @Override
  public AfterSellNoticeBean.ListBean parse(JsonParser jsonParser) throws IOException {
    AfterSellNoticeBean.ListBean instance = new AfterSellNoticeBean.ListBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips an unknown object or array value; after goods_info the parser already sits on that
      // object's closing token, so nothing more is skipped.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AfterSellNoticeBean.ListBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("count".equals(fieldName)) {
      // getValueAsInt gives 0 for JSON null or non-numeric text and converts numeric text, so "3"
      // becomes 3.
      instance.count = jsonParser.getValueAsInt();
    } else if ("count_down".equals(fieldName)) {
      instance.countDown = jsonParser.getValueAsLong();
    } else if ("desc".equals(fieldName)) {
      instance.desc = jsonParser.getValueAsString(null);
    } else if ("goods_info".equals(fieldName)) {
      // A goods_info value that is not an object, such as null, leaves goodsInfo null, because the
      // nested mapper returns null for it.
      instance.goodsInfo = goodsInfoBeanMapper.parse(jsonParser);
    } else if ("link".equals(fieldName)) {
      instance.link = jsonParser.getValueAsString(null);
    } else if ("show_countdown".equals(fieldName)) {
      instance.showCountdown = yesNoConverter.parse(jsonParser).booleanValue();
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(AfterSellNoticeBean.ListBean instance, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // count and count_down are primitives, so they are always written, as 0 when unset; string and
    // object fields are omitted when null.
    jsonGenerator.writeNumberField("count", instance.count);
    jsonGenerator.writeNumberField("count_down", instance.countDown);
    if (instance.desc != null) {
      jsonGenerator.writeStringField("desc", instance.desc);
    }
    if (instance.goodsInfo != null) {
      jsonGenerator.writeFieldName("goods_info");
      goodsInfoBeanMapper.serialize(instance.goodsInfo, jsonGenerator, true);
    }
    if (instance.link != null) {
      jsonGenerator.writeStringField("link", instance.link);
    }
    // The field name is passed in, so the converter, not this method, writes the show_countdown
    // key and its value.
    yesNoConverter.serialize(instance.showCountdown, "show_countdown", true, jsonGenerator);
    if (instance.title != null) {
      jsonGenerator.writeStringField("title", instance.title);
    }
    if (instance.type != null) {
      jsonGenerator.writeStringField("type", instance.type);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
