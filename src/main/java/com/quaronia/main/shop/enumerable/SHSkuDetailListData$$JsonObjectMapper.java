package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SHSkuDetailListData$$JsonObjectMapper extends JsonMapper<SHSkuDetailListData> {
  private static final JsonMapper<SHSkuDetail> skuDetailMapper = LoganSquare.mapperFor(SHSkuDetail.class);
  private static final JsonMapper<SHSkuDetailListData.ClickTip> clickTipMapper = LoganSquare.mapperFor(SHSkuDetailListData.ClickTip.class);
  private static final JsonMapper<BaseNextKeyListPojo> baseNextKeyListPojoMapper = LoganSquare.mapperFor(BaseNextKeyListPojo.class);

  protected static final YesNoConverter yesNoConverter = new YesNoConverter();

  @Override
  public SHSkuDetailListData parse(JsonParser p) throws IOException {
    SHSkuDetailListData instance = new SHSkuDetailListData();
    if (p.Q() == null) {
      p.T0();
    }
    if (p.Q() != JsonToken.START_OBJECT) {
      p.p1();
      return null;
    }
    while (p.T0() != JsonToken.END_OBJECT) {
      String field = p.P();
      p.T0();
      parseField(instance, field, p);
      p.p1();
    }
    return instance;
  }

  @Override
  public void parseField(SHSkuDetailListData instance, String fieldName, JsonParser p) throws IOException {
    // Names not matched here fall through to the BaseNextKeyListPojo mapper, so the base never
    // handles "list" or the other names listed here.
    if ("area_tip".equals(fieldName)) {
      instance.areaTip = p.C0(null);
    } else if ("list".equals(fieldName)) {
      // A non-array value sets skuDetails to null rather than an empty list. Whatever the element
      // mapper returns, null included, is kept.
      if (p.Q() == JsonToken.START_ARRAY) {
        ArrayList<SHSkuDetail> collection2 = new ArrayList<SHSkuDetail>();
        while (p.T0() != JsonToken.END_ARRAY) {
          SHSkuDetail mapped2 = skuDetailMapper.parse(p);
          collection2.add(mapped2);
        }
        instance.skuDetails = collection2;
      } else {
        instance.skuDetails = null;
      }
    } else if ("new_style".equals(fieldName)) {
      // This runs only when new_style is present. Otherwise the default of true stays.
      instance.newStyle = yesNoConverter.parse(p).booleanValue();
    } else if ("sec_sale_num".equals(fieldName)) {
      instance.secSaleNum = p.z0();
    } else if ("right_item".equals(fieldName)) {
      instance.rightItem = clickTipMapper.parse(p);
    } else if ("title".equals(fieldName)) {
      instance.title = p.C0(null);
    } else if ("second_hand_count".equals(fieldName)) {
      instance.secondHandCount = p.C0(null);
    } else {
      baseNextKeyListPojoMapper.parseField(instance, fieldName, p);
    }
  }

  @Override
  public void serialize(SHSkuDetailListData object, JsonGenerator g, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      g.j1();
    }
    if (object.areaTip != null) {
      g.q1("area_tip", object.areaTip);
    }
    List<SHSkuDetail> skuDetails = object.skuDetails;
    if (skuDetails != null) {
      g.x0("list");
      g.f1();
      // Null entries are skipped, so the written list may be shorter than skuDetails.
      for (SHSkuDetail skuDetail : skuDetails) {
        if (skuDetail != null) {
          skuDetailMapper.serialize(skuDetail, g, true);
        }
      }
      g.t0();
    }

    // newStyle is always written, even when the input never set it, unlike the null-checked fields
    // around it.
    yesNoConverter.serialize(object.newStyle, "new_style", true, g);
    config.M0("sec_sale_num", object.secSaleNum);
    if (object.rightItem != null) {
      g.x0("right_item");
      clickTipMapper.serialize(object.rightItem, g, true);
    }
    if (object.title != null) {
      g.q1("title", object.title);
    }

    if (object.secondHandCount != null) {
      g.q1("second_hand_count", object.secondHandCount);
    }

    // false writes the base fields into this same object, after the fields above.
    baseNextKeyListPojoMapper.serialize(object, g, false);
    if (writeStartAndEnd) {
      g.u0();
    }
  }
}
