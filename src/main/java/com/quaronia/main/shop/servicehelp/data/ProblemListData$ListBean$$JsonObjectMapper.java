/*
 * Reads and writes one ProblemListData.ListBean object with the keys id, name and link_url. parse
 * loops over the keys through parseField, and serialize emits the same keys. It is used for each
 * entry of the "list" and "problem_list" arrays.
 */
package com.quaronia.main.shop.servicehelp.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

public final class ProblemListData$ListBean$$JsonObjectMapper extends JsonMapper<ProblemListData.ListBean> {

  @Override
  public ProblemListData.ListBean parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    ProblemListData.ListBean instance = new ProblemListData.ListBean();
    // When this is called for a list element, the parser already sits on the element's first
    // token, so no step is taken here.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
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
  public void parseField(ProblemListData.ListBean instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    if ("id".equals(fieldName)) {
      // A number gives its int value and numeric text is parsed, e.g. "12" gives 12. A JSON null
      // gives 0.
      instance.id = jsonParser.getValueAsInt();
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("link_url".equals(fieldName)) {
      instance.linkUrl = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ProblemListData.ListBean object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // id is always written, as 0 when it was never set. A null name or link_url is left out.
    jsonGenerator.writeNumberField("id", object.id);
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (object.linkUrl != null) {
      jsonGenerator.writeStringField("link_url", object.linkUrl);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
