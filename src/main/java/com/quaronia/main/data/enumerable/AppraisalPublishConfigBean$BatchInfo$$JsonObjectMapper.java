/*
 * Reads and writes the BatchInfo nested object of the publish configuration, which the parent
 * mapper uses for the batch_info key. parse accepts only a JSON object and returns null for
 * anything else; for an object, it passes each key's value to parseField. serialize writes the
 * four string fields back and omits nulls. The JSON key placeholder is stored in the field hint,
 * in both directions.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AppraisalPublishConfigBean$BatchInfo$$JsonObjectMapper extends JsonMapper<AppraisalPublishConfigBean.BatchInfo> {
  @Override
  public AppraisalPublishConfigBean.BatchInfo parse(JsonParser jsonParser) throws IOException {
    AppraisalPublishConfigBean.BatchInfo instance = new AppraisalPublishConfigBean.BatchInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input is skipped whole and gives null, which the parent stores as a null
    // batchInfo.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested object or array left under a key this mapper ignores, which keeps the
      // loop positioned on the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AppraisalPublishConfigBean.BatchInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Unknown keys assign nothing. A JSON null or a structured value sets the field to null.
    if ("help_url".equals(fieldName)) {
      instance.helpUrl = jsonParser.getValueAsString(null);
    } else if ("placeholder".equals(fieldName)) {
      instance.hint = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("title_desc".equals(fieldName)) {
      instance.titleDesc = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(AppraisalPublishConfigBean.BatchInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    
    String lslocalhelpUrl = object.helpUrl;
    if (lslocalhelpUrl != null) {
      jsonGenerator.writeStringField("help_url", lslocalhelpUrl);
    }
    
    // hint is written under placeholder, the same key parseField reads, so the value survives a
    // round trip.
    String lslocalhint = object.hint;
    if (lslocalhint != null) {
      jsonGenerator.writeStringField("placeholder", lslocalhint);
    }
    
    String lslocaltitle = object.title;
    if (lslocaltitle != null) {
      jsonGenerator.writeStringField("title", lslocaltitle);
    }
    
    String lslocaltitleDesc = object.titleDesc;
    if (lslocaltitleDesc != null) {
      jsonGenerator.writeStringField("title_desc", lslocaltitleDesc);
    }
    
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
