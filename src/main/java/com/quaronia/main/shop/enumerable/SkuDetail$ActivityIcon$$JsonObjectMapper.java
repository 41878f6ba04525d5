package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Maps SkuDetail.ActivityIcon. ActivityIconData reaches this mapping through LoganSquare.mapperFor
 * for both its icons list and name_icon.
 */
public final class SkuDetail$ActivityIcon$$JsonObjectMapper extends JsonMapper<SkuDetail.ActivityIcon> {
  @Override
  public SkuDetail.ActivityIcon parse(JsonParser jsonParser) throws IOException {
    SkuDetail.ActivityIcon instance = new SkuDetail.ActivityIcon();
    if (jsonParser.Q() == null) {
      jsonParser.T0();
    }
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
  public void parseField(SkuDetail.ActivityIcon instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("bg_color".equals(fieldName)) {
      instance.bgColor = jsonParser.C0(null);
    } else if ("border_color".equals(fieldName)) {
      instance.borderColor = jsonParser.C0(null);
    } else if ("click_url".equals(fieldName) || "url".equals(fieldName)) {
      instance.clickUrl = jsonParser.C0(null);
    } else if ("height".equals(fieldName)) {
      instance.height = jsonParser.x0();
    } else if ("icon".equals(fieldName) || "img_url".equals(fieldName) || "pic".equals(fieldName)) {
      instance.icon = jsonParser.C0(null);
    } else if ("text".equals(fieldName) || "desc".equals(fieldName)) {
      instance.text = jsonParser.C0(null);
    } else if ("text_color".equals(fieldName) || "font_color".equals(fieldName )) {
      instance.textColor = jsonParser.C0(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.C0(null);
    } else if ("width".equals(fieldName)) {
      instance.width = jsonParser.x0();
    }
  }

  /**
   * Only the first key of each alias set is written, so reading and writing back turns url, pic,
   * desc or font_color into click_url, icon, text and text_color.
   */
  @Override
  public void serialize(SkuDetail.ActivityIcon object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.j1();
    }
    if (object.bgColor != null) {
      jsonGenerator.q1("bg_color", object.bgColor);
    }
    if (object.borderColor != null) {
      jsonGenerator.q1("border_color", object.borderColor);
    }
    if (object.clickUrl != null) {
      jsonGenerator.q1("click_url", object.clickUrl);
    }
    // height and width are always written. Null strings never are.
    jsonGenerator.L0("height", object.height);
    if (object.icon != null) {
      jsonGenerator.q1("icon", object.icon);
    }
    if (object.text != null) {
      jsonGenerator.q1("text", object.text);
    }
    if (object.textColor != null) {
      jsonGenerator.q1("text_color", object.textColor);
    }
    if (object.type != null) {
      jsonGenerator.q1("type", object.type);
    }
    jsonGenerator.L0("width", object.width);
    if (writeStartAndEnd) {
      jsonGenerator.u0();
    }
  }
}
