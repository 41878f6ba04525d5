package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class TransferGoodsManageListBean$$JsonObjectMapper extends JsonMapper<TransferGoodsManageListBean> {
  /**
   * Keys this class does not declare go to the BaseNextKeyListPojo mapper, so the parent's fields
   * are read from the same flat object.
   */
  private static final JsonMapper<BaseNextKeyListPojo> parentObjectMapper = LoganSquare.mapperFor(BaseNextKeyListPojo.class);
  private static final JsonMapper<TransferGoodsOrderItemBean> COM_NICE_MAIN_DATA_ENUMERABLE_TRANSFERGOODSORDERITEMBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(TransferGoodsOrderItemBean.class);

  @Override
  public TransferGoodsManageListBean parse(JsonParser jsonParser)  throws IOException {
    TransferGoodsManageListBean instance = new TransferGoodsManageListBean();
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
      parseField(instance, fieldName, jsonParser);
      jsonParser.p1();
    }
    return instance;
  }

  @Override
  public void parseField(TransferGoodsManageListBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("button_link".equals(fieldName)) {
      instance.buttonLink = jsonParser.C0(null);
    } else if ("button_name".equals(fieldName)) {
      instance.buttonName = jsonParser.C0(null);
    } else if ("empty_tips".equals(fieldName)) {
      instance.emptyTips = jsonParser.C0(null);
    } else if ("list".equals(fieldName)) {
      // A value that is not an array leaves list null, while [] gives an empty list. Null elements
      // from the item mapper are kept.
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
    } else if ("search_hint".equals(fieldName)) {
      instance.searchHint = jsonParser.C0(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.C0(null);
    } else if ("top_tips".equals(fieldName)) {
      instance.topTips = jsonParser.C0(null);
    } else {
      // Only keys not matched above reach the parent. A key declared both here and in the parent
      // is handled by this class.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(TransferGoodsManageListBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.j1();
    }
    if (object.buttonLink != null) {
      jsonGenerator.q1("button_link", object.buttonLink);
    }
    if (object.buttonName != null) {
      jsonGenerator.q1("button_name", object.buttonName);
    }
    if (object.emptyTips != null) {
      jsonGenerator.q1("empty_tips", object.emptyTips);
    }
    List<TransferGoodsOrderItemBean> lslist = object.list;
    if (lslist != null) {
      jsonGenerator.x0("list");
      jsonGenerator.f1();
      for (TransferGoodsOrderItemBean lsItem : lslist) {
        // Null items are skipped on output, so the written list can be shorter than the in-memory
        // one.
        if (lsItem != null) {
          COM_NICE_MAIN_DATA_ENUMERABLE_TRANSFERGOODSORDERITEMBEAN__JSONOBJECTMAPPER.serialize(lsItem, jsonGenerator, true);
        }
      }
      jsonGenerator.t0();
    }
    if (object.searchHint != null) {
      jsonGenerator.q1("search_hint", object.searchHint);
    }
    if (object.title != null) {
      jsonGenerator.q1("title", object.title);
    }
    if (object.topTips != null) {
      jsonGenerator.q1("top_tips", object.topTips);
    }
    // The parent writes its fields with false, so they land inside this object rather than as a
    // nested one. This call must come before the closing call below.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.u0();
    }
  }
}
