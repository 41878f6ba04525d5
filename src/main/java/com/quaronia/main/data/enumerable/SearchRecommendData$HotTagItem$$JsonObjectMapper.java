/*
 * Maps HotTagItem to and from JSON using Jackson's streaming parser and generator. The JSON key
 * name is stored in the field content. pic_list holds Show.Pojo entries, which are parsed and
 * written through the Show.Pojo mapper; show_num_text and url are plain strings. parse passes each
 * field to parseField and skips unknown ones. serialize writes name, show_num_text, pic_list and
 * url in that order, omitting any that is null.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SearchRecommendData$HotTagItem$$JsonObjectMapper
  extends JsonMapper<SearchRecommendData.HotTagItem>
{
  private static final JsonMapper<Show.Pojo> SHOW_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(Show.Pojo.class);
  
  @Override
  public SearchRecommendData.HotTagItem parse(JsonParser parser)
    throws IOException
  {
    SearchRecommendData.HotTagItem item = new SearchRecommendData.HotTagItem();
    // Moves an unstarted parser onto its first token.
    if (parser.getCurrentToken() == null) {
      parser.nextToken();
    }
    // A non-object value yields null, which a tag_list reader stores as a null element.
    if (parser.getCurrentToken() != JsonToken.START_OBJECT)
    {
      parser.skipChildren();
      return null;
    }
    while (parser.nextToken() != JsonToken.END_OBJECT)
    {
      String fieldName = parser.getCurrentName();
      parser.nextToken();
      parseField(item, fieldName, parser);
      // Skips unread nested values, including pic_list content when it was not an array.
      parser.skipChildren();
    }
    return item;
  }
  
  @Override
  public void parseField(SearchRecommendData.HotTagItem item, String fieldName, JsonParser parser)
    throws IOException
  {
    // The JSON key name goes into content; serialize writes it back under name, so a round trip
    // keeps the key.
    if ("name".equals(fieldName))
    {
      item.content = parser.getValueAsString(null);
      return;
    }
    if ("show_num_text".equals(fieldName))
    {
      item.showNumText = parser.getValueAsString(null);
      return;
    }
    if ("pic_list".equals(fieldName))
    {
      // Only an array fills showPojoList; any other value sets it to null, while [] gives an empty
      // list.
      if (parser.getCurrentToken() == JsonToken.START_ARRAY)
      {
        ArrayList list = new ArrayList();
        for (;;)
        {
          if (parser.nextToken() == JsonToken.END_ARRAY)
          {
            item.showPojoList = list;
            return;
          }
          // Non-object elements are added as null, because the Show.Pojo mapper returns null for
          // them.
          list.add(SHOW_POJO__JSONOBJECTMAPPER.parse(parser));
        }
      }
      item.showPojoList = null;
      return;
    }
    if ("url".equals(fieldName))
    {
      item.url = parser.getValueAsString(null);
      return;
    }
  }
  
  @Override
  public void serialize(SearchRecommendData.HotTagItem item, JsonGenerator generator, boolean writeStartAndEnd)
    throws IOException
  {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    if (item.content != null) {
      generator.writeStringField("name", item.content);
    }
    if (item.showNumText != null) {
      generator.writeStringField("show_num_text", item.showNumText);
    }
    Object items = item.showPojoList;
    if (items != null)
    {
      generator.writeFieldName("pic_list");
      generator.writeStartArray();
      items = ((List)items).iterator();
      while (((Iterator)items).hasNext())
      {
        Show.Pojo pojo = (Show.Pojo)((Iterator)items).next();
        // Null pojos are dropped from the written pic_list.
        if (pojo != null) {
          SHOW_POJO__JSONOBJECTMAPPER.serialize(pojo, generator, true);
        }
      }
      generator.writeEndArray();
    }
    // Written last, after pic_list, matching the field order used when writing.
    if (item.url != null) {
      generator.writeStringField("url", item.url);
    }
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
