/*
 * Maps one PasterItem to and from JSON. The "data" object goes through the PasterItemData mapper
 * and "show_type" goes through StickerPackTypeConverter; any other name is ignored. The selected
 * flag has no JSON key, so it is never read or written here. parse uses the same token walk as the
 * parent mapper: position on the object, loop over the field names, and skip any children left
 * unconsumed.
 */
package com.quaronia.main.videoeditor.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PasterListData$PasterItem$$JsonObjectMapper extends JsonMapper<PasterListData.PasterItem> {
  /**
   * One converter instance serves every call; it reads show_type into a StickerPackType and writes
   * it back under the field name it is given.
   */
  protected static final StickerPackTypeConverter TYPE_CONVERTER = new StickerPackTypeConverter();

  private static final JsonMapper<PasterListData.PasterItemData> com_quaronia_main_videoeditor_bean_PasterListData_PasterItemData__JSONOBJECTMAPPER = LoganSquare.mapperFor(PasterListData.PasterItemData.class);

  @Override
  public PasterListData.PasterItem parse(JsonParser jsonParser) throws IOException {
    PasterListData.PasterItem instance = new PasterListData.PasterItem();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object element returns null, and the parent mapper stores that as a null entry in its
    // items list.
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
  public void parseField(PasterListData.PasterItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      // A null or non-object "data" value leaves data null, because the nested parse returns null
      // for it.
      instance.data = com_quaronia_main_videoeditor_bean_PasterListData_PasterItemData__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("show_type".equals(fieldName)) {
      // Names that match neither branch change nothing, and the loop in parse skips their values.
      instance.showType = TYPE_CONVERTER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(PasterListData.PasterItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null data omits the key, and parsing the result back leaves data null, so the two
    // directions agree.
    if (object.data != null) {
      jsonGenerator.writeFieldName("data");
      com_quaronia_main_videoeditor_bean_PasterListData_PasterItemData__JSONOBJECTMAPPER.serialize(object.data, jsonGenerator, true);
    }
    // Unlike data, showType goes to the converter with its field name even when it is null; what
    // gets written in that case depends on StickerPackTypeConverter.
    TYPE_CONVERTER.serialize(object.showType, "show_type", true, jsonGenerator);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
