/*
 * Turns a brand-list JSON object into a BrandList and back. Its "list" array holds group objects,
 * which are passed one at a time to the ListBeanX mapper, and "search_tip" is read as text. Every
 * other key goes to the BaseNextKeyListPojo mapper, so inherited fields fill the same instance. On
 * output, this class's fields are written first and the parent's fields follow inside the same
 * object.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class BrandList$$JsonObjectMapper extends JsonMapper<BrandList> {
  private static final JsonMapper<BrandList.ListBeanX> LIST_BEAN_X__JSONOBJECTMAPPER = LoganSquare.mapperFor(BrandList.ListBeanX.class);
  private static final JsonMapper<BaseNextKeyListPojo> PARENT_OBJECT_MAPPER =LoganSquare.mapperFor(BaseNextKeyListPojo.class);

  @Override
  public BrandList parse(JsonParser jsonParser) throws IOException {
    BrandList instance = new BrandList();
    // A parser that has not been advanced yet has no current token, so one is read here. Inside an
    // array loop the caller has already positioned the parser on the element.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or any other non-object value is skipped and yields null, not an empty
    // BrandList.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips a nested object or array that no branch consumed. After a consumed array the current
      // token is END_ARRAY, and this call does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(BrandList instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("list".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<BrandList.ListBeanX> collection1 = new ArrayList<BrandList.ListBeanX>();
        // A non-object element comes back null and is still added to the list. serialize drops
        // such nulls when writing.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          BrandList.ListBeanX mapped1 = LIST_BEAN_X__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(mapped1);
        }
        instance.setList(collection1);
      } else {
        instance.setList(null);
      }
    } else if ("search_tip".equals(fieldName)) {
      instance.setSearchTip(jsonParser.getValueAsString(null));
    }   else {
      PARENT_OBJECT_MAPPER.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(BrandList object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<BrandList.ListBeanX> list = object.getList();
    if (list != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();

      for (BrandList.ListBeanX element : list) {
        if (element != null) {
          LIST_BEAN_X__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }
    if (object.getSearchTip() != null) {
      jsonGenerator.writeStringField("search_tip", object.getSearchTip());
    }

    // Passing false keeps the parent mapper from writing its own braces, so its fields join this
    // object.
    PARENT_OBJECT_MAPPER.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
