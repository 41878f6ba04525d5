package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class GoatRankItemData$$JsonObjectMapper extends JsonMapper<GoatRankItemData> {
  /**
   * TipBean mapper is looked up once and reused for every "tip_item" value.
   */
  private static final JsonMapper<GoatRankItemData.TipBean> COM_NICE_MAIN_DATA_ENUMERABLE_GOATRANKITEMDATA_TIPBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(GoatRankItemData.TipBean.class);

  @Override
  public GoatRankItemData parse(JsonParser jsonParser) throws IOException {
    GoatRankItemData instance = new GoatRankItemData();
    if (jsonParser.Q() == null) {
      jsonParser.T0();
    }
    // Anything other than START_OBJECT gives null instead of an instance, after p1 is called.
    if (jsonParser.Q() != JsonToken.START_OBJECT) {
      jsonParser.p1();
      return null;
    }
    // Each key is read with P before T0, then parseField runs, then p1. Handlers rely on this
    // order.
    while (jsonParser.T0() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.P();
      jsonParser.T0();
      parseField(instance, fieldName, jsonParser);
      jsonParser.p1();
    }
    return instance;
  }

  @Override
  public void parseField(GoatRankItemData instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys not listed are ignored, so extra server fields do not fail the parse.
    if ("button".equals(fieldName)) {
      instance.buttonName = jsonParser.C0(null);
    } else if ("url".equals(fieldName)) {
      instance.buttonUrl = jsonParser.C0(null);
    } else if ("cover".equals(fieldName)) {
      instance.cover = jsonParser.C0(null);
    } else if ("diff_price".equals(fieldName)) {
      instance.diffPrice = jsonParser.C0(null);
    } else if ("goat_price".equals(fieldName)) {
      instance.goatPrice = jsonParser.C0(null);
    } else if ("link".equals(fieldName)) {
      instance.link = jsonParser.C0(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.C0(null);
    } else if ("rank_icon_img".equals(fieldName)) {
      instance.rankIconImg = jsonParser.C0(null);
    } else if ("index".equals(fieldName)) {
      instance.rankIndex = jsonParser.x0();
    } else if ("sale_num_desc".equals(fieldName)) {
      instance.saleNumDesc = jsonParser.C0(null);
    } else if ("sale_title".equals(fieldName)) {
      instance.saleTitle = jsonParser.C0(null);
    } else if ("size".equals(fieldName)) {
      instance.size = jsonParser.C0(null);
    } else if ("sku".equals(fieldName)) {
      instance.sku = jsonParser.C0(null);
    } else if ("tip_item".equals(fieldName)) {
      // A "tip_item" that is not an object leaves tipBean null.
      instance.tipBean = COM_NICE_MAIN_DATA_ENUMERABLE_GOATRANKITEMDATA_TIPBEAN__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(GoatRankItemData object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    // With false, the fields are written into an object the caller has already opened.
    if (writeStartAndEnd) {
      generator.j1();
    }

    // Null strings are left out rather than written as JSON null.
    if (object.buttonName != null) {
      generator.q1("button", object.buttonName);
    }

    if (object.buttonUrl != null) {
      generator.q1("url", object.buttonUrl);
    }

    if (object.cover != null) {
      generator.q1("cover", object.cover);
    }

    if (object.diffPrice != null) {
      generator.q1("diff_price", object.diffPrice);
    }

    if (object.goatPrice != null) {
      generator.q1("goat_price", object.goatPrice);
    }

    if (object.link != null) {
      generator.q1("link", object.link);
    }

    if (object.name != null) {
      generator.q1("name", object.name);
    }

    if (object.rankIconImg != null) {
      generator.q1("rank_icon_img", object.rankIconImg);
    }

    // Written unconditionally because an int has no null. An absent index round-trips as "index":
    // 0.
    generator.L0("index", object.rankIndex);

    if (object.saleNumDesc != null) {
      generator.q1("sale_num_desc", object.saleNumDesc);
    }

    if (object.saleTitle != null) {
      generator.q1("sale_title", object.saleTitle);
    }

    if (object.size != null) {
      generator.q1("size", object.size);
    }

    if (object.sku != null) {
      generator.q1("sku", object.sku);
    }

    if (object.tipBean != null) {
      // Called with true because "tip_item" is its own nested object and needs its own braces.
      generator.x0("tip_item");
      COM_NICE_MAIN_DATA_ENUMERABLE_GOATRANKITEMDATA_TIPBEAN__JSONOBJECTMAPPER.serialize(object.tipBean, generator, true);
    }
    if (writeStartAndEnd) {
      generator.u0();
    }
  }
}
