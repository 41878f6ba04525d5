/*
 * Reads and writes SHSkuListResult as JSON through LoganSquare's JsonMapper contract, using
 * Jackson's streaming parser and generator. parse walks the object's keys and hands each one to
 * parseField. parseField fills the three fields declared on SHSkuListResult and passes every other
 * key to the BaseNextKeyListPojo mapper. serialize writes the same three fields first, then lets
 * that base mapper append the inherited ones inside the same braces. The three static helpers are
 * looked up once and shared by every call.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SHSkuListResult$$JsonObjectMapper extends JsonMapper<SHSkuListResult> {
  private static final JsonMapper<BaseNextKeyListPojo> baseMapper = LoganSquare.mapperFor(BaseNextKeyListPojo.class);
  protected static final YesNoConverter yesNoConverter = new YesNoConverter();
  private static final JsonMapper<SHSkuDetail> skuDetailMapper = LoganSquare.mapperFor(SHSkuDetail.class);

  @Override
  public SHSkuListResult parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    SHSkuListResult instance = new SHSkuListResult();
    // A fresh parser has no current token yet, so one step puts it on the opening brace. A parser
    // a caller has already positioned, as for a list element, is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything but an object, such as a JSON null, gives null instead of an empty instance.
    // skipChildren first steps over a whole array so the caller's parser stays aligned.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps over a value parseField left unread, such as an object under an ignored key. After a
      // nested parse the parser already sits on the closing token, so this then does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SHSkuListResult instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    if ("new_style".equals(fieldName)) {
      // The converter returns a Boolean that is unboxed into the primitive. When the key is absent
      // the field keeps the true it starts with.
      instance.newStyle = yesNoConverter.parse(jsonParser).booleanValue();
    } else if ("list".equals(fieldName)) {
      // Only an array builds a list; null or any other value sets skuDetails to null. JSON null
      // elements come back null from the element mapper and are kept, so [{...}, null] gives a
      // list of size 2.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SHSkuDetail> collection1 = new ArrayList<SHSkuDetail>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          SHSkuDetail item1;
          item1 = skuDetailMapper.parse(jsonParser);
          collection1.add(item1);
        }
        instance.skuDetails = collection1;
      } else  {
        instance.skuDetails = null;
      }
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else {
      baseMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(SHSkuListResult object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // new_style is always handed to the converter with its key, even when it still holds the
    // default.
    yesNoConverter.serialize(object.newStyle, "new_style", true, jsonGenerator);
    List<SHSkuDetail> lslist1 = object.skuDetails;
    if (lslist1 != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      for (SHSkuDetail lsElement1 : lslist1) {
        // Null entries are left out, so that size-2 list with one null writes back a one-element
        // array.
        if (lsElement1 != null) {
          skuDetailMapper.serialize(lsElement1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    String contenttitle = object.title;
    if (contenttitle != null) {
      jsonGenerator.writeStringField("title", contenttitle);
    }

    // false because this method writes the braces; the inherited fields land in the same object
    // after title.
    baseMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
