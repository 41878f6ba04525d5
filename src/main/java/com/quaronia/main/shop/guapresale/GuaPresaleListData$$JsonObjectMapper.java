package com.quaronia.main.shop.guapresale;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;
import com.quaronia.main.shop.enumerable.GoodInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class GuaPresaleListData$$JsonObjectMapper extends JsonMapper<GuaPresaleListData> {
  private static final JsonMapper<BaseNextKeyListPojo> parentMapper = LoganSquare.mapperFor(BaseNextKeyListPojo.class);
  private static final JsonMapper<GoodInfo> GOODINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(GoodInfo.class);

  @Override
  public GuaPresaleListData parse(JsonParser jsonParser) throws IOException {
    GuaPresaleListData instance = new GuaPresaleListData();
    if (jsonParser.Q() == null) {
      jsonParser.T0();
    }
    // A value that does not open with START_OBJECT yields null rather than an empty instance.
    if (jsonParser.Q() != JsonToken.START_OBJECT) {
      jsonParser.p1();
      return null;
    }
    // Reads keys until the END_OBJECT of this object. Each value is handed to parseField by key
    // name.
    while (jsonParser.T0() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.P();
      jsonParser.T0();
      parseField(instance, fieldName, jsonParser);
      jsonParser.p1();
    }
    return instance;
  }

  @Override
  public void parseField(GuaPresaleListData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("list".equals(fieldName)) {
      // A list value that is not an array, such as JSON null, sets list to null rather than an
      // empty list. Array elements that parse to null are still added.
      if (jsonParser.Q() == JsonToken.START_ARRAY) {
        List<GoodInfo> list = new ArrayList<GoodInfo>();
        while (jsonParser.T0() != JsonToken.END_ARRAY) {
          GoodInfo item = GOODINFO__JSONOBJECTMAPPER.parse(jsonParser);
          list.add(item);
        }
        instance.list = list;
      } else {
        instance.list = null;
      }
    } else if ("right_title".equals(fieldName)) {
      instance.rightTitle = jsonParser.C0(null);
    } else if ("rule_url".equals(fieldName)) {
      instance.ruleUrl = jsonParser.C0(null);
    } else if ("tips".equals(fieldName)) {
      instance.tips = jsonParser.C0(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.C0(null);
    } else {
      // Keys not matched here are delegated to the BaseNextKeyListPojo mapper.
      parentMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(GuaPresaleListData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.j1();
    }

    List<GoodInfo> lslist = object.list;
    // Null fields are omitted instead of written as JSON null, and null list entries are skipped.
    if (lslist != null) {
      jsonGenerator.x0("list");
      jsonGenerator.f1();
      for (GoodInfo lslistItem : lslist) {
        if (lslistItem != null) {
          GOODINFO__JSONOBJECTMAPPER.serialize(lslistItem, jsonGenerator, true);
        }
      }
      jsonGenerator.t0();
    }

    if (object.rightTitle != null) {
      jsonGenerator.q1("right_title", object.rightTitle);
    }
    if (object.ruleUrl != null) {
      jsonGenerator.q1("rule_url", object.ruleUrl);
    }
    if (object.tips != null) {
      jsonGenerator.q1("tips", object.tips);
    }
    if (object.title != null) {
      jsonGenerator.q1("title", object.title);
    }

    // The parent writes its fields into the same object, which is why writeStartAndEnd is false
    // there.
    parentMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.u0();
    }
  }
}
