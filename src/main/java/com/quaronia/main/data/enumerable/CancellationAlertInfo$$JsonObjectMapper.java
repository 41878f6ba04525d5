/*
 * Converts CancellationAlertInfo to and from JSON with Jackson streaming tokens, using LoganSquare
 * mappers for the nested StringWithStyle and Country values. The BaseRespData mapper handles
 * unmatched keys and the inherited fields. parse walks the object's keys and hands each value to
 * parseField. serialize writes the non-null own fields, then has the parent mapper add its fields
 * inside the same object.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.enumerable.Country;
import com.quaronia.common.http.model.BaseRespData;
import com.quaronia.main.shop.enumerable.StringWithStyle;

import java.io.IOException;

public final class CancellationAlertInfo$$JsonObjectMapper extends JsonMapper<CancellationAlertInfo> {
  /**
   * Mapper for the superclass. parseField sends any key it does not match here to this mapper.
   * serialize calls it with writeStartAndEnd false, so its fields go into this object instead of
   * opening a new one.
   */
  private static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);
  private static final JsonMapper<StringWithStyle> COM_NICE_MAIN_SHOP_ENUMERABLE_STRINGWITHSTYLE__JSONOBJECTMAPPER = LoganSquare.mapperFor(StringWithStyle.class);
  private static final JsonMapper<Country> COM_NICE_COMMON_DATA_ENUMERABLE_COUNTRY__JSONOBJECTMAPPER = LoganSquare.mapperFor(Country.class);

  @Override
  public CancellationAlertInfo parse(JsonParser jsonParser) throws IOException {
    CancellationAlertInfo instance = new CancellationAlertInfo();
    // A parser that has not been read yet has no current token, so it is moved onto the first one.
    // A parser already positioned on a nested value is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object value, such as JSON null or an array, gives null. skipChildren consumes an
    // array or object value so the caller's parser stays in step.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads one key, moves onto its value and lets parseField consume it. skipChildren
    // then skips an object or array value that nothing consumed, and does nothing if the value was
    // already read through to its end.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CancellationAlertInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // JSON key names differ from field names: "content" fills alertContent and "headline" fills
    // alertTitle.
    if ("content".equals(fieldName)) {
      instance.alertContent = COM_NICE_MAIN_SHOP_ENUMERABLE_STRINGWITHSTYLE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("headline".equals(fieldName)) {
      instance.alertTitle = COM_NICE_MAIN_SHOP_ENUMERABLE_STRINGWITHSTYLE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("account_is_deleted".equals(fieldName)) {
      // getValueAsString(null) gives text for scalar values and null for JSON null, objects or
      // arrays. So "account_is_deleted": true is stored as the string "true".
      instance.cancellationStatus = jsonParser.getValueAsString(null);
    } else if ("country_info".equals(fieldName)) {
      instance.countryInfo = COM_NICE_COMMON_DATA_ENUMERABLE_COUNTRY__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("mobile".equals(fieldName)) {
      instance.mobile = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(CancellationAlertInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With false, a caller that has already opened an object can embed these fields in it.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out instead of written as JSON null, so parsing the output leaves them
    // null again.
    if (object.alertContent != null) {
      jsonGenerator.writeFieldName("content");
      COM_NICE_MAIN_SHOP_ENUMERABLE_STRINGWITHSTYLE__JSONOBJECTMAPPER.serialize(object.alertContent, jsonGenerator, true);
    }
    if (object.alertTitle != null) {
      jsonGenerator.writeFieldName("headline");
      COM_NICE_MAIN_SHOP_ENUMERABLE_STRINGWITHSTYLE__JSONOBJECTMAPPER.serialize(object.alertTitle, jsonGenerator, true);
    }
    if (object.cancellationStatus != null) {
      jsonGenerator.writeStringField("account_is_deleted", object.cancellationStatus);
    }
    if (object.countryInfo != null) {
      jsonGenerator.writeFieldName("country_info");
      COM_NICE_COMMON_DATA_ENUMERABLE_COUNTRY__JSONOBJECTMAPPER.serialize(object.countryInfo, jsonGenerator, true);
    }
    if (object.mobile != null) {
      jsonGenerator.writeStringField("mobile", object.mobile);
    }
    // Inherited fields are written after this class's own fields, before the object is closed.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
