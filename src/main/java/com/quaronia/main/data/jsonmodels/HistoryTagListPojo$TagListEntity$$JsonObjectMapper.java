/*
 * Maps a TagListEntity, the data object of a tag history response. The tags array is built element
 * by element with the HistoryTagPojo mapper, and all other keys go to the BaseNextKeyListPojo
 * mapper so inherited fields land on the same instance. serialize writes tags, then hands the open
 * object to the parent mapper for its fields.
 */
package com.quaronia.main.data.jsonmodels;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;
import com.quaronia.main.data.jsonmodels.HistoryTagListPojo.HistoryTagPojo;
import com.quaronia.main.data.jsonmodels.HistoryTagListPojo.TagListEntity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class HistoryTagListPojo$TagListEntity$$JsonObjectMapper extends JsonMapper<TagListEntity> {
  /**
   * Both mappers are looked up from LoganSquare once, when the class loads.
   */
  private static final JsonMapper<HistoryTagPojo> HISTORYTAGPOJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(HistoryTagPojo.class);
  private static final JsonMapper<BaseNextKeyListPojo> parentObjectMapper = LoganSquare.mapperFor(BaseNextKeyListPojo.class);

  @Override
  public TagListEntity parse(JsonParser jsonParser) throws IOException {
    TagListEntity instance = new TagListEntity();
    // A parser that has not been started is advanced onto its first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input, including JSON null for data, gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Discards nested values left unread, so the next iteration starts on a field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(TagListEntity instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("tags".equals(fieldName)) {
      // A tags value that is not an array sets tags to null, and an empty array gives an empty
      // list. The HistoryTagPojo mapper returns null for a non-object element, so [{...}, null]
      // gives a two-entry list whose second entry is null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<HistoryTagPojo> collection1 = new ArrayList<HistoryTagPojo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(HISTORYTAGPOJO__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.tags = collection1;
      } else {
        instance.tags = null;
      }
      
    } else {
      // Keys other than tags are offered to the parent mapper, so inherited fields are filled on
      // this instance.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(TagListEntity object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<HistoryTagPojo> lstags = object.tags;
    if (lstags != null) {
      jsonGenerator.writeFieldName("tags");
      jsonGenerator.writeStartArray();
      // Null entries are skipped on writing, so the null entry in the example above is not written
      // back out.
      for (HistoryTagPojo lstagsElement : lstags) {
        if (lstagsElement != null) {
          HISTORYTAGPOJO__JSONOBJECTMAPPER.serialize(lstagsElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    // Passing false keeps the parent's fields inside this object rather than in a nested one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
