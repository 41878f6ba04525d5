/*
 * Reads and writes AppraiserHomeHistoryDataBean as JSON. Its one own key, examine_list, is parsed
 * element by element through the AppraiserResultBean mapper, and every other key goes to the
 * BaseNextKeyListPojo mapper, which fills the inherited fields. serialize writes the list and then
 * has the parent mapper append its fields to the same object.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;

import java.io.IOException;
import java.util.ArrayList;

public final class AppraiserHomeHistoryDataBean$$JsonObjectMapper extends JsonMapper<AppraiserHomeHistoryDataBean> {
  /**
   * Shared mapper for the inherited paging fields, used for both parsing and writing.
   */
  private static final JsonMapper<BaseNextKeyListPojo> parentObjectMapper = LoganSquare.mapperFor(BaseNextKeyListPojo.class);
  /**
   * Shared mapper for each history entry, looked up once when the class loads.
   */
  private static final JsonMapper<AppraiserResultBean> COM_NICE_MAIN_DATA_ENUMERABLE_APPRAISERRESULTBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(AppraiserResultBean.class);

  @Override
  public AppraiserHomeHistoryDataBean parse(JsonParser jsonParser) throws IOException {
    AppraiserHomeHistoryDataBean instance = new AppraiserHomeHistoryDataBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input, such as JSON null, is skipped and produces null.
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
  public void parseField(AppraiserHomeHistoryDataBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("examine_list".equals(fieldName)) {
      // Only a JSON array fills the list. JSON null or a scalar sets the field to null, and an
      // empty array gives an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<AppraiserResultBean> list = new ArrayList<AppraiserResultBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Entries that are JSON null are parsed to null and still added, so [null] gives a
          // one-element list holding null.
          list.add(COM_NICE_MAIN_DATA_ENUMERABLE_APPRAISERRESULTBEAN__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.list = list;
      } else {
        instance.list = null;
      }
    } else {
      // Anything but examine_list is handed to the parent mapper for the inherited fields.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(AppraiserHomeHistoryDataBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.list != null) {
      jsonGenerator.writeFieldName("examine_list");
      jsonGenerator.writeStartArray();
      for (AppraiserResultBean element : object.list) {
        // Null entries are skipped, so the written array can be shorter than the list.
        if (element != null) {
          COM_NICE_MAIN_DATA_ENUMERABLE_APPRAISERRESULTBEAN__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    // Passing false writes the parent fields into this object instead of a nested one, after
    // examine_list.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
