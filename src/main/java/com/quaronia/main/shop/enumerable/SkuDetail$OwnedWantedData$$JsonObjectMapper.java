/*
 * Maps SkuDetail.OwnedWantedData to and from JSON: a set of display and click flags plus two
 * links, one for the owned side and one for the wanted side. parse checks for an object and feeds
 * each key to parseField. The show_own_users and show_want_users flags go through
 * YES_NO_CONVERTER, and the six other flags go through yesNoConverter, a second instance of the
 * same class. serialize writes every flag on each call and each link only when it is not null,
 * ending with the two show flags.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;

public final class SkuDetail$OwnedWantedData$$JsonObjectMapper extends JsonMapper<SkuDetail.OwnedWantedData> {
  /**
   * Used only for the two show_* keys, both in parseField and in serialize; yesNoConverter handles
   * the other six flags.
   */
  protected static final com.quaronia.common.data.jsonconverters.YesNoConverter YES_NO_CONVERTER = new com.quaronia.common.data.jsonconverters.YesNoConverter();
  protected static final YesNoConverter yesNoConverter = new YesNoConverter();

  @Override
  public SkuDetail.OwnedWantedData parse(JsonParser jsonParser) throws IOException {
    SkuDetail.OwnedWantedData instance = new SkuDetail.OwnedWantedData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object is skipped and gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips nested content under unmatched keys so that the next read lands on a key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SkuDetail.OwnedWantedData instance, String fieldName, JsonParser jsonParser) throws IOException {
    // These two keys return right after their converter call, while the rest share one if-else
    // chain. Either way, each key sets at most one field.
    if ("show_want_users".equals(fieldName)) {
      instance.showWantUsers = YES_NO_CONVERTER.parse(jsonParser).booleanValue();
      return;
    }
    if ("show_own_users".equals(fieldName)) {
      instance.showOwnUsers = YES_NO_CONVERTER.parse(jsonParser).booleanValue();
      return;
    }
    if ("owned_avatar_display".equals(fieldName)) {
      // The converter's Boolean is unboxed into a primitive field, so a flag whose key is absent
      // keeps the field's initial value.
      instance.ownedAvatarDisplay = yesNoConverter.parse(jsonParser).booleanValue();
    } else if ("owned_button_display".equals(fieldName)) {
      instance.ownedButtonDisplay = yesNoConverter.parse(jsonParser).booleanValue();
    } else if ("owned_click_enable".equals(fieldName)) {
      instance.ownedClickEnable = yesNoConverter.parse(jsonParser).booleanValue();
    } else if ("owned_url".equals(fieldName)) {
      // The link is read as text; a JSON null leaves it null.
      instance.ownedUrl = jsonParser.getValueAsString(null);
    } else if ("wanted_avatar_display".equals(fieldName)) {
      instance.wantedAvatarDisplay = yesNoConverter.parse(jsonParser).booleanValue();
    } else if ("wanted_button_display".equals(fieldName)) {
      instance.wantedButtonDisplay = yesNoConverter.parse(jsonParser).booleanValue();
    } else if ("wanted_click_enable".equals(fieldName)) {
      instance.wantedClickEnable = yesNoConverter.parse(jsonParser).booleanValue();
    } else if ("wanted_url".equals(fieldName)) {
      instance.wantedUrl = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SkuDetail.OwnedWantedData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Output order is fixed: the three owned flags, owned_url, the three wanted flags, wanted_url,
    // then show_own_users and show_want_users.
    yesNoConverter.serialize(object.ownedAvatarDisplay, "owned_avatar_display", true, jsonGenerator);
    yesNoConverter.serialize(object.ownedButtonDisplay, "owned_button_display", true, jsonGenerator);
    yesNoConverter.serialize(object.ownedClickEnable, "owned_click_enable", true, jsonGenerator);
    if (object.ownedUrl != null) {
      jsonGenerator.writeStringField("owned_url", object.ownedUrl);
    }
    yesNoConverter.serialize(object.wantedAvatarDisplay, "wanted_avatar_display", true, jsonGenerator);
    yesNoConverter.serialize(object.wantedButtonDisplay, "wanted_button_display", true, jsonGenerator);
    yesNoConverter.serialize(object.wantedClickEnable, "wanted_click_enable", true, jsonGenerator);
    if (object.wantedUrl != null) {
      jsonGenerator.writeStringField("wanted_url", object.wantedUrl);
    }
    // Both show flags are written through the same converter instance that parsed them.
    YES_NO_CONVERTER.serialize(object.showOwnUsers, "show_own_users", true, jsonGenerator);
    YES_NO_CONVERTER.serialize(object.showWantUsers, "show_want_users", true, jsonGenerator);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
