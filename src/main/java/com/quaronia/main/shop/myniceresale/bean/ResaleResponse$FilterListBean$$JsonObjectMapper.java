package com.quaronia.main.shop.myniceresale.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Mapper for one filter entry. Keys other than the five listed are ignored and passed nowhere.
 */
public final class ResaleResponse$FilterListBean$$JsonObjectMapper extends JsonMapper<ResaleResponse.FilterListBean> {
  private static final JsonMapper<ResaleResponse.FilterListBean.BottomTipsBean> COM_NICE_MAIN_SHOP_MYNICERESALE_BEAN_RESALERESPONSE_FILTERLISTBEAN_BOTTOMTIPSBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(ResaleResponse.FilterListBean.BottomTipsBean.class);

  @Override
  public ResaleResponse.FilterListBean parse(JsonParser jsonParser) throws IOException {
    ResaleResponse.FilterListBean instance = new ResaleResponse.FilterListBean();
    if (jsonParser.Q() == null) {
      jsonParser.T0();
    }
    // Non-object input gives null, which the list parse in ResaleResponse's mapper stores as a
    // null entry.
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
  public void parseField(ResaleResponse.FilterListBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("bottom_tips".equals(fieldName)) {
      // A bottom_tips value that is not an object, including JSON null, leaves bottomTips null.
      instance.setBottomTips(COM_NICE_MAIN_SHOP_MYNICERESALE_BEAN_RESALERESPONSE_FILTERLISTBEAN_BOTTOMTIPSBEAN__JSONOBJECTMAPPER.parse(jsonParser));


    } else if ("select".equals(fieldName)) {
      instance.setSelect(jsonParser.C0(null));


    } else if ("tips".equals(fieldName)) {
      instance.setTips(jsonParser.C0(null));


    } else if ("title".equals(fieldName)) {
      instance.setTitle(jsonParser.C0(null));


    } else if ("type".equals(fieldName)) {
      instance.setType(jsonParser.C0(null));


    }
  }

  @Override
  public void serialize(ResaleResponse.FilterListBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.j1();
    }

    // Each null field is omitted from output, so absent and null read back the same way.
    if (object.getBottomTips() != null) {
      jsonGenerator.x0("bottom_tips");
      // true because bottom_tips is a nested object that needs its own braces.
      COM_NICE_MAIN_SHOP_MYNICERESALE_BEAN_RESALERESPONSE_FILTERLISTBEAN_BOTTOMTIPSBEAN__JSONOBJECTMAPPER.serialize(object.getBottomTips(), jsonGenerator, true);
    }
    if (object.getSelect() != null) {
      jsonGenerator.q1("select", object.getSelect());
    }
    if (object.getTips() != null) {
      jsonGenerator.q1("tips", object.getTips());
    }
    if (object.getTitle() != null) {
      jsonGenerator.q1("title", object.getTitle());
    }
    if (object.getType() != null) {
      jsonGenerator.q1("type", object.getType());
    }
    if (writeStartAndEnd) {
      jsonGenerator.u0();
    }
  }
}
