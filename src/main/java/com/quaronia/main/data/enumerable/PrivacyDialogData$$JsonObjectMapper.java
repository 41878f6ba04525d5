/*
 * Converts PrivacyDialogData to and from JSON. parse enters the object and passes each field name
 * and value to parseField. That stores an image string, a show flag read through YesNoConverter
 * and two dialog objects read with the same PrivacyDialogInfo mapper, and it sends every other key
 * to the BaseRespData mapper. serialize writes the same keys, then the superclass fields inside
 * the same object.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;

public final class PrivacyDialogData$$JsonObjectMapper extends JsonMapper<PrivacyDialogData> {
  private static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);
  protected static final YesNoConverter COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER = new YesNoConverter();

  /**
   * One PrivacyDialogInfo mapper serves both agreement_dialog and refuse_dialog, since both fields
   * have that type.
   */
  private static final JsonMapper<PrivacyDialogInfo> COM_NICE_MAIN_DATA_ENUMERABLE_PRIVACYDIALOGINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(PrivacyDialogInfo.class);

  @Override
  public PrivacyDialogData parse(JsonParser jsonParser) throws IOException {
    PrivacyDialogData instance = new PrivacyDialogData();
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
  public void parseField(PrivacyDialogData instance, String fieldName, JsonParser jsonParser) throws IOException {
    // JSON keys differ from the Java names here: welcome_use_nice_img_2x fills img and
    // agreement_dialog fills info.
    if ("welcome_use_nice_img_2x".equals(fieldName)) {
      instance.img = jsonParser.getValueAsString(null);
    } else if ("agreement_dialog".equals(fieldName)) {
      instance.info = COM_NICE_MAIN_DATA_ENUMERABLE_PRIVACYDIALOGINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("show".equals(fieldName)) {
      instance.isShow = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
    } else if ("refuse_dialog".equals(fieldName)) {
      instance.refuseDialog = COM_NICE_MAIN_DATA_ENUMERABLE_PRIVACYDIALOGINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else {
      // Unmatched keys, including those the superclass declares, go to the BaseRespData mapper
      // instead of being dropped here.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(PrivacyDialogData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null strings and null dialogs are left out rather than written as JSON null, while the show
    // flag is passed to the converter every time, with its key name.
    if (object.img != null) {
      jsonGenerator.writeStringField("welcome_use_nice_img_2x", object.img);
    }
    if (object.info != null) {
      jsonGenerator.writeFieldName("agreement_dialog");
      COM_NICE_MAIN_DATA_ENUMERABLE_PRIVACYDIALOGINFO__JSONOBJECTMAPPER.serialize(object.info, jsonGenerator, true);
    }
    COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.isShow, "show", true, jsonGenerator);
    if (object.refuseDialog != null) {
      jsonGenerator.writeFieldName("refuse_dialog");
      COM_NICE_MAIN_DATA_ENUMERABLE_PRIVACYDIALOGINFO__JSONOBJECTMAPPER.serialize(object.refuseDialog, jsonGenerator, true);
    }
    // Superclass fields are appended with writeStartAndEnd false, so they go inside this object
    // before it is closed.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
