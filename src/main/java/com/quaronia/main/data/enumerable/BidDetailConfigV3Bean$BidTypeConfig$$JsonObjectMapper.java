/*
 * Converts BidTypeConfig between its JSON object and fields. The list array becomes
 * bidTypeBeanList through the shared BidTypeBean mapper, can_click goes through the yes/no
 * converter, and name fills title. parse drives the field loop and delegates each value to
 * parseField. serialize writes the same three keys, skipping a null list and any null list
 * entries.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.main.data.enumerable.BidDetailConfigV3Bean.BidTypeBean;
import com.quaronia.main.data.enumerable.BidDetailConfigV3Bean.BidTypeConfig;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class BidDetailConfigV3Bean$BidTypeConfig$$JsonObjectMapper extends JsonMapper<BidTypeConfig> {
  protected static final YesNoConverter yesNoConverter = new YesNoConverter();

  /**
   * Looked up once when this class loads and reused for every element of list.
   */
  private static final JsonMapper<BidTypeBean> bidTypeBeanMapper = LoganSquare.mapperFor(BidTypeBean.class);

  @Override
  public BidTypeConfig parse(JsonParser jsonParser) throws IOException {
    BidTypeConfig instance = new BidTypeConfig();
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
  public void parseField(BidTypeConfig instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("list".equals(fieldName)) {
      // Elements that are not JSON objects become null entries, which getCheckList in the bean
      // skips. A list value that is not an array sets bidTypeBeanList to null rather than to an
      // empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<BidTypeBean> list = new ArrayList<BidTypeBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          BidTypeBean mapped = bidTypeBeanMapper.parse(jsonParser);
          list.add(mapped);
        }
        instance.bidTypeBeanList = list;
      } else {
        instance.bidTypeBeanList = null;
      }
    } else if ("can_click".equals(fieldName)) {
      instance.canClick = yesNoConverter.parse(jsonParser).booleanValue();
    } else if ("name".equals(fieldName)) {
      // The JSON key name fills the field title; there is no field called name in this type.
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(BidTypeConfig object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<BidTypeBean> lslist = object.bidTypeBeanList;
    if (lslist != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      // Null entries are left out, so the written array can be shorter than bidTypeBeanList; for
      // example, [bean, null] is written with one element.
      for (BidTypeBean lslistItem : lslist) {
        if (lslistItem != null) {
          bidTypeBeanMapper.serialize(lslistItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // can_click is always written because canClick is a primitive.
    yesNoConverter.serialize(object.canClick, "can_click", true, jsonGenerator);
    if (object.title != null) {
      jsonGenerator.writeStringField("name", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
