/*
 * Converts a paged CardBookList response to and from JSON. parse reads one object, and parseField
 * fills list, nextkey and num. Each list element is parsed through the BookItem mapper, and every
 * other field name goes to the BaseRespData mapper. serialize writes the same three fields, then
 * appends the inherited fields inside the same object.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class CardBookList$$JsonObjectMapper extends JsonMapper<CardBookList> {
  private static final JsonMapper<BaseRespData> baseRespDataMapper = LoganSquare.mapperFor(BaseRespData.class);

  private static final JsonMapper<CardBookList.BookItem> bookItemMapper =  LoganSquare.mapperFor(CardBookList.BookItem.class);

  @Override
  public CardBookList parse(JsonParser jsonParser) throws IOException {
    CardBookList instance = new CardBookList();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object top-level value returns null instead of an empty list object.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the nested value of an unknown field that parseField did not consume.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CardBookList instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("list".equals(fieldName)) {
      // A non-array value, including null, sets list to null. Elements that are not objects come
      // back null from the BookItem mapper and are kept as null entries.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<CardBookList.BookItem> collection1 = new ArrayList<CardBookList.BookItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          CardBookList.BookItem item1 = bookItemMapper.parse(jsonParser);
          collection1.add(item1);
        }
        instance.list = collection1;
      } else {
        instance.list = null;
      }
    } else if ("nextkey".equals(fieldName)) {
      // A JSON null here overwrites the default empty string with null, and serialize then omits
      // the key. An absent nextkey keeps "", which is written back as "".
      instance.nextKey = jsonParser.getValueAsString(null);
    } else if ("num".equals(fieldName)) {
      instance.num = jsonParser.getValueAsInt();
    } else {
      baseRespDataMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(CardBookList object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }

    List<CardBookList.BookItem> logbook_list = object.list;
    if (logbook_list != null) {
      generator.writeFieldName("list");
      generator.writeStartArray();
      for (CardBookList.BookItem element : logbook_list) {
        // Null entries are dropped on output, so the written array can be shorter than the list.
        if (element != null) {
          bookItemMapper.serialize(element, generator, true);
        }
      }
      generator.writeEndArray();
    }

    if (object.nextKey != null) {
      generator.writeStringField("nextkey", object.nextKey);
    }
    // Always written, as 0 when num was never set.
    generator.writeNumberField("num", object.num);

      // Appended after this class's own fields and without braces, so the base fields share the
      // same object.
      baseRespDataMapper.serialize(object,generator,false);

    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
