/*
 * Reads and writes the entries found under a page's "list" key. parse runs the same key loop as
 * the other mappers and passes each key to parseField, which stores every recognised value as a
 * string through a setter or a public field. serialize writes each non-null field back under its
 * JSON key, so null fields are absent from the output.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class OldProductProbelmData$PageBean$ListBean$$JsonObjectMapper extends JsonMapper<OldProductProbelmData.PageBean.ListBean> {
  @Override
  public OldProductProbelmData.PageBean.ListBean parse(JsonParser jsonParser) throws IOException {
    OldProductProbelmData.PageBean.ListBean instance = new OldProductProbelmData.PageBean.ListBean();
    // Advancing only when there is no current token lets this mapper start both on a fresh parser
    // and on an element the page mapper has already reached.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Returning null here is how a non-object element, such as a number inside "list", becomes a
    // null entry in the page's list.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Discards the unread nested value of an unknown key, which keeps the loop on key
      // boundaries.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(OldProductProbelmData.PageBean.ListBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("can_edit".equals(fieldName)) {
      instance.setCanEdit(jsonParser.getValueAsString(null));
    } else if ("id".equals(fieldName)) {
      // Unlike the page id, this id is kept as text: numeric 7 becomes "7", and JSON null or a
      // nested value becomes null.
      instance.setId(jsonParser.getValueAsString(null));
    } else if ("is_checked".equals(fieldName)) {
      instance.setIsChecked(jsonParser.getValueAsString(null));
    } else if ("noedit_tips".equals(fieldName)) {
      instance.noeditTips = jsonParser.getValueAsString(null);
    } else if ("text".equals(fieldName)) {
      instance.setText(jsonParser.getValueAsString(null));
    } else if ("tips".equals(fieldName)) {
      instance.setTips(jsonParser.getValueAsString(null));
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(OldProductProbelmData.PageBean.ListBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.getCanEdit() != null) {
      jsonGenerator.writeStringField("can_edit", object.getCanEdit());
    }

    if (object.getId() != null) {
      jsonGenerator.writeStringField("id", object.getId());
    }

    if (object.getIsChecked() != null) {
      jsonGenerator.writeStringField("is_checked", object.getIsChecked());
    }

    if (object.noeditTips != null) {
      jsonGenerator.writeStringField("noedit_tips", object.noeditTips);
    }

    if (object.getText() != null) {
      jsonGenerator.writeStringField("text", object.getText());
    }

    if (object.getTips() != null) {
      jsonGenerator.writeStringField("tips", object.getTips());
    }

    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
