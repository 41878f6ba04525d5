/*
 * Maps SellNowV2PriceDetailData.PriceInfoItemData to and from JSON. Strings are copied directly
 * and real_income is read as a double. can_click goes through YesNoConverter both ways, and the
 * nested item object goes to the FeeDetailData mapper, which in turn uses the FeeItemData mapper.
 * Unknown keys are dropped.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;

public final class SellNowV2PriceDetailData$PriceInfoItemData$$JsonObjectMapper extends JsonMapper<SellNowV2PriceDetailData.PriceInfoItemData> {
  private static final JsonMapper<SellNowV2PriceDetailData.FeeDetailData> FEE_DETAIL_DATA_MAPPER = LoganSquare.mapperFor(SellNowV2PriceDetailData.FeeDetailData.class);
  /**
   * One converter instance serves both parseField and serialize for can_click.
   */
  protected static final YesNoConverter YES_NO_CONVERTER = new YesNoConverter();

  @Override
  public SellNowV2PriceDetailData.PriceInfoItemData parse(JsonParser jsonParser) throws IOException {
    SellNowV2PriceDetailData.PriceInfoItemData instance = new SellNowV2PriceDetailData.PriceInfoItemData();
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
  public void parseField(SellNowV2PriceDetailData.PriceInfoItemData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("can_click".equals(fieldName)) {
      // booleanValue unboxes the converter's result into the primitive field.
      instance.canClick = YES_NO_CONVERTER.parse(jsonParser).booleanValue();
    } else if ("desc".equals(fieldName)) {
      instance.desc = jsonParser.getValueAsString(null);
    } else if ("item".equals(fieldName)) {
      // A null or non-object item value leaves feeDetailData null.
      instance.feeDetailData = FEE_DETAIL_DATA_MAPPER.parse(jsonParser);
    } else if ("real_income".equals(fieldName)) {
      // Numeric text such as "9.90" becomes 9.9, and a JSON null becomes 0.0.
      instance.realIncome = jsonParser.getValueAsDouble();
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SellNowV2PriceDetailData.PriceInfoItemData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // The key goes to the converter along with the value, so the JSON form of can_click is
    // whatever YesNoConverter writes, not a plain boolean.
    YES_NO_CONVERTER.serialize(object.canClick, "can_click", true, jsonGenerator);
    String lsdesc1 = object.desc;
    if (lsdesc1 != null) {
      jsonGenerator.writeStringField("desc", lsdesc1);
    }

    if (object.feeDetailData != null) {
      jsonGenerator.writeFieldName("item");
      FEE_DETAIL_DATA_MAPPER.serialize(object.feeDetailData, jsonGenerator, true);
    }

    // Always written, so a row parsed without real_income serializes as 0.0.
    jsonGenerator.writeNumberField("real_income", object.realIncome);
    String lstitle2 = object.title;
    if (lstitle2 != null) {
      jsonGenerator.writeStringField("title", lstitle2);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
