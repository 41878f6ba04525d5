/*
 * Converts LiveNormalDialog to and from JSON with Jackson's streaming parser and generator, as a
 * LoganSquare mapper. parse walks one object key by key and hands each value to parseField, which
 * sets the matching field and ignores unknown keys. serialize writes the same keys back.
 * block_anchor passes through a shared YesNoConverter in both directions; the other ten fields are
 * strings.
 */
package com.quaronia.main.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;

public final class LiveNormalDialog$$JsonObjectMapper extends JsonMapper<LiveNormalDialog> {
  protected static final YesNoConverter yesNoConverter = new YesNoConverter();

  @Override
  public LiveNormalDialog parse(JsonParser jsonParser) throws IOException {
    LiveNormalDialog instance = new LiveNormalDialog();
    // A fresh parser has no current token yet, so it is advanced once; a parser already positioned
    // by an enclosing mapper is left as it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything but an object, such as JSON null or an array, is skipped whole and yields null
    // rather than an empty dialog.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the rest of a nested object or array that parseField left unread, as happens under
      // an unknown key, so the loop resumes at the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LiveNormalDialog instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("block_anchor".equals(fieldName)) {
      instance.blockAnchor = yesNoConverter.parse(jsonParser).booleanValue();
    } else if ("btn_cancel".equals(fieldName)) {
      // getValueAsString(null) yields null for a JSON null or a nested object or array, and the
      // same holds for every string field below.
      instance.btnCancel = jsonParser.getValueAsString(null);
    } else if ("btn_cancel_en".equals(fieldName)) {
      instance.btnCancelEn = jsonParser.getValueAsString(null);
    } else if ("btn_confirm".equals(fieldName)) {
      instance.btnConfirm = jsonParser.getValueAsString(null);
    } else if ("btn_confirm_en".equals(fieldName)) {
      instance.btnConfirmEn = jsonParser.getValueAsString(null);
    } else if ("confirm_url".equals(fieldName)) {
      instance.confirmUrl = jsonParser.getValueAsString(null);
    } else if ("content".equals(fieldName)) {
      instance.content = jsonParser.getValueAsString(null);
    } else if ("content_en".equals(fieldName)) {
      instance.contentEn = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("title_en".equals(fieldName)) {
      instance.titleEn = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(LiveNormalDialog object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false, the fields go into an object that the caller has already
    // opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // block_anchor is written on every call, while each string below is written only when
    // non-null, so null fields are left out rather than emitted as JSON null.
    yesNoConverter.serialize(object.blockAnchor, "block_anchor", true, jsonGenerator);
    if (object.btnCancel != null) {
      jsonGenerator.writeStringField("btn_cancel", object.btnCancel);
    }
    if (object.btnCancelEn != null) {
      jsonGenerator.writeStringField("btn_cancel_en", object.btnCancelEn);
    }
    if (object.btnConfirm != null) {
      jsonGenerator.writeStringField("btn_confirm", object.btnConfirm);
    }
    if (object.btnConfirmEn != null) {
      jsonGenerator.writeStringField("btn_confirm_en", object.btnConfirmEn);
    }
    if (object.confirmUrl != null) {
      jsonGenerator.writeStringField("confirm_url", object.confirmUrl);
    }
    if (object.content != null) {
      jsonGenerator.writeStringField("content", object.content);
    }
    if (object.contentEn != null) {
      jsonGenerator.writeStringField("content_en", object.contentEn);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (object.titleEn != null) {
      jsonGenerator.writeStringField("title_en", object.titleEn);
    }
    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
