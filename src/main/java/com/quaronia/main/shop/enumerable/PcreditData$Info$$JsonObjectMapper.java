/*
 * Maps the nested PcreditData.Info object, stored under the huabei key, to and from JSON in the
 * same way as the outer PcreditData mapper, with the same keys except huabei. parse moves onto an
 * object and feeds each field to parseField. serialize writes the non-null properties in a fixed
 * order: id, list, sub_title, title, tips, total_avl_credit. List entries go through the ListBean
 * mapper held in the static field.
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

public final class PcreditData$Info$$JsonObjectMapper extends JsonMapper<PcreditData.Info> {
  /**
   * Looked up once through LoganSquare and shared by parse and serialize for every list entry.
   */
  private static final JsonMapper<PcreditData.ListBean> LISTBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(PcreditData.ListBean.class);

  @Override
  public PcreditData.Info parse(JsonParser jsonParser) throws IOException {
    PcreditData.Info instance = new PcreditData.Info();
    // On a fresh parser no token has been read yet, so one is pulled; when called from the outer
    // mapper the parser already sits on the value token.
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
      // Keeps the loop on the next field name: an unknown key's object or array value is skipped
      // whole, while scalars and already-consumed nested values are left alone.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PcreditData.Info instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("id".equals(fieldName)) {
      instance.setId(jsonParser.getValueAsString(null));
    } else if ("list".equals(fieldName)) {
      // A non-array value such as null sets the list to null rather than to an empty list; an
      // empty array [] gives an empty list.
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
  public void serialize(PcreditData.Info object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getId() != null) {
      jsonGenerator.writeStringField("id", object.getId());
    }
    List<PcreditData.ListBean> llist = object.getList();
    // A null list is omitted, while an empty list is written as "list":[]; null entries inside it
    // are skipped.
    if (llist != null) {
       jsonGenerator.writeFieldName("list");
       jsonGenerator.writeStartArray();
       for (PcreditData.ListBean element1 : llist) {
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
