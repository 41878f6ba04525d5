/*
 * Reads and writes SkuSellInfo.AgreementDialogInfo as a JSON object. It uses the shared
 * StringWithStyle mapper for new_content and the YesNoConverter for its two flags. In both
 * directions the JSON key show maps to the visible field and type maps to agreementType.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;

public final class SkuSellInfo$AgreementDialogInfo$$JsonObjectMapper extends JsonMapper<SkuSellInfo.AgreementDialogInfo> {
  private static final JsonMapper<StringWithStyle> COM_NICE_MAIN_DATA_ENUMERABLE_STRINGWITHSTYLE__JSONOBJECTMAPPER = LoganSquare.mapperFor(StringWithStyle.class);
  protected static final YesNoConverter YES_NO_CONVERTER = new YesNoConverter();

  /**
   * Uses the same token walk as the parent mapper: it returns null unless the parser is on, or
   * just before, an object, and it stops on that object's END_OBJECT.
   */
  @Override
  public SkuSellInfo.AgreementDialogInfo parse(JsonParser jsonParser) throws IOException {
    SkuSellInfo.AgreementDialogInfo instance = new SkuSellInfo.AgreementDialogInfo();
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
  public void parseField(SkuSellInfo.AgreementDialogInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Six names are tested in turn, ending with a positive test for "type". Any other key falls
    // through and is skipped by the caller's skipChildren.
    if (!"new_content".equals(fieldName)) { if (!"title".equals(fieldName)) { if (!"show".equals(fieldName)) { if (!"sync_agree_button".equals(fieldName)) { if (!"tip".equals(fieldName)) { if ("type".equals(fieldName)) {
            instance.agreementType = jsonParser.getValueAsString(null);
          }
           } else {
            instance.tip = jsonParser.getValueAsString(null);
          }
           } else {
            instance.syncAgreeButton = YES_NO_CONVERTER.parse(jsonParser).booleanValue();
          }
           } else {
            instance.visible = YES_NO_CONVERTER.parse(jsonParser).booleanValue();
          }
           } else {
            instance.title = jsonParser.getValueAsString(null);
          }
           } else {
            // A new_content value that is not an object gives null through the nested mapper's own
            // START_OBJECT check.
            instance.newContent = COM_NICE_MAIN_DATA_ENUMERABLE_STRINGWITHSTYLE__JSONOBJECTMAPPER.parse(jsonParser);
          }
     }

  /**
   * String and nested fields are omitted when null, while show and sync_agree_button are always
   * written through the converter.
   */
  @Override
  public void serialize(SkuSellInfo.AgreementDialogInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.newContent != null) {
      jsonGenerator.writeFieldName("new_content");
      COM_NICE_MAIN_DATA_ENUMERABLE_STRINGWITHSTYLE__JSONOBJECTMAPPER.serialize(object.newContent, jsonGenerator, true);
    }

    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }

    // The visible field goes out under the key show, matching the name parseField reads it from.
    YES_NO_CONVERTER.serialize(object.visible, "show", true, jsonGenerator);
    YES_NO_CONVERTER.serialize(object.syncAgreeButton, "sync_agree_button", true, jsonGenerator);
    if (object.tip != null) {
      jsonGenerator.writeStringField("tip", object.tip);
    }

    if (object.agreementType != null) {
      jsonGenerator.writeStringField("type", object.agreementType);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
