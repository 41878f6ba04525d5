/*
 * Converts QuoteEntity to and from JSON with Jackson streaming calls. The "list" array is handled
 * here, and every other key goes to the BaseNextKeyListPojo mapper. parse walks one object field
 * by field and parseField fills the matching property. serialize writes the list first and then
 * the inherited fields, inside the same braces. Both helper mappers are looked up once when the
 * class loads and are shared by all calls.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;
import com.quaronia.main.data.enumerable.QuoteInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class QuoteEntity$$JsonObjectMapper extends JsonMapper<QuoteEntity> {
private static final JsonMapper<BaseNextKeyListPojo> baseMapper = LoganSquare.mapperFor(BaseNextKeyListPojo.class);
private static final JsonMapper<QuoteInfo> quoteInfoMapper = LoganSquare.mapperFor(QuoteInfo.class);

  @Override
  public QuoteEntity parse(JsonParser jsonParser) throws IOException {
    QuoteEntity instance = new QuoteEntity();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as a JSON null or an array, is skipped whole and gives
    // null rather than an empty entity.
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
  public void parseField(QuoteEntity instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("list".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<QuoteInfo> list = new ArrayList<QuoteInfo>();
        // Each element goes to the QuoteInfo mapper. A non-object element such as null comes back
        // as null and is still added, so [{...}, null] gives a list of two.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          QuoteInfo item = quoteInfoMapper.parse(jsonParser);
          list.add(item);
        }
        instance.quoteList = list;
        return;
      } else {
        // A non-array value, including JSON null, sets the list to null rather than an empty list.
        instance.quoteList = null;
        return;
      }
    }
    baseMapper.parseField(instance, fieldName, jsonParser);
  }

  @Override
  public void serialize(QuoteEntity object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<QuoteInfo> lslist = object.quoteList;
    if (lslist != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      for (QuoteInfo lslistItem : lslist) {
        if (lslistItem != null) {
          quoteInfoMapper.serialize(lslistItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    // Passing false makes the base mapper write its fields into this object without opening braces
    // of its own.
    baseMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
