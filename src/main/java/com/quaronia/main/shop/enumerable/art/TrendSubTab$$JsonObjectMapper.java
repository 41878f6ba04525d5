package com.quaronia.main.shop.enumerable.art;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;

/**
 * Reads and writes one sub-tab. Keys other than checked, sub_tab_id and title are ignored.
 */
public final class TrendSubTab$$JsonObjectMapper extends JsonMapper<TrendSubTab> {
  protected static final YesNoConverter checkedConverter = new YesNoConverter();

  @Override
  public TrendSubTab parse(JsonParser jsonParser) throws IOException {
    TrendSubTab instance = new TrendSubTab();
    if (jsonParser.Q() == null) {
      jsonParser.T0();
    }
    // Non-object input gives a null sub-tab, which is still added to the sub-tab list.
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
  public void parseField(TrendSubTab instance, String fieldName,
                         JsonParser jsonParser) throws IOException {
    if ("checked".equals(fieldName)) {
      // The converter result is unboxed directly, so it must not be null here.
      instance.checked = checkedConverter.parse(jsonParser).booleanValue();
    } else if ("sub_tab_id".equals(fieldName)) {
      instance.subTabId = jsonParser.C0(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.C0(null);
    }
  }

  @Override
  public void serialize(TrendSubTab object, JsonGenerator generator,
                        boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.j1();
    }
    // checked is always written, even when false. The string fields below are omitted when null.
    checkedConverter.serialize(object.checked, "checked", true, generator);

    String value1 = object.subTabId;
    if (value1 != null) {
      generator.q1("sub_tab_id", value1);
    }

    String value2 = object.title;
    if (value2 != null) {
      generator.q1("title", value2);
    }
    if (writeStartAndEnd) {
      generator.u0();
    }
  }
}
