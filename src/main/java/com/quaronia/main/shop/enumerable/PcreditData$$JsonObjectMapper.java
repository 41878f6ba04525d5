/*
 * Converts PcreditData to and from JSON under the LoganSquare JsonMapper contract by walking a
 * Jackson token stream. parse checks that the stream is on an object, then passes each field name
 * to parseField with the parser on that field's value. The huabei object and each list entry go to
 * the Info and ListBean mappers held in static fields. serialize mirrors parseField and writes
 * only non-null properties.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class PcreditData$$JsonObjectMapper extends JsonMapper<PcreditData> {
  /**
   * Looked up once through LoganSquare; parse and serialize reuse these for huabei and for every
   * list entry.
   */
  private static final JsonMapper<PcreditData.Info> INFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(PcreditData.Info.class);
  private static final JsonMapper<PcreditData.ListBean> LISTBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(PcreditData.ListBean.class);

  @Override
  public PcreditData parse(JsonParser jsonParser) throws IOException {
    PcreditData instance = new PcreditData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or any non-object value yields null; skipChildren consumes an array or object so
    // the caller's stream stays in step.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips an unknown key's object or array value. After a nested mapper or the list loop the
      // parser is already on an end token, so nothing moves.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PcreditData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("huabei".equals(fieldName)) {
      instance.setHuabei(INFO__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("id".equals(fieldName)) {
      instance.setId(jsonParser.getValueAsString(null));
    } else if ("list".equals(fieldName)) {
      // Any non-array value, including JSON null, sets the list to null. Inside the array each
      // element goes through the ListBean mapper, so [{"id":"a"},null] gives two entries, the
      // second null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<PcreditData.ListBean> collection1 = new ArrayList<PcreditData.ListBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          PcreditData.ListBean mapped1 = LISTBEAN__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(mapped1);
        }
        instance.setList(collection1);
      } else {
        instance.setList(null);
      }
    } else if ("sub_title".equals(fieldName)) {
      instance.setSubTitle(jsonParser.getValueAsString(null));
    } else if ("title".equals(fieldName)) {
      instance.setTitle(jsonParser.getValueAsString(null));
    } else if ("tips".equals(fieldName)) {
      instance.setTips(jsonParser.getValueAsString(null));
    } else if ("total_avl_credit".equals(fieldName)) {
      instance.setTotalAvlCredit(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(PcreditData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false only the fields are written, so a caller can place them inside
    // an object it has opened; nested values are always written with their own braces.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getHuabei() != null) {
      jsonGenerator.writeFieldName("huabei");
      INFO__JSONOBJECTMAPPER.serialize(object.getHuabei(), jsonGenerator, true);
    }
    if (object.getId() != null) {
      jsonGenerator.writeStringField("id", object.getId());
    }
    List<PcreditData.ListBean> llist = object.getList();
    if (llist != null) {
       jsonGenerator.writeFieldName("list");
       jsonGenerator.writeStartArray();
       for (PcreditData.ListBean element1 : llist) {
         // Null entries are dropped, so a list parsed from [{"id":"a"},null] is written back with
         // one element.
         if (element1 != null) {
           LISTBEAN__JSONOBJECTMAPPER.serialize(element1, jsonGenerator, true);
         }
       }
       jsonGenerator.writeEndArray();
    }
    if (object.getSubTitle() != null) {
      jsonGenerator.writeStringField("sub_title", object.getSubTitle());
    }
    if (object.getTitle() != null) {
      jsonGenerator.writeStringField("title", object.getTitle());
    }
    if (object.getTips() != null) {
      jsonGenerator.writeStringField("tips", object.getTips());
    }
    if (object.getTotalAvlCredit() != null) {
      jsonGenerator.writeStringField("total_avl_credit", object.getTotalAvlCredit());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
