/*
 * Reads and writes HotTagInfo, a title plus a list of HotTagItem entries, using Jackson's
 * streaming parser and generator. parse walks one object and gives each field to parseField.
 * parseField fills tag_list through the HotTagItem mapper and reads title as a string, and ignores
 * every other name. parse then skips the value of an ignored name. serialize emits tag_list
 * followed by title and leaves out whichever is null.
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

public final class SearchRecommendData$HotTagInfo$$JsonObjectMapper
  extends JsonMapper<SearchRecommendData.HotTagInfo>
{
  private static final JsonMapper<SearchRecommendData.HotTagItem> COM_NICE_MAIN_DATA_ENUMERABLE_SEARCHRECOMMENDDATA_HOTTAGITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(SearchRecommendData.HotTagItem.class);
  
  @Override
  public SearchRecommendData.HotTagInfo parse(JsonParser parser)
    throws IOException
  {
    SearchRecommendData.HotTagInfo info = new SearchRecommendData.HotTagInfo();
    // Steps onto the first token when the parser has not been started yet.
    if (parser.getCurrentToken() == null) {
      parser.nextToken();
    }
    // Anything but an object is skipped and produces null.
    if (parser.getCurrentToken() != JsonToken.START_OBJECT)
    {
      parser.skipChildren();
      return null;
    }
    while (parser.nextToken() != JsonToken.END_OBJECT)
    {
      String fieldName = parser.getCurrentName();
      parser.nextToken();
      parseField(info, fieldName, parser);
      // Skips any nested value parseField did not consume, keeping the loop aligned on field
      // names.
      parser.skipChildren();
    }
    return info;
  }
  
  @Override
  public void parseField(SearchRecommendData.HotTagInfo info, String fieldName, JsonParser parser)
    throws IOException
  {
    if ("tag_list".equals(fieldName))
    {
      // A non-array value, JSON null included, sets itemList to null; an empty array [] gives an
      // empty list instead. Scalar elements come back as null entries from the item mapper.
      if (parser.getCurrentToken() == JsonToken.START_ARRAY)
      {
        ArrayList list = new ArrayList();
        for (;;)
        {
          // The item mapper leaves the parser on each element's last token, so the next token is
          // the following element or the closing bracket.
          if (parser.nextToken() == JsonToken.END_ARRAY)
          {
            info.itemList = list;
            return;
          }
          list.add(COM_NICE_MAIN_DATA_ENUMERABLE_SEARCHRECOMMENDDATA_HOTTAGITEM__JSONOBJECTMAPPER.parse(parser));
        }
      }
      info.itemList = null;
      return;
    }
    if ("title".equals(fieldName))
    {
      // Numbers and booleans are kept as text; null, objects and arrays give null.
      info.title = parser.getValueAsString(null);
      return;
    }
  }
  
  @Override
  public void serialize(SearchRecommendData.HotTagInfo info, JsonGenerator generator, boolean writeStartAndEnd)
    throws IOException
  {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    Object items = info.itemList;
    if (items != null)
    {
      generator.writeFieldName("tag_list");
      generator.writeStartArray();
      items = ((List)items).iterator();
      while (((Iterator)items).hasNext())
      {
        SearchRecommendData.HotTagItem item = (SearchRecommendData.HotTagItem)((Iterator)items).next();
        // Null entries in itemList are skipped when writing.
        if (item != null) {
          COM_NICE_MAIN_DATA_ENUMERABLE_SEARCHRECOMMENDDATA_HOTTAGITEM__JSONOBJECTMAPPER.serialize(item, generator, true);
        }
      }
      generator.writeEndArray();
    }
    if (info.title != null) {
      generator.writeStringField("title", info.title);
    }
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
