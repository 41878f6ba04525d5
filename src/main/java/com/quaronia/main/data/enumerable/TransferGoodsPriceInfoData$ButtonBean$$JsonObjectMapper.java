package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.main.data.enumerable.TransferGoodsPriceInfoData.ButtonBean;

import java.io.IOException;

/**
 * Maps ButtonBean to and from JSON. The icon value is handed to the IconBean mapper, and every
 * other field is a plain string.
 */
public final class TransferGoodsPriceInfoData$ButtonBean$$JsonObjectMapper extends JsonMapper<ButtonBean> {
  private static final JsonMapper<IconBean> COM_NICE_MAIN_DATA_ENUMERABLE_ICONBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(IconBean.class);

  @Override
  public ButtonBean parse(JsonParser jsonParser) throws IOException {
    ButtonBean instance = new ButtonBean();
    if (jsonParser.Q() == null) {
      jsonParser.T0();
    }
    // A non-object value yields null, which the enclosing button list then stores as a null entry.
    if (jsonParser.Q() != JsonToken.START_OBJECT) {
      jsonParser.p1();
      return null;
    }
    // Unknown keys are ignored, and a repeated key keeps the last value.
    while (jsonParser.T0() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.P();
      jsonParser.T0();
      parseField(instance, fieldName, jsonParser);
      jsonParser.p1();
    }
    return instance;
  }

  @Override
  public void parseField(ButtonBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("icon".equals(fieldName)) {
      instance.icon = COM_NICE_MAIN_DATA_ENUMERABLE_ICONBEAN__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("link".equals(fieldName)) {
      instance.link = jsonParser.C0(null);
    } else if ("price".equals(fieldName)) {
      instance.price = jsonParser.C0(null);
    } else if ("text".equals(fieldName)) {
      instance.text = jsonParser.C0(null);
    } else if ("toast".equals(fieldName)) {
      instance.toast = jsonParser.C0(null);
    } else if ("top_text".equals(fieldName)) {
      instance.topText = jsonParser.C0(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.C0(null);
    }
  }

  /**
   * Only non-null fields are written, so a ButtonBean with every field null becomes an object with
   * no keys. Keys are written in alphabetical order.
   */
  @Override
  public void serialize(ButtonBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.j1();
    }
    if (object.icon != null) {
      jsonGenerator.x0("icon");
      COM_NICE_MAIN_DATA_ENUMERABLE_ICONBEAN__JSONOBJECTMAPPER.serialize(object.icon, jsonGenerator, true);
    }
    String link = object.link;
    if (link != null) {
      jsonGenerator.writeStringField("link", link);
    }
    String price = object.price;
    if (price != null) {
      jsonGenerator.writeStringField("price", price);
    }
    String text = object.text;
    if (text != null) {
      jsonGenerator.writeStringField("text", text);
    }
    String toast = object.toast;
    if (toast != null) {
      jsonGenerator.writeStringField("toast", toast);
    }
    String topText = object.topText;
    if (topText != null) {
      jsonGenerator.writeStringField("top_text", topText);
    }
    String type = object.type;
    if (type != null) {
      jsonGenerator.writeStringField("type", type);
    }
    if (writeStartAndEnd) {
      jsonGenerator.u0();
    }
  }
}
