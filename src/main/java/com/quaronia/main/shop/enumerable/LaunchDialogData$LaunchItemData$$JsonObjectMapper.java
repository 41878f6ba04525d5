/*
 * Converts one LaunchItemData to and from JSON, covering its ad fields, image URL, link, size,
 * dismiss flag and nested button. parse loops over the fields and parseField matches each name.
 * The button is handed to the ButtonInfo mapper, and the dismiss flag goes through a shared
 * YesNoConverter in both directions. serialize always writes width, height and the dismiss flag
 * because they are primitives. String fields and the button are written only when they are
 * non-null.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;

public final class LaunchDialogData$LaunchItemData$$JsonObjectMapper extends JsonMapper<LaunchDialogData.LaunchItemData> {
  /**
   * Looked up once and reused for every nested button, both when reading and when writing.
   */
  private static final JsonMapper<LaunchDialogData.ButtonInfo> COM_NICE_MAIN_SHOP_ENUMERABLE_LAUNCHDIALOGDATA_BUTTONINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(LaunchDialogData.ButtonInfo.class);
  /**
   * A single converter instance is shared across all parse and serialize calls for the dismiss
   * flag.
   */
  protected static final YesNoConverter YES_NO_CONVERTER = new YesNoConverter();

  @Override
  public LaunchDialogData.LaunchItemData parse(JsonParser jsonParser) throws IOException {
    LaunchDialogData.LaunchItemData instance = new LaunchDialogData.LaunchItemData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input, such as a null array element, gives null, and the LaunchDialogData mapper
    // adds that null to its list.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps past any nested value that was left unread, for example an object under an unknown
      // name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LaunchDialogData.LaunchItemData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("ad_id".equals(fieldName)) {
      instance.adId = jsonParser.getValueAsString(null);
    } else if ("ad_type".equals(fieldName)) {
      instance.adType = jsonParser.getValueAsString(null);
    } else if ("button".equals(fieldName)) {
      // The ButtonInfo mapper reads the whole nested object through END_OBJECT, or returns null
      // for a JSON null.
      instance.button = COM_NICE_MAIN_SHOP_ENUMERABLE_LAUNCHDIALOGDATA_BUTTONINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("height".equals(fieldName)) {
      // getValueAsInt returns 0 when the value cannot be turned into an int. A numeric string such
      // as "300" is converted to 300, while "abc" gives 0.
      instance.height = jsonParser.getValueAsInt();
    } else if ("hidden_dismiss_btn".equals(fieldName)) {
      // The converter turns the raw value into a Boolean, which is then unboxed into the primitive
      // field.
      instance.hiddenDismissButton = YES_NO_CONVERTER.parse(jsonParser).booleanValue();
    } else if ("img_url".equals(fieldName)) {
      instance.imageUrl = jsonParser.getValueAsString(null);
    } else if ("link".equals(fieldName)) {
      instance.link = jsonParser.getValueAsString(null);
    } else if ("width".equals(fieldName)) {
      instance.width = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(LaunchDialogData.LaunchItemData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.adId != null) {
      jsonGenerator.writeStringField("ad_id", object.adId);
    }
    if (object.adType != null) {
      jsonGenerator.writeStringField("ad_type", object.adType);
    }
    if (object.button != null) {
      jsonGenerator.writeFieldName("button");
      COM_NICE_MAIN_SHOP_ENUMERABLE_LAUNCHDIALOGDATA_BUTTONINFO__JSONOBJECTMAPPER.serialize(object.button, jsonGenerator, true);
    }
    // Primitives have no null state, so height and width are always written, as 0 if they were
    // never set.
    jsonGenerator.writeNumberField("height", object.height);
    // The third argument true tells the converter to write the field name "hidden_dismiss_btn"
    // before the value.
    YES_NO_CONVERTER.serialize((Boolean)object.hiddenDismissButton, "hidden_dismiss_btn", true, jsonGenerator);
    if (object.imageUrl != null) {
      jsonGenerator.writeStringField("img_url", object.imageUrl);
    }
    if (object.link != null) {
      jsonGenerator.writeStringField("link", object.link);
    }
    jsonGenerator.writeNumberField("width", object.width);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
