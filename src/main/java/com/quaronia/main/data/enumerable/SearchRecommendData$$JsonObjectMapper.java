/*
 * Converts SearchRecommendData to and from JSON using Jackson's streaming parser and generator.
 * parse loops over one object's fields and gives each to parseField. parseField routes hot_keys,
 * hot_tags and hot_topics to their nested mappers and any other name to the BaseNextKeyListPojo
 * mapper. hot_keys and hot_topics share one HotKeyInfo mapper, so both sections have the same
 * shape. serialize writes whichever of the three sections are non-null, then has the parent mapper
 * append its fields inside the same object. Unlike the SearchAllBodyData mapper, no completion
 * hook runs after parsing.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;

import java.io.IOException;

public final class SearchRecommendData$$JsonObjectMapper
  extends JsonMapper<SearchRecommendData>
{
  /**
   * Handles the fields inherited from BaseNextKeyListPojo in both directions.
   */
  private static final JsonMapper<BaseNextKeyListPojo> parentObjectMapper = LoganSquare.mapperFor(BaseNextKeyListPojo.class);
  private static final JsonMapper<SearchRecommendData.HotKeyInfo> COM_NICE_MAIN_DATA_ENUMERABLE_SEARCHRECOMMENDDATA_HOTKEYINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(SearchRecommendData.HotKeyInfo.class);
  private static final JsonMapper<SearchRecommendData.HotTagInfo> COM_NICE_MAIN_DATA_ENUMERABLE_SEARCHRECOMMENDDATA_HOTTAGINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(SearchRecommendData.HotTagInfo.class);
  
  @Override
  public SearchRecommendData parse(JsonParser parser)
    throws IOException
  {
    SearchRecommendData data = new SearchRecommendData();
    // Advances a fresh parser onto its first token.
    if (parser.getCurrentToken() == null) {
      parser.nextToken();
    }
    // Input that is not an object is skipped and gives null.
    if (parser.getCurrentToken() != JsonToken.START_OBJECT)
    {
      parser.skipChildren();
      return null;
    }
    while (parser.nextToken() != JsonToken.END_OBJECT)
    {
      String fieldName = parser.getCurrentName();
      parser.nextToken();
      parseField(data, fieldName, parser);
      // Skips nested content left unread, such as unknown sections, so the loop stays on field
      // names.
      parser.skipChildren();
    }
    return data;
  }
  
  @Override
  public void parseField(SearchRecommendData data, String fieldName, JsonParser parser)
    throws IOException
  {
    if ("hot_keys".equals(fieldName))
    {
      // The nested parse returns null when the value is not an object, so "hot_keys": null leaves
      // the field null.
      data.hotKeyInfo = COM_NICE_MAIN_DATA_ENUMERABLE_SEARCHRECOMMENDDATA_HOTKEYINFO__JSONOBJECTMAPPER.parse(parser);
      return;
    }
    if ("hot_tags".equals(fieldName))
    {
      data.hotTagInfo = COM_NICE_MAIN_DATA_ENUMERABLE_SEARCHRECOMMENDDATA_HOTTAGINFO__JSONOBJECTMAPPER.parse(parser);
      return;
    }
    if ("hot_topics".equals(fieldName))
    {
      // Reuses the HotKeyInfo mapper, so hot_topics is read with the same key_list and title
      // fields as hot_keys.
      data.hotTopicInfo = COM_NICE_MAIN_DATA_ENUMERABLE_SEARCHRECOMMENDDATA_HOTKEYINFO__JSONOBJECTMAPPER.parse(parser);
      return;
    }
    parentObjectMapper.parseField(data, fieldName, parser);
  }
  
  @Override
  public void serialize(SearchRecommendData data, JsonGenerator generator, boolean writeStartAndEnd)
    throws IOException
  {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    // Null sections are omitted entirely rather than written as null.
    if (data.hotKeyInfo != null)
    {
      generator.writeFieldName("hot_keys");
      COM_NICE_MAIN_DATA_ENUMERABLE_SEARCHRECOMMENDDATA_HOTKEYINFO__JSONOBJECTMAPPER.serialize(data.hotKeyInfo, generator, true);
    }
    if (data.hotTagInfo != null)
    {
      generator.writeFieldName("hot_tags");
      COM_NICE_MAIN_DATA_ENUMERABLE_SEARCHRECOMMENDDATA_HOTTAGINFO__JSONOBJECTMAPPER.serialize(data.hotTagInfo, generator, true);
    }
    if (data.hotTopicInfo != null)
    {
      generator.writeFieldName("hot_topics");
      COM_NICE_MAIN_DATA_ENUMERABLE_SEARCHRECOMMENDDATA_HOTKEYINFO__JSONOBJECTMAPPER.serialize(data.hotTopicInfo, generator, true);
    }
    // Passing false makes the parent write only its fields into this object, without another
    // wrapper.
    parentObjectMapper.serialize(data, generator, false);
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
