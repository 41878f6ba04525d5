/*
 * Maps FaticketHome.SignConfig to and from JSON. parseField sets tip and btn_txt as strings and
 * sets show and status through the shared YesNoConverter. It passes any other key to the
 * BaseRespData mapper. serialize writes this type's keys first and then the inherited fields into
 * the same object.
 */
package com.quaronia.main.shop.enumerable.faticket;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;

public final class FaticketHome$SignConfig$$JsonObjectMapper extends JsonMapper<com.quaronia.main.shop.enumerable.faticket.FaticketHome.SignConfig> {
  /**
   * Converts show and status between their JSON form and primitive booleans; the Boolean that
   * parse returns is unboxed on assignment.
   */
  protected static final YesNoConverter yesNoConverter = new YesNoConverter();

  private static final JsonMapper<BaseRespData> baseRespDataMapper = LoganSquare.mapperFor(BaseRespData.class);

  @Override
  public com.quaronia.main.shop.enumerable.faticket.FaticketHome.SignConfig parse(JsonParser jsonParser) throws IOException {
    com.quaronia.main.shop.enumerable.faticket.FaticketHome.SignConfig instance = new com.quaronia.main.shop.enumerable.faticket.FaticketHome.SignConfig();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(com.quaronia.main.shop.enumerable.faticket.FaticketHome.SignConfig instance, String fieldName, JsonParser jsonParser) throws IOException {
    // The JSON key is btn_txt while the field is btnText, so the two must be renamed together.
    if ("btn_txt".equals(fieldName)) {
      instance.btnText = jsonParser.getValueAsString(null);
    }
    else if ("show".equals(fieldName)) {
      instance.show = yesNoConverter.parse(jsonParser).booleanValue();
    }
    else if ("status".equals(fieldName)) {
      instance.status = yesNoConverter.parse(jsonParser).booleanValue();
    }
    else if ("tip".equals(fieldName)) {
      instance.tip = jsonParser.getValueAsString(null);
    }
    else {
      // SignConfig extends BaseRespData, so keys not listed here can still fill inherited fields.
      baseRespDataMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(com.quaronia.main.shop.enumerable.faticket.FaticketHome.SignConfig object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    String btnText = object.btnText;
    if (btnText != null) {
      jsonGenerator.writeStringField("btn_txt", btnText);
    }
    // Both booleans are written on every call, false included, since a primitive has no absent
    // state.
    yesNoConverter.serialize(object.show, "show", true, jsonGenerator);
    yesNoConverter.serialize(object.status, "status", true, jsonGenerator);
    String tip = object.tip;
    if (tip != null) {
      jsonGenerator.writeStringField("tip", tip);
    }
    // false keeps the base fields inside this object's braces.
    baseRespDataMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
