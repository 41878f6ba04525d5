/*
 * Maps DiscoverColomnTwoShowListPojo to and from JSON with Jackson's streaming API in the
 * LoganSquare style. Only the data key is handled here, through the ShowListEntity mapper. Every
 * other key goes to the BaseResponsePojo mapper, so inherited fields are parsed from, and written
 * into, the same JSON object.
 */
package com.quaronia.main.data.jsonmodels;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.jsonpojo.BaseResponsePojo;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class DiscoverColomnTwoShowListPojo$$JsonObjectMapper extends JsonMapper<DiscoverColomnTwoShowListPojo> {
  /**
   * Both mappers are looked up from LoganSquare once, when the class loads, and every call shares
   * them.
   */
  private static final JsonMapper<BaseResponsePojo> parentObjectMapper = LoganSquare.mapperFor(BaseResponsePojo.class);
  private static final JsonMapper<DiscoverColomnTwoShowListPojo.ShowListEntity> COM_NICE_MAIN_DATA_JSONMODELS_DISCOVERCOLOMNTWOSHOWLISTPOJO_SHOWLISTENTITY__JSONOBJECTMAPPER = LoganSquare.mapperFor(DiscoverColomnTwoShowListPojo.ShowListEntity.class);

  @Override
  public DiscoverColomnTwoShowListPojo parse(JsonParser jsonParser) throws IOException {
    DiscoverColomnTwoShowListPojo instance = new DiscoverColomnTwoShowListPojo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, such as a JSON null, is skipped and gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps over any nested value the field parser left unread, so the next token is a field
      // name or the closing brace.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DiscoverColomnTwoShowListPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      // The nested parser starts on the value's first token, and a non-object data value makes it
      // return null.
      instance.data = COM_NICE_MAIN_DATA_JSONMODELS_DISCOVERCOLOMNTWOSHOWLISTPOJO_SHOWLISTENTITY__JSONOBJECTMAPPER.parse(jsonParser);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(DiscoverColomnTwoShowListPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null data is left out rather than written as a JSON null.
    if (object.data != null) {
      jsonGenerator.writeFieldName("data");
      COM_NICE_MAIN_DATA_JSONMODELS_DISCOVERCOLOMNTWOSHOWLISTPOJO_SHOWLISTENTITY__JSONOBJECTMAPPER.serialize(object.data, jsonGenerator, true);
    }
    // Passing false makes the parent write its fields without opening a second object, so they sit
    // beside data inside the same braces.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
