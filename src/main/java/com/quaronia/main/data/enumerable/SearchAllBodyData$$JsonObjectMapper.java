/*
 * Reads and writes SearchAllBodyData as JSON using Jackson's streaming parser and generator. parse
 * walks the fields of one object and hands each one to parseField. parseField fills
 * content_num_str and show_list itself and passes every other name to the BaseNextKeyListPojo
 * mapper. When the object closes, parse calls onJsonParseComplete so the derived show list gets
 * built. serialize writes the two local fields, then lets the parent mapper add its own fields
 * inside the same object.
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
import java.util.Iterator;
import java.util.List;

public final class SearchAllBodyData$$JsonObjectMapper
  extends JsonMapper<SearchAllBodyData>
{
  /**
   * Parent mapper from LoganSquare that handles the fields inherited from BaseNextKeyListPojo,
   * both when parsing and when writing.
   */
  private static final JsonMapper<BaseNextKeyListPojo> parentObjectMapper = LoganSquare.mapperFor(BaseNextKeyListPojo.class);
  private static final JsonMapper<Show.Pojo> SHOW_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(Show.Pojo.class);
  
  @Override
  public SearchAllBodyData parse(JsonParser parser)
    throws IOException
  {
    SearchAllBodyData data = new SearchAllBodyData();
    // A fresh parser has no current token yet, so it is advanced once to reach the opening brace.
    if (parser.getCurrentToken() == null) {
      parser.nextToken();
    }
    // Any value other than an object, such as JSON null or an array, is skipped whole and yields
    // null rather than an empty instance.
    if (parser.getCurrentToken() != JsonToken.START_OBJECT)
    {
      parser.skipChildren();
      return null;
    }
    while (parser.nextToken() != JsonToken.END_OBJECT)
    {
      String fieldName = parser.getCurrentName();
      // Moves from the field name onto its value, so parseField starts on the value token.
      parser.nextToken();
      parseField(data, fieldName, parser);
      // Jumps past any nested object or array that parseField left unread, such as an unknown
      // field, so the loop lands on the next field name; on a scalar this does nothing.
      parser.skipChildren();
    }
    // Must come after every field is read, because it converts pojoList into showList.
    data.onJsonParseComplete();
    return data;
  }
  
  @Override
  public void parseField(SearchAllBodyData data, String fieldName, JsonParser parser)
    throws IOException
  {
    if ("content_num_str".equals(fieldName))
    {
      data.contentNumStr = parser.getValueAsString(null);
      return;
    }
    if ("show_list".equals(fieldName))
    {
      // Only a JSON array fills the list; any other value, including null, sets pojoList to null.
      // Elements that are not objects become null entries, because the element mapper returns null
      // for them.
      if (parser.getCurrentToken() == JsonToken.START_ARRAY)
      {
        ArrayList list = new ArrayList();
        for (;;)
        {
          if (parser.nextToken() == JsonToken.END_ARRAY)
          {
            data.pojoList = list;
            return;
          }
          list.add(SHOW_POJO__JSONOBJECTMAPPER.parse(parser));
        }
      }
      data.pojoList = null;
      return;
    }
    parentObjectMapper.parseField(data, fieldName, parser);
  }
  
  @Override
  public void serialize(SearchAllBodyData data, JsonGenerator generator, boolean writeStartAndEnd)
    throws IOException
  {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    // Null fields are left out instead of being written as JSON null.
    if (data.contentNumStr != null) {
      generator.writeStringField("content_num_str", data.contentNumStr);
    }
    Object items = data.pojoList;
    if (items != null)
    {
      generator.writeFieldName("show_list");
      generator.writeStartArray();
      items = ((List)items).iterator();
      while (((Iterator)items).hasNext())
      {
        Show.Pojo pojo = (Show.Pojo)((Iterator)items).next();
        // Null elements are dropped, so a list [a, null, b] is written as a two-entry array.
        if (pojo != null) {
          SHOW_POJO__JSONOBJECTMAPPER.serialize(pojo, generator, true);
        }
      }
      generator.writeEndArray();
    }
    // Passing false makes the parent write only its fields, into the object already opened here.
    parentObjectMapper.serialize(data, generator, false);
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
