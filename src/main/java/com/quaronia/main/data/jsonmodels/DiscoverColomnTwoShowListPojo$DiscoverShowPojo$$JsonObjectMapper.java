/*
 * Maps DiscoverShowPojo, one timeline item with a show, a ctype and a push word, to and from JSON
 * using Jackson's streaming API in the LoganSquare style. The show value goes to the Show.Pojo
 * mapper, and the two strings are read and written directly.
 */
package com.quaronia.main.data.jsonmodels;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.main.data.enumerable.Show;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class DiscoverColomnTwoShowListPojo$DiscoverShowPojo$$JsonObjectMapper extends JsonMapper<DiscoverColomnTwoShowListPojo.DiscoverShowPojo> {
  /**
   * Resolved from LoganSquare once and reused for every show value.
   */
  private static final JsonMapper<Show.Pojo> COM_NICE_MAIN_DATA_ENUMERABLE_SHOW_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(Show.Pojo.class);

  @Override
  public DiscoverColomnTwoShowListPojo.DiscoverShowPojo parse(JsonParser jsonParser) throws IOException {
    DiscoverColomnTwoShowListPojo.DiscoverShowPojo instance = new DiscoverColomnTwoShowListPojo.DiscoverShowPojo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, for example a JSON null inside the timeline array, returns null, and the
    // ShowListEntity mapper adds that null to its list unchanged.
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
  public void parseField(DiscoverColomnTwoShowListPojo.DiscoverShowPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys other than these three are ignored, because there is no parent mapper to pass them to.
    if ("ctype".equals(fieldName)) {
      // A JSON null, object or array gives null, while a number such as 3 is read as the string
      // "3".
      instance.ctype = jsonParser.getValueAsString(null);
    } else if ("push_word".equals(fieldName)) {
      instance.pushWord = jsonParser.getValueAsString(null);
    } else if ("show".equals(fieldName)) {
      instance.show = COM_NICE_MAIN_DATA_ENUMERABLE_SHOW_POJO__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(DiscoverColomnTwoShowListPojo.DiscoverShowPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out of the output rather than written as a JSON null.
    if (object.ctype != null) {
      jsonGenerator.writeStringField("ctype", object.ctype);
    }
    if (object.pushWord != null) {
      jsonGenerator.writeStringField("push_word", object.pushWord);
    }
    if (object.show != null) {
      jsonGenerator.writeFieldName("show");
      COM_NICE_MAIN_DATA_ENUMERABLE_SHOW_POJO__JSONOBJECTMAPPER.serialize(object.show, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
