/*
 * Reads and writes one help category: its id, its name and a problem_list array. The array's
 * entries use the ProblemListData.ListBean mapper, so a category's problems have the same shape as
 * the items of a problem page. parse walks the keys through parseField. serialize always writes
 * id, and writes name and problem_list only when they are not null.
 */
package com.quaronia.main.shop.servicehelp.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import java.util.ArrayList;
import java.util.List;

public final class ServiceHelpData$ListBean$$JsonObjectMapper extends JsonMapper<ServiceHelpData.ListBean> {
  /**
   * Mapper for another class's entries, fetched once when this class is initialised.
   */
  private static final JsonMapper<ProblemListData.ListBean> PROBLEMLISTDATA_LISTBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(ProblemListData.ListBean.class);

  @Override
  public ServiceHelpData.ListBean parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    ServiceHelpData.ListBean instance = new ServiceHelpData.ListBean();
    // Called for each element of the category list, where the parser is already on the element's
    // first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A null element in the category list arrives here and becomes a null entry.
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ServiceHelpData.ListBean instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    if ("id".equals(fieldName)) {
      // A JSON null gives 0, and a missing key leaves 0. Numeric text such as "7" gives 7.
      instance.id = jsonParser.getValueAsInt();
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("problem_list".equals(fieldName)) {
      // Only an array fills problemList. Any other value, e.g. null, sets it to null, and a later
      // duplicate key replaces the earlier list.
      if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
        ArrayList<ProblemListData.ListBean> collection = new ArrayList<ProblemListData.ListBean>();
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
          // A non-object problem element is added as a null entry.
          collection.add(PROBLEMLISTDATA_LISTBEAN__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.problemList = collection;
      } else {
        instance.problemList = null;
      }
    }
  }

  @Override
  public void serialize(ServiceHelpData.ListBean object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("id", object.id);
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    final List<ProblemListData.ListBean> lslocalproblemList = object.problemList;
    if (lslocalproblemList != null) {
      jsonGenerator.writeFieldName("problem_list");
      jsonGenerator.writeStartArray();
      for (ProblemListData.ListBean element : lslocalproblemList) {
        // Null problems are not written, so the output array holds only the object entries.
        if (element != null) {
          PROBLEMLISTDATA_LISTBEAN__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
