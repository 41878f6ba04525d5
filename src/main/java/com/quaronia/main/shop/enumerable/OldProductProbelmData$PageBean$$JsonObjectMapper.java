/*
 * Reads and writes one page object of OldProductProbelmData as JSON. parse uses the same key loop
 * as the outer mapper. parseField stores each recognised key through a setter or straight into a
 * public field, and passes "list" elements to the ListBean mapper. serialize writes the same keys
 * and leaves out any that are null, except "id", which is an int and is always written.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class OldProductProbelmData$PageBean$$JsonObjectMapper extends JsonMapper<OldProductProbelmData.PageBean> {
  /**
   * Resolved once when the class loads and shared by parse and serialize for every list element.
   */
  private static final JsonMapper<OldProductProbelmData.PageBean.ListBean> listBeanMapper = LoganSquare.mapperFor(OldProductProbelmData.PageBean.ListBean.class);

  @Override
  public OldProductProbelmData.PageBean parse(JsonParser jsonParser) throws IOException {
    OldProductProbelmData.PageBean instance = new OldProductProbelmData.PageBean();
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
  public void parseField(OldProductProbelmData.PageBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys not matched by any branch are left unread, and the parse loop then skips their values.
    if ("content".equals(fieldName)) {
      // getValueAsString(null) gives null for JSON null, objects and arrays, and the text form of
      // numbers and booleans, so "content": 5 becomes "5".
      instance.setContent(jsonParser.getValueAsString(null));
    } else if ("id".equals(fieldName)) {
      // "12" gives 12. A missing or JSON null id, or text that is not a number, leaves 0.
      instance.setId(jsonParser.getValueAsInt());
    } else if ("h5_link".equals(fieldName)) {
      instance.h5Link = jsonParser.getValueAsString(null);
    } else if ("list".equals(fieldName)) {
      // Same rule as for pages: a non-array value clears the list, and elements that are not
      // objects are added as null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.ArrayList<OldProductProbelmData.PageBean.ListBean> collection = new java.util.ArrayList<OldProductProbelmData.PageBean.ListBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          OldProductProbelmData.PageBean.ListBean item;
          item = listBeanMapper.parse(jsonParser);
          collection.add(item);
        }
        instance.setList(collection);
      } else {
        instance.setList(null);
      }
    } else if ("extend_tips".equals(fieldName)) {
      instance.extendTips = jsonParser.getValueAsString(null);
    } else if ("require_tips".equals(fieldName)) {
      instance.requireTips = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.setTitle(jsonParser.getValueAsString(null));
    } else if ("type".equals(fieldName)) {
      instance.setType(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(OldProductProbelmData.PageBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.getContent() != null) {
      jsonGenerator.writeStringField("content", object.getContent());
    }

    // Written every time, so an object parsed without "id" writes back "id": 0.
    jsonGenerator.writeNumberField("id", object.getId());

    if (object.h5Link != null) {
      jsonGenerator.writeStringField("h5_link", object.h5Link);
    }

    java.util.List<OldProductProbelmData.PageBean.ListBean> lslist = object.getList();
    // A null list leaves the key out, and null elements are dropped from the written array.
    if (lslist != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();

      for (OldProductProbelmData.PageBean.ListBean lstelement : lslist) {
        if (lstelement != null) {
          listBeanMapper.serialize(lstelement, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    if (object.extendTips != null) {
      jsonGenerator.writeStringField("extend_tips", object.extendTips);
    }

    if (object.requireTips != null) {
      jsonGenerator.writeStringField("require_tips", object.requireTips);
    }

    if (object.getTitle() != null) {
      jsonGenerator.writeStringField("title", object.getTitle());
    }

    if (object.getType() != null) {
      jsonGenerator.writeStringField("type", object.getType());
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
