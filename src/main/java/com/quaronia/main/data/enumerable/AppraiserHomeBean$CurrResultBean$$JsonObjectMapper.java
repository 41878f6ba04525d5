/*
 * Reads and writes AppraiserHomeBean.CurrResultBean as JSON for the curr_result entry of the home
 * mapper. parse walks the object's fields and passes each to parseField, which stores nextkey as
 * text and builds examineList item by item through the AppraiserResultBean mapper held in the
 * static field. serialize writes the same two keys and skips nulls.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class AppraiserHomeBean$CurrResultBean$$JsonObjectMapper extends JsonMapper<AppraiserHomeBean.CurrResultBean> {
  private static final JsonMapper<AppraiserResultBean> COM_NICE_MAIN_DATA_ENUMERABLE_APPRAISERRESULTBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(AppraiserResultBean.class);

  @Override
  public AppraiserHomeBean.CurrResultBean parse(JsonParser jsonParser) throws IOException {
    AppraiserHomeBean.CurrResultBean instance = new AppraiserHomeBean.CurrResultBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value such as JSON null makes the whole curr_result null in the enclosing bean.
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
  public void parseField(AppraiserHomeBean.CurrResultBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("examine_list".equals(fieldName)) {
      // examine_list is kept only when it is an array; an empty array gives an empty list, and any
      // other value, null included, sets the field to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<AppraiserResultBean> collection1 = new ArrayList<AppraiserResultBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          AppraiserResultBean mappedObject1 = COM_NICE_MAIN_DATA_ENUMERABLE_APPRAISERRESULTBEAN__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(mappedObject1);
        }
        instance.examineList = collection1;
      } else {
        instance.examineList = null;
      }
    } else if ("nextkey".equals(fieldName)) {
      instance.nextkey = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(AppraiserHomeBean.CurrResultBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<AppraiserResultBean> lslocalexamineList = object.examineList;
    if (lslocalexamineList != null) {
      jsonGenerator.writeFieldName("examine_list");
      jsonGenerator.writeStartArray();
      // Null entries are skipped, so the written array can be shorter than the list: three items
      // with one null become two.
      for (AppraiserResultBean element : lslocalexamineList) {
        if (element != null) {
          COM_NICE_MAIN_DATA_ENUMERABLE_APPRAISERRESULTBEAN__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    // nextkey is written only when set, so a missing key and a null value give the same output.
    java.lang.String lslocalnextkey = object.nextkey;
    if (lslocalnextkey != null) {
      jsonGenerator.writeStringField("nextkey", lslocalnextkey);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
