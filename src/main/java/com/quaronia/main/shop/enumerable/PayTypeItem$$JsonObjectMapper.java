/*
 * Converts PayTypeItem to and from JSON. parseField reads plain string keys directly and sends
 * nested objects to the StringWithStyle, IconBean and Pcredit mappers. It reads is_selected
 * through YesNoConverter and ignores unknown keys. serialize writes each reference field only when
 * it is not null, but always passes is_selected to the converter, because a primitive boolean has
 * no absent state. The mappers and the converter are static, and every call shares them.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.main.data.enumerable.IconBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class PayTypeItem$$JsonObjectMapper extends JsonMapper<PayTypeItem> {
  private static final JsonMapper<StringWithStyle> stringWithStyleMapper = LoganSquare.mapperFor(StringWithStyle.class);

  private static final JsonMapper<PayTypeItem.Pcredit> pcreditMapper = LoganSquare.mapperFor(PayTypeItem.Pcredit.class);

  private static final JsonMapper<IconBean> iconBeanMapper = LoganSquare.mapperFor(IconBean.class);

  /**
   * One converter instance serves both reading and writing of is_selected.
   */
  protected static final YesNoConverter yesNoConverter = new YesNoConverter();

  @Override
  public PayTypeItem parse(JsonParser jsonParser) throws IOException {
    PayTypeItem object = new PayTypeItem();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input returns null; when this runs for an element of a pay_types array, that null
    // is what ends up in the list.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      // Skips an object or array value that parseField left unread, such as an unknown key holding
      // an object, so the loop resumes at the next key.
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(PayTypeItem object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("desc".equals(fieldName)) {
      // desc and sub_title share the StringWithStyle mapper; a value that is not an object makes
      // the field null.
      object.desc = stringWithStyleMapper.parse(jsonParser);
    } else if ("detail".equals(fieldName)) {
      // Only an array gives a list; anything else, including JSON null, sets detail to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<PayTypeItem.Pcredit> collection1 = new ArrayList<PayTypeItem.Pcredit>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(pcreditMapper.parse(jsonParser));
        }
        object.detail = collection1;
      } else {
        object.detail = null;
      }
    } else if ("icon_url".equals(fieldName)) {
      object.iconUrl = jsonParser.getValueAsString(null);
    } else if ("is_selected".equals(fieldName)) {
      // The converter's Boolean result is unboxed into the primitive field.
      object.selected = yesNoConverter.parse(jsonParser).booleanValue();
    } else if ("sub_icon".equals(fieldName)) {
      object.subIcon = iconBeanMapper.parse(jsonParser);
    } else if ("sub_title".equals(fieldName)) {
      object.subTitle = stringWithStyleMapper.parse(jsonParser);
    } else if ("title".equals(fieldName)) {
      object.title = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      object.type = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(PayTypeItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.desc != null) {
      jsonGenerator.writeFieldName("desc");
      stringWithStyleMapper.serialize(object.desc, jsonGenerator, true);
    }
    List<PayTypeItem.Pcredit> lslist = object.detail;
    if (lslist != null) {
      jsonGenerator.writeFieldName("detail");
      jsonGenerator.writeStartArray();
      for (PayTypeItem.Pcredit lsElement : lslist) {
        if (lsElement != null) {
          pcreditMapper.serialize(lsElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.iconUrl != null) {
      jsonGenerator.writeStringField("icon_url", object.iconUrl);
    }
    // Called unconditionally, unlike the null-guarded reference fields, since the primitive
    // boolean cannot be absent.
    yesNoConverter.serialize(object.selected, "is_selected", true, jsonGenerator);
    if (object.subIcon != null) {
      jsonGenerator.writeFieldName("sub_icon");
      iconBeanMapper.serialize(object.subIcon, jsonGenerator, true);
    }
    if (object.subTitle != null) {
      jsonGenerator.writeFieldName("sub_title");
      stringWithStyleMapper.serialize(object.subTitle, jsonGenerator, true);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
