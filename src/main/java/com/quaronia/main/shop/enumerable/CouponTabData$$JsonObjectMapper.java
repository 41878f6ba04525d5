/*
 * Reads and writes CouponTabData as JSON with Jackson's streaming API. parse steps through one
 * object and sends each key to parseField. parseField sets the help link, builds the tab list with
 * the TabData mapper and hands every other key to the BaseRespData mapper. serialize writes
 * help_link and tab_list, then the inherited fields, inside the same object.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.http.model.BaseRespData;
import com.quaronia.main.shop.enumerable.CouponTabData.TabData;

import java.io.IOException;
import java.util.ArrayList;

public final class CouponTabData$$JsonObjectMapper extends JsonMapper<CouponTabData> {
  private static final JsonMapper<TabData> tabDataMapper = LoganSquare.mapperFor(TabData.class);
  private static final JsonMapper<BaseRespData> baseRespDataMapper = LoganSquare.mapperFor(BaseRespData.class);

  @Override
  public CouponTabData parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    CouponTabData instance = new CouponTabData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input, such as a JSON null, is skipped and returns null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Moves past any array or object value that parseField did not consume, so the loop's next
      // token is the following key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CouponTabData instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    if ("help_link".equals(fieldName)) {
      instance.helpLink = jsonParser.getValueAsString((null));
      return;
    } else if ("tab_list".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<TabData> arrayList = new ArrayList<>();
        // Each element is read by the TabData mapper; elements that are not objects come back null
        // and stay in the list.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          TabData entry = tabDataMapper.parse(jsonParser);
          arrayList.add(entry);
        }
        instance.tabList = arrayList;
      } else {
        // Any non-array value, including null, leaves tabList null.
        instance.tabList = null;
      }
      return;
    } else {
      // Other keys fill inherited response fields on this same instance.
      baseRespDataMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(CouponTabData object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    String str;
    str = object.helpLink;
    if (str != null) {
      jsonGenerator.writeStringField("help_link", str);
    }
    ArrayList list = object.tabList;
    if (list != null) {
      jsonGenerator.writeFieldName("tab_list");
      jsonGenerator.writeStartArray();
      for (Object o : list) {
        // The raw ArrayList yields Object, so each element is cast. Null entries are skipped
        // rather than written as null.
        CouponTabData.TabData tabData = (CouponTabData.TabData) o;
        if (tabData != null) {
          tabDataMapper.serialize(tabData, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    baseRespDataMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
