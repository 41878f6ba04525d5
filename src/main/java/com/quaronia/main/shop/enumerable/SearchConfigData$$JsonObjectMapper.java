package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Maps SearchConfigData. Keys other than the three known names are ignored by parseField.
 */
public final class SearchConfigData$$JsonObjectMapper extends JsonMapper<SearchConfigData> {
  @Override
  public SearchConfigData parse(JsonParser jsonParser) throws IOException {
    SearchConfigData instance = new SearchConfigData();
    if (jsonParser.Q() == null) {
      jsonParser.T0();
    }
    // A non-object value such as JSON null makes parse return null, not an instance with all
    // fields null.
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
  public void parseField(SearchConfigData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("bottom_redirect_h5_url".equals(fieldName)) {
      // With a null default, a JSON null, array or object value leaves the field null.
      instance.bottomRedirectH5Url = jsonParser.getValueAsString(null);
    } else if ("bottom_tips".equals(fieldName)) {
      instance.bottomTips = jsonParser.getValueAsString(null);
    } else if ("search_style".equals(fieldName)) {
      instance.searchStyle = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SearchConfigData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.j1();
    }

    // Each field is written only when non-null, so an unset field produces no key at all.
    if (object.bottomRedirectH5Url != null) {
      jsonGenerator.writeStringField("bottom_redirect_h5_url", object.bottomRedirectH5Url);
    }
    if (object.bottomTips != null) {
      jsonGenerator.writeStringField("bottom_tips", object.bottomTips);
    }
    if (object.searchStyle != null) {
      jsonGenerator.writeStringField("search_style", object.searchStyle);
    }
    if (writeStartAndEnd) {
      jsonGenerator.u0();
    }
  }
}
