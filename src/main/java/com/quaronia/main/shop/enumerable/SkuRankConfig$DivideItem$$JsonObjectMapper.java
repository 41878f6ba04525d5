package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.main.data.enumerable.IconBean;

import java.io.IOException;

public final class SkuRankConfig$DivideItem$$JsonObjectMapper extends JsonMapper<SkuRankConfig.DivideItem> {
  private static final JsonMapper<IconBean> iconMapper = LoganSquare.mapperFor(IconBean.class);
  protected final static YesNoConverter converter = new YesNoConverter();

  @Override
  public SkuRankConfig.DivideItem parse(JsonParser jsonParser) throws IOException {
    SkuRankConfig.DivideItem instance = new SkuRankConfig.DivideItem();
    if (jsonParser.Q() == null) {
      jsonParser.T0();
    }
    // A non-object element gives null, which the SkuRankConfig mapper still adds to divides.
    if (jsonParser.Q() != JsonToken.START_OBJECT) {
      jsonParser.p1();
      return null;
    }
    // Keys other than the six handled in parseField are ignored.
    while (jsonParser.T0() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.P();
      jsonParser.T0();
      parseField(instance, fieldName, jsonParser);
      jsonParser.p1();
    }
    return instance;
  }

  @Override
  public void parseField(SkuRankConfig.DivideItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("choose_like".equals(fieldName)) {
      instance.chooseLike = jsonParser.C0(null);
    } else if ("choose_text".equals(fieldName)) {
      instance.chooseText = jsonParser.C0(null);
    } else if ("is_select".equals(fieldName)) {
      // is_select goes through YesNoConverter, the same converter Channel uses for checked.
      instance.isSelect = converter.parse(jsonParser).booleanValue();
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.C0(null);
    } else if ("name_collapse".equals(fieldName)) {
      instance.nameCollapse = jsonParser.C0(null);
    } else if ("right_icon".equals(fieldName)) {
      instance.rightIcon = iconMapper.parse(jsonParser);
    }
  }

  @Override
  public void serialize(SkuRankConfig.DivideItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.j1();
    }
    if (object.chooseLike != null) {
      jsonGenerator.q1("choose_like", object.chooseLike);
    }
    if (object.chooseText != null) {
      jsonGenerator.q1("choose_text", object.chooseText);
    }
    // is_select is always written, even when false. Null strings and a null rightIcon are left
    // out.
    converter.serialize(object.isSelect, "is_select", true, jsonGenerator);
    if (object.name != null) {
      jsonGenerator.q1("name", object.name);
    }
    if (object.nameCollapse != null) {
      jsonGenerator.q1("name_collapse", object.nameCollapse);
    }
    // The field name is written first. The icon mapper is then called with writeStartAndEnd true
    // so it writes its own enclosing object.
    if (object.rightIcon != null) {
      jsonGenerator.x0("right_icon");
      iconMapper.serialize(object.rightIcon, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.u0();
    }
  }
}
