/*
 * Maps a SaleCalendar's "day" and "link_url" strings and its "is_show" flag to and from JSON, with
 * the flag going through a shared YesNoConverter. parse uses the usual key loop. serialize writes
 * each string only when it is set but hands the flag to the converter on every call. The flag's
 * key is emitted between the two strings, following the order of the statements here.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;

public final class SkuDiscoverHeaderData$SaleCalendar$$JsonObjectMapper extends JsonMapper<SkuDiscoverHeaderData.SaleCalendar> {
  /**
   * One converter per mapper class, used for both reading and writing the flag so the two
   * directions use the same encoding.
   */
  protected static final YesNoConverter yesNoConverter = new YesNoConverter();

  @Override
  public SkuDiscoverHeaderData.SaleCalendar parse(JsonParser jsonParser) throws IOException {
    SkuDiscoverHeaderData.SaleCalendar object = new SkuDiscoverHeaderData.SaleCalendar();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // JSON null or any other non-object value gives null for the whole SaleCalendar.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(SkuDiscoverHeaderData.SaleCalendar object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("day".equals(fieldName)) {
      object.day = jsonParser.getValueAsString(null);
    } else if ("is_show".equals(fieldName)) {
      // The converter reads the value at the current token, and its boxed result is unboxed into
      // the primitive show field.
      object.show = yesNoConverter.parse(jsonParser).booleanValue();
    } else if ("link_url".equals(fieldName)) {
      object.linkUrl = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SkuDiscoverHeaderData.SaleCalendar object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    String lvalue = object.day;
    if (lvalue != null) {
      jsonGenerator.writeStringField("day", lvalue);
    }
    // The true argument tells the converter to write the "is_show" key itself before the value.
    yesNoConverter.serialize(object.show, "is_show", true,jsonGenerator);
    String lvalue3 = object.linkUrl;
    if (lvalue3 != null) {
      jsonGenerator.writeStringField("link_url", lvalue3);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
