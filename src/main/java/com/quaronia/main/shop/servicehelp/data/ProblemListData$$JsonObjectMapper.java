/*
 * Converts ProblemListData to and from JSON through a Jackson streaming parser and generator.
 * parse steps over the object's keys and passes each value to parseField, which fills list through
 * the shared ListBean mapper and nextKey as text. serialize writes both keys back, leaving out any
 * that are null.
 */
package com.quaronia.main.shop.servicehelp.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import java.util.ArrayList;
import java.util.List;

public final class ProblemListData$$JsonObjectMapper extends JsonMapper<ProblemListData> {
  /**
   * Looked up once when the class is initialised and reused for every entry, both when reading and
   * when writing.
   */
  private static final JsonMapper<ProblemListData.ListBean> PROBLEMLISTDATA_LISTBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(ProblemListData.ListBean.class);

  @Override
  public ProblemListData parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    ProblemListData instance = new ProblemListData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value but an object, e.g. a JSON null or an array, is skipped whole and gives null
    // instead of an empty instance.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips an object or array under a key that parseField ignored. After a value that
      // parseField consumed, the parser already sits on its closing token, so nothing is skipped.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ProblemListData instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    if ("list".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
        ArrayList<ProblemListData.ListBean> collection = new ArrayList<ProblemListData.ListBean>();
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
          // A non-object element comes back null, so [{...}, null] gives a two-entry list whose
          // second entry is null.
          collection.add(PROBLEMLISTDATA_LISTBEAN__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.list = collection;
      } else {
        instance.list = null;
      }
    } else if ("nextkey".equals(fieldName)) {
      instance.nextKey = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ProblemListData object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    final List<ProblemListData.ListBean> lslocallist = object.list;
    if (lslocallist != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      for (ProblemListData.ListBean element : lslocallist) {
        // Null entries are dropped, so a list read as [a, null] is written back with one object.
        if (element != null) {
          PROBLEMLISTDATA_LISTBEAN__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.nextKey != null) {
      jsonGenerator.writeStringField("nextkey", object.nextKey);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
