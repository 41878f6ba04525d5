/*
 * Maps HotKeyItem, a content string and a url string, to and from a JSON object using Jackson's
 * streaming API. parse reads each field by name through parseField and skips anything it does not
 * recognise. serialize writes each field only when it is non-null.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SearchRecommendData$HotKeyItem$$JsonObjectMapper
  extends JsonMapper<SearchRecommendData.HotKeyItem>
{
  @Override
  public SearchRecommendData.HotKeyItem parse(JsonParser parser)
    throws IOException
  {
    SearchRecommendData.HotKeyItem item = new SearchRecommendData.HotKeyItem();
    if (parser.getCurrentToken() == null) {
      parser.nextToken();
    }
    // Non-object values return null; inside a list this becomes a null entry.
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
      // Skips nested values of unknown fields so the loop stays on field names.
      parser.skipChildren();
    }
    return item;
  }
  
  @Override
  public void parseField(SearchRecommendData.HotKeyItem item, String fieldName, JsonParser parser)
    throws IOException
  {
    if ("content".equals(fieldName))
    {
      // Scalars come back as text; JSON null, objects and arrays give null.
      item.content = parser.getValueAsString(null);
      return;
    }
    if ("url".equals(fieldName))
    {
      item.url = parser.getValueAsString(null);
      return;
    }
  }
  
  @Override
  public void serialize(SearchRecommendData.HotKeyItem item, JsonGenerator generator, boolean writeStartAndEnd)
    throws IOException
  {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    // Null fields are left out, so parsing the output yields the same nulls again.
    if (item.content != null) {
      generator.writeStringField("content", item.content);
    }
    if (item.url != null) {
      generator.writeStringField("url", item.url);
    }
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
