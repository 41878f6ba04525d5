/*
 * Converts RecommendTpl1 objects to and from JSON with LoganSquare's streaming parser and
 * generator. parse walks one JSON object key by key and hands each value to parseField, which
 * fills the matching field and passes nested objects to the shared mappers for ActionPic, the
 * header and the more block. serialize writes the same keys back and leaves out any field that is
 * null. The caller decides whether the surrounding braces are written, so the output can sit
 * inside another object.
 */
package com.quaronia.main.feed.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.enumerable.ActionPic;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class RecommendTpl1$$JsonObjectMapper extends JsonMapper<RecommendTpl1> {
  /**
   * The nested mappers are looked up once, when the class loads, and every call shares them; parse
   * and serialize hand them the same parser or generator so they continue from the current token.
   */
  private static final JsonMapper<ActionPic> COM_NICE_COMMON_DATA_ENUMERABLE_ACTIONPIC__JSONOBJECTMAPPER = LoganSquare.mapperFor(ActionPic.class);
  private static final JsonMapper<RecommendTpl1.RecommendTpl1Header> COM_NICE_MAIN_FEED_DATA_RECOMMENDTPL1_RECOMMENDTPL1HEADER__JSONOBJECTMAPPER = LoganSquare.mapperFor(RecommendTpl1.RecommendTpl1Header.class);
  private static final JsonMapper<RecommendTpl1.RecommendTpl1More> COM_NICE_MAIN_FEED_DATA_RECOMMENDTPL1_RECOMMENDTPL1MORE__JSONOBJECTMAPPER = LoganSquare.mapperFor(RecommendTpl1.RecommendTpl1More.class);

  @Override
  public final RecommendTpl1 parse(JsonParser jsonParser) throws IOException {
    RecommendTpl1 instance = new RecommendTpl1();
    // A parser that has not been advanced yet has no current token, so it steps once to reach the
    // opening brace; a parser already positioned by an enclosing mapper is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, such as a JSON null or a string, is skipped as a whole and
    // yields null rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skipping after each field moves past any object or array value that parseField did not
      // consume, such as one under an unknown key; when a nested mapper already read the value,
      // the current token is an end marker and nothing is skipped.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(RecommendTpl1 instance, String fieldName, JsonParser jsonParser) throws IOException {
    // A pictures value that is not an array, including JSON null, leaves the list null rather than
    // empty.
    if ("pictures".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ActionPic> collection1 = new ArrayList<ActionPic>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Elements the ActionPic mapper returns as null are still added, so the list can hold
          // null entries.
          ActionPic item1 = COM_NICE_COMMON_DATA_ENUMERABLE_ACTIONPIC__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.pictures = collection1;
      } else {
        instance.pictures = null;
      }
    } else if ("header".equals(fieldName)) {
      instance.header = COM_NICE_MAIN_FEED_DATA_RECOMMENDTPL1_RECOMMENDTPL1HEADER__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("head".equals(fieldName)) {
      // 'head' is an alias for 'header'. If both keys appear, whichever comes later in the JSON
      // wins, and only 'header' is written back.
      instance.header = COM_NICE_MAIN_FEED_DATA_RECOMMENDTPL1_RECOMMENDTPL1HEADER__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("log_sign".equals(fieldName)) {
      // getValueAsString(null) yields null for a JSON null and for an object or array value.
      instance.logSign = jsonParser.getValueAsString(null);
    } else if ("more".equals(fieldName)) {
      instance.more = COM_NICE_MAIN_FEED_DATA_RECOMMENDTPL1_RECOMMENDTPL1MORE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("tips".equals(fieldName)) {
      instance.tips = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public final void serialize(RecommendTpl1 object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<ActionPic> lst1 = object.pictures;
    if (lst1 != null) {
      jsonGenerator.writeFieldName("pictures");
      jsonGenerator.writeStartArray();
      for (ActionPic item1 : lst1) {
        // Null entries are dropped here, so a parsed list that held nulls comes back shorter after
        // a round trip.
        if (item1 != null) {
          COM_NICE_COMMON_DATA_ENUMERABLE_ACTIONPIC__JSONOBJECTMAPPER.serialize(item1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.header != null) {
      jsonGenerator.writeFieldName("header");
      COM_NICE_MAIN_FEED_DATA_RECOMMENDTPL1_RECOMMENDTPL1HEADER__JSONOBJECTMAPPER.serialize(object.header, jsonGenerator, true);
    }
    if (object.logSign != null) {
      jsonGenerator.writeStringField("log_sign", object.logSign);
    }
    if (object.more != null) {
      jsonGenerator.writeFieldName("more");
      COM_NICE_MAIN_FEED_DATA_RECOMMENDTPL1_RECOMMENDTPL1MORE__JSONOBJECTMAPPER.serialize(object.more, jsonGenerator, true);
    }
    if (object.tips != null) {
      jsonGenerator.writeStringField("tips", object.tips);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
