/*
 * Reads and writes GiftsRechargeInfo as a JSON object holding two arrays, two yes/no flags and a
 * string. Array elements go to the VirCoinInfo and LiveGiftInfo mappers LoganSquare supplies. The
 * flags go through a single shared YesNoConverter instance. parse dispatches each key to
 * parseField and skips unknown keys. serialize writes the lists first, then the flags, then the
 * string.
 */
package com.quaronia.main.live.gift.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class GiftsRechargeInfo$$JsonObjectMapper extends JsonMapper<GiftsRechargeInfo> {
  private static final JsonMapper<VirCoinInfo> PARENT_OBJECT_VIRCOININFO_MAPPER = LoganSquare.mapperFor(VirCoinInfo.class);
  private static final JsonMapper<LiveGiftInfo> PARENT_OBJECT_LIVEGIFTINFO_MAPPER = LoganSquare.mapperFor(LiveGiftInfo.class);
  /**
   * One converter instance serves both boolean keys in parse and serialize, so it must keep no
   * per-call state.
   */
  protected static final YesNoConverter YESNOCONVERTER = new YesNoConverter();

  @Override
  public GiftsRechargeInfo parse(JsonParser jsonParser) throws IOException {
    GiftsRechargeInfo instance = new GiftsRechargeInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A top-level value that is not an object, JSON null included, is skipped and gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(GiftsRechargeInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("recharge_goods_list".equals(fieldName)) {
      // A non-array value leaves the list null, not empty. Non-object elements come back null from
      // the element mapper and are added as null entries.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<VirCoinInfo> collection1 = new ArrayList<VirCoinInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          VirCoinInfo collection1_item;
          collection1_item = PARENT_OBJECT_VIRCOININFO_MAPPER.parse(jsonParser);
          collection1.add(collection1_item);
        }
        instance.rechargeGoodsList = collection1;
      } else {
        instance.rechargeGoodsList = null;
      }
    } else if ("gift_list".equals(fieldName)) {
      // Same handling as the goods list: the list is built only from a real array, and each
      // element is parsed by the LiveGiftInfo mapper in order.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<LiveGiftInfo> collection1 = new ArrayList<LiveGiftInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          LiveGiftInfo collection1_item;
          collection1_item = PARENT_OBJECT_LIVEGIFTINFO_MAPPER.parse(jsonParser);
          collection1.add(collection1_item);
        }
        instance.giftList = collection1;
      } else {
        instance.giftList = null;
      }
    } else if ("go_recharge_h5".equals(fieldName)) {
      // The converter returns a boxed Boolean that is unboxed into the primitive field. A key that
      // never appears leaves the field at false.
      instance.goRechargeH5 = YESNOCONVERTER.parse(jsonParser).booleanValue();
    } else if ("pop_recharge".equals(fieldName)) {
      instance.popRecharge = YESNOCONVERTER.parse(jsonParser).booleanValue();
    } else if ("recharge_h5".equals(fieldName)) {
      // A JSON null gives null here, and a number is kept as its text.
      instance.rechargeH5Url = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(GiftsRechargeInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<VirCoinInfo> lslocalrechargeGoodsList = object.rechargeGoodsList;
    if (lslocalrechargeGoodsList != null) {
      // The key is written only when the list exists, so a null list and a missing key look the
      // same to a reader.
      jsonGenerator.writeFieldName("recharge_goods_list");
      jsonGenerator.writeStartArray();
      for (VirCoinInfo lslocalrechargeGoodsListElement : lslocalrechargeGoodsList) {
        // Null elements are dropped, so a list of three with one null is written as two objects
        // and parses back as two.
        if (lslocalrechargeGoodsListElement != null) {
          PARENT_OBJECT_VIRCOININFO_MAPPER.serialize(lslocalrechargeGoodsListElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    List<LiveGiftInfo> lslocalgiftList = object.giftList;
    if (lslocalgiftList != null) {
      jsonGenerator.writeFieldName("gift_list");
      jsonGenerator.writeStartArray();
      for (LiveGiftInfo lslocalgiftListElement : lslocalgiftList) {
        if (lslocalgiftListElement != null) {
          PARENT_OBJECT_LIVEGIFTINFO_MAPPER.serialize(lslocalgiftListElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    // Passing true makes the converter write the "go_recharge_h5" key itself before the value, so
    // no separate writeFieldName call is needed. Both flags are written even when false.
    YESNOCONVERTER.serialize(object.goRechargeH5, "go_recharge_h5", true, jsonGenerator);

    YESNOCONVERTER.serialize(object.popRecharge, "pop_recharge", true, jsonGenerator);
    String lslocalrechargeH5Url = object.rechargeH5Url;
    // "recharge_h5" is left out entirely when the URL is null.
    if (lslocalrechargeH5Url != null) {
      jsonGenerator.writeStringField("recharge_h5", lslocalrechargeH5Url);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
