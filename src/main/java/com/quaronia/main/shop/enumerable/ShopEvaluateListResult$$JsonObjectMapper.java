/*
 * Reads and writes the JSON form of ShopEvaluateListResult using Jackson streaming calls. parse
 * walks the top-level object one field at a time and hands each name to parseField. parseField
 * fills the class's own fields and passes any other name to the BaseNextKeyListPojo mapper, so
 * inherited fields land on the same instance. When the object ends, parse calls
 * onJsonParseComplete to build the shows list from the parsed pojos. serialize writes everything
 * back into one object, with the parent fields written inline rather than nested.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;
import com.quaronia.main.data.enumerable.Show;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ShopEvaluateListResult$$JsonObjectMapper extends JsonMapper<ShopEvaluateListResult> {
  /**
   * Mapper for the parent type, so inherited fields share one JSON object with this class's own
   * fields.
   */
  private static final JsonMapper<BaseNextKeyListPojo> baseNextKeyListMapper = LoganSquare.mapperFor(BaseNextKeyListPojo.class);
  /**
   * One converter instance serves width_style on both read and write.
   */
  protected static final YesNoConverter yesNoConverter = new YesNoConverter();
  private static final JsonMapper<Show.Pojo> showPojoMapper = LoganSquare.mapperFor(Show.Pojo.class);

  @Override
  public ShopEvaluateListResult parse(JsonParser jsonParser) throws IOException {
    ShopEvaluateListResult instance = new ShopEvaluateListResult();
    // A fresh parser has no current token yet, so it takes one step; a parser already positioned
    // inside a larger document is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything but an object, such as JSON null or an array, is skipped whole so the caller's
    // parser stays balanced, and null is returned instead of the instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a FIELD_NAME token, and the extra nextToken moves onto its value before
    // parseField runs.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If no handler read a nested object or array in full, this skips to its end so the next
      // pass lands on a field name; after a scalar or a fully read array it does nothing.
      jsonParser.skipChildren();
    }
    // Runs after every field is set, so the hook sees the final showPojos whatever order the keys
    // arrived in.
    instance.onJsonParseComplete();
    return instance;
  }

  @Override
  public void parseField(ShopEvaluateListResult instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("show_more".equals(fieldName)) {
      instance.showMore = jsonParser.getValueAsBoolean();
      return;
    }
    if ("shows".equals(fieldName)) {
      // Only a real array builds a list; a JSON null or any other value leaves showPojos null
      // rather than empty.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Show.Pojo> collection = new ArrayList<Show.Pojo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Show.Pojo item;
          item = showPojoMapper.parse(jsonParser);
          collection.add(item);
        }
        instance.showPojos = collection;
      } else {
        instance.showPojos = null;
      }
    } else if ("total_count".equals(fieldName)) {
      instance.totalCount = jsonParser.getValueAsInt();
    } else if ("width_style".equals(fieldName)) {
      instance.widthStyle = yesNoConverter.parse(jsonParser).booleanValue();
    } else {
      // Names not matched above go to the parent mapper, which fills inherited fields on this same
      // instance.
      baseNextKeyListMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ShopEvaluateListResult object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    // Only showPojos is written, so changes made only to the derived shows list do not reach the
    // output; a null list omits the key, and null elements are left out of the array.
    List<Show.Pojo> lshowPojos = object.showPojos;
    if (lshowPojos != null) {
      generator.writeFieldName("shows");
      generator.writeStartArray();
      for (Show.Pojo element : lshowPojos) {
        if (element != null) {
          showPojoMapper.serialize(element, generator, true);
        }
      }
      generator.writeEndArray();
    }
    generator.writeNumberField("total_count", object.totalCount);
    yesNoConverter.serialize(object.widthStyle, "width_style", true, generator);
    // Passing false stops the parent mapper from opening or closing its own object, so its fields
    // go inside this one.
    baseNextKeyListMapper.serialize(object, generator, false);
    // show_more is written after the parent fields; key order does not matter when parsing.
    generator.writeBooleanField("show_more", object.showMore);
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
