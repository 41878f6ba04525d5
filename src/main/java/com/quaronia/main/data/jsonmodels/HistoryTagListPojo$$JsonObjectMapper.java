/*
 * Maps a HistoryTagListPojo response to and from JSON. The data object is delegated to the
 * TagListEntity mapper, and every other key goes to the BaseResponsePojo mapper so inherited
 * fields are filled on the same instance. parse reads the object field by field through
 * parseField. serialize writes data first and then the parent's fields inside the same braces.
 */
package com.quaronia.main.data.jsonmodels;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonpojo.BaseResponsePojo;
import com.quaronia.main.data.jsonmodels.HistoryTagListPojo.TagListEntity;

import java.io.IOException;

public final class HistoryTagListPojo$$JsonObjectMapper extends JsonMapper<HistoryTagListPojo> {
  private static final JsonMapper<TagListEntity> TAGLISTENTITY__JSONOBJECTMAPPER = LoganSquare.mapperFor(TagListEntity.class);
  private static final JsonMapper<BaseResponsePojo> parentObjectMapper = LoganSquare.mapperFor(BaseResponsePojo.class);

  @Override
  public HistoryTagListPojo parse(JsonParser jsonParser) throws IOException {
    HistoryTagListPojo instance = new HistoryTagListPojo();
    // A parser that has not been started is advanced onto its first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object is skipped and gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Discards any nested value that parseField left unread, so the loop continues at the next
      // field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(HistoryTagListPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // If data is not an object, for example JSON null, the TagListEntity mapper returns null, so
    // tagListEntity ends up null.
    if ("data".equals(fieldName)) {
      instance.tagListEntity = TAGLISTENTITY__JSONOBJECTMAPPER.parse(jsonParser);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(HistoryTagListPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.tagListEntity != null) {
      jsonGenerator.writeFieldName("data");
      TAGLISTENTITY__JSONOBJECTMAPPER.serialize(object.tagListEntity, jsonGenerator, true);
    }

    // Passing false makes the parent write its fields without braces of its own, inside the object
    // opened above.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
