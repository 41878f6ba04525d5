/*
 * Converts GiphyResponse.Pojo to and from JSON: a "data" array of Giphy.Pojo entries plus "meta"
 * and "pagination" objects, each entry or object handled by its own mapper. parse walks the fields
 * and hands each to parseField, which ignores names other than these three. serialize writes each
 * non-null field in the order data, meta, pagination.
 */
package com.quaronia.main.chat.pojo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.main.chat.data.Giphy;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class GiphyResponse$Pojo$$JsonObjectMapper extends JsonMapper<GiphyResponse.Pojo> {
  private static final JsonMapper<GiphyResponse.Pojo.Pagination> COM_NICE_MAIN_CHAT_POJO_GIPHYRESPONSE_POJO_PAGINATION__JSONOBJECTMAPPER = LoganSquare.mapperFor(GiphyResponse.Pojo.Pagination.class);
  private static final JsonMapper<Giphy.Pojo> COM_NICE_MAIN_CHAT_DATA_GIPHY_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(Giphy.Pojo.class);
  private static final JsonMapper<GiphyResponse.Pojo.Meta> COM_NICE_MAIN_CHAT_POJO_GIPHYRESPONSE_POJO_META__JSONOBJECTMAPPER = LoganSquare.mapperFor(GiphyResponse.Pojo.Meta.class);

  @Override
  public GiphyResponse.Pojo parse(JsonParser jsonParser) throws IOException {
    GiphyResponse.Pojo instance = new GiphyResponse.Pojo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, such as JSON null, yields null instead of an instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Moves past any object or array left unread, such as the value of an ignored field, so the
      // next token is the following field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(GiphyResponse.Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      // Any value other than an array, including JSON null, leaves data null rather than an empty
      // list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Giphy.Pojo> collection1 = new ArrayList<Giphy.Pojo>();
        // Each element goes through the Giphy.Pojo mapper, which returns null for a non-object
        // element, so [{...}, null] gives a two-entry list whose second entry is null.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(COM_NICE_MAIN_CHAT_DATA_GIPHY_POJO__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.data = collection1;
      } else {
        instance.data = null;
      }
    } else if ("meta".equals(fieldName)) {
      instance.meta = COM_NICE_MAIN_CHAT_POJO_GIPHYRESPONSE_POJO_META__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("pagination".equals(fieldName)) {
      instance.pagination = COM_NICE_MAIN_CHAT_POJO_GIPHYRESPONSE_POJO_PAGINATION__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(GiphyResponse.Pojo object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    List<Giphy.Pojo> lslocaldata = object.data;
    if (lslocaldata != null) {
      generator.writeFieldName("data");
      generator.writeStartArray();
      for (Giphy.Pojo lslocaldataElement : lslocaldata) {
        // Null entries are left out, so a three-entry list with one null entry is written as a
        // two-element array.
        if (lslocaldataElement != null) {
          COM_NICE_MAIN_CHAT_DATA_GIPHY_POJO__JSONOBJECTMAPPER.serialize(lslocaldataElement, generator, true);
        }
      }
      generator.writeEndArray();
    }

    if (object.meta != null) {
      generator.writeFieldName("meta");
      COM_NICE_MAIN_CHAT_POJO_GIPHYRESPONSE_POJO_META__JSONOBJECTMAPPER.serialize(object.meta, generator, true);
    }

    if (object.pagination != null) {
      generator.writeFieldName("pagination");
      COM_NICE_MAIN_CHAT_POJO_GIPHYRESPONSE_POJO_PAGINATION__JSONOBJECTMAPPER.serialize(object.pagination, generator, true);
    }

    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
