/*
 * Reads and writes ExpressTypeData as a JSON object with a "title" string and a "list" array, and
 * hands each array element to the shared ExpressType mapper. parse walks the object's fields and
 * routes each one through parseField. serialize writes only the fields that are not null, with
 * list before title.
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

public final class ExpressTypeData$$JsonObjectMapper extends JsonMapper<ExpressTypeData> {
  /**
   * Looked up once when the class loads and reused for every element of "list", both when reading
   * and when writing.
   */
  private static final JsonMapper<ExpressTypeData.ExpressType> expressTypeMapper = LoganSquare.mapperFor(ExpressTypeData.ExpressType.class);

  @Override
  public ExpressTypeData parse(JsonParser jsonParser) throws IOException {
    ExpressTypeData instance = new ExpressTypeData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any root other than an object, including JSON null or an array, has its nested content
    // skipped and yields null rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the value if parseField left the parser on an object or array start, for example an
      // unknown key holding {...}, so the next nextToken lands on the following field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ExpressTypeData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("list".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ExpressTypeData.ExpressType> collection1 = new ArrayList<ExpressTypeData.ExpressType>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          ExpressTypeData.ExpressType item1;

          item1 = expressTypeMapper.parse(jsonParser);


          // A null from the element mapper is kept, so [{...}, null] gives a two-entry list.
          collection1.add(item1);
        }
        instance.list = collection1;
      } else {
        // Any value that is not an array, JSON null included, sets the list to null instead of
        // keeping a previous one.
        instance.list = null;
      }
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ExpressTypeData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<ExpressTypeData.ExpressType> lslist = object.list;
    if (lslist != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();

      for (ExpressTypeData.ExpressType lslistItem : lslist) {
        // Null elements are dropped here, so a list parsed from [{...}, null] is written back as a
        // one-element array.
        if (lslistItem != null) {
          expressTypeMapper.serialize(lslistItem, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    String stitle = object.title;
    if (stitle != null) {
      jsonGenerator.writeStringField("title", stitle);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
