/*
 * Converts a ButtonBean to and from a JSON object. parse positions on the object and loops over
 * its keys, and parseField fills the six string fields and sends "icon" to the IconBean mapper.
 * serialize writes back every non-null field under the same keys.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.main.data.enumerable.TransferGoodsPriceInfoData.ButtonBean;

import java.io.IOException;

public final class TransferGoodsPriceInfoData$ButtonBean$$JsonObjectMapper extends JsonMapper<ButtonBean> {
  /**
   * Resolved once from the LoganSquare registry; a JSON null or non-object "icon" value leaves
   * icon null.
   */
  private static final JsonMapper<IconBean> COM_NICE_MAIN_DATA_ENUMERABLE_ICONBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(IconBean.class);

  @Override
  public ButtonBean parse(JsonParser jsonParser) throws IOException {
    ButtonBean instance = new ButtonBean();
    // Advances only when the parser has not started, so a call for an element inside the parent's
    // "button" array reads from that element's own start token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object element, for example a number in the "button" array, returns null here, and the
    // parent list stores it as a null entry.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips a nested value that parseField did not consume, keeping the loop on the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ButtonBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("icon".equals(fieldName)) {
      instance.icon = COM_NICE_MAIN_DATA_ENUMERABLE_ICONBEAN__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("link".equals(fieldName)) {
      // Each string field takes text for strings and the text form of numbers or booleans, and
      // becomes null for JSON null or structured values; a price of 9.9 is stored as "9.9".
      instance.link = jsonParser.getValueAsString(null);
    } else if ("price".equals(fieldName)) {
      instance.price = jsonParser.getValueAsString(null);
    } else if ("text".equals(fieldName)) {
      instance.text = jsonParser.getValueAsString(null);
    } else if ("toast".equals(fieldName)) {
      instance.toast = jsonParser.getValueAsString(null);
    } else if ("top_text".equals(fieldName)) {
      instance.topText = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ButtonBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.icon != null) {
      jsonGenerator.writeFieldName("icon");
      COM_NICE_MAIN_DATA_ENUMERABLE_ICONBEAN__JSONOBJECTMAPPER.serialize(object.icon, jsonGenerator, true);
    }
    String link = object.link;
    if (link != null) {
      // Null fields are not written at all, so they disappear from the output rather than
      // appearing as JSON null.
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
      jsonGenerator.writeEndObject();
    }
  }
}
