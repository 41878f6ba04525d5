/*
 * Reads and writes GoodsPicBean as JSON with LoganSquare over a Jackson streaming parser and
 * generator. parse walks the fields of one object and passes each to parseField, which fills title
 * and url and ignores any other name. serialize writes the two fields back and leaves out any that
 * are null.
 */
package com.quaronia.main.shop.sell.views;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class GoodsPicView$GoodsPicBean$$JsonObjectMapper extends JsonMapper<GoodsPicView.GoodsPicBean> {
  @Override
  public GoodsPicView.GoodsPicBean parse(JsonParser jsonParser) throws IOException {
    GoodsPicView.GoodsPicBean instance$ = new GoodsPicView.GoodsPicBean();
    // At the top level the parser may not be on a token yet, so it is advanced once.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, such as an array or a string, is skipped, and null is
    // returned instead of a bean.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance$, fieldName, jsonParser);
      // For an unknown field whose value is an object or array, this skips the nested content so
      // the loop resumes at the next field name; for a scalar value it does nothing.
      jsonParser.skipChildren();
    }
    return instance$;
  }

  @Override
  public void parseField(GoodsPicView.GoodsPicBean instance$, String fieldName, JsonParser jsonParser) throws IOException {
    if ("title".equals(fieldName)) {
      // A JSON null gives null here, and a scalar such as the number 5 becomes the string "5".
      instance$.title = jsonParser.getValueAsString(null);
    }
    else if ("url".equals(fieldName)) {
      instance$.url = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(GoodsPicView.GoodsPicBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false, only the fields are written, so a caller can place them inside
    // an enclosing object.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title",object.title);
    }
    if (object.url != null) {
      jsonGenerator.writeStringField("url",object.url);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
