/*
 * Reads and writes the account_info object, which holds two arrays: register entries and
 * unregister entries. Each element is handled by its own element mapper, kept in a static field.
 * parse walks the object and delegates each key to parseField, which builds an ArrayList when the
 * value is an array and stores null for anything else. serialize writes each list as a JSON array
 * when the list itself is non-null, leaving out null elements. Keys other than register and
 * unregister are read past and ignored.
 */
package com.quaronia.main.shop.snkrsregister.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class RegisterDialogResponse$AccountInfoBean$$JsonObjectMapper extends JsonMapper<RegisterDialogResponse.AccountInfoBean> {
  private static final JsonMapper<RegisterDialogResponse.AccountInfoBean.UnregisterBean> COM_NICE_MAIN_SHOP_SNKRSREGISTER_BEAN_REGISTERDIALOGRESPONSE_ACCOUNTINFOBEAN_UNREGISTERBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(RegisterDialogResponse.AccountInfoBean.UnregisterBean.class);

  private static final JsonMapper<RegisterDialogResponse.AccountInfoBean.RegisterBean> COM_NICE_MAIN_SHOP_SNKRSREGISTER_BEAN_REGISTERDIALOGRESPONSE_ACCOUNTINFOBEAN_REGISTERBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(RegisterDialogResponse.AccountInfoBean.RegisterBean.class);

  @Override
  public RegisterDialogResponse.AccountInfoBean parse(JsonParser jsonParser) throws IOException {
    RegisterDialogResponse.AccountInfoBean instance = new RegisterDialogResponse.AccountInfoBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value returns null, so the enclosing response ends up with a null account_info.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the value of any unrecognised key, including nested objects or arrays, so parsing
      // resumes at the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RegisterDialogResponse.AccountInfoBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("register".equals(fieldName)) {
      // Only a real array builds a list; an empty array [] yields an empty list, while null or any
      // scalar sets the field to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<RegisterDialogResponse.AccountInfoBean.RegisterBean> collection1 = new ArrayList<RegisterDialogResponse.AccountInfoBean.RegisterBean>();
        // Each element is parsed in place. An element that is not an object, such as null, comes
        // back as null and is still added, so [{...}, null] gives a list of two whose second entry
        // is null.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          RegisterDialogResponse.AccountInfoBean.RegisterBean item1 = COM_NICE_MAIN_SHOP_SNKRSREGISTER_BEAN_REGISTERDIALOGRESPONSE_ACCOUNTINFOBEAN_REGISTERBEAN__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.setRegister(collection1);
      } else {
        instance.setRegister(null);
      }
    }
    else if ("unregister".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<RegisterDialogResponse.AccountInfoBean.UnregisterBean> collection2 = new ArrayList<RegisterDialogResponse.AccountInfoBean.UnregisterBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          RegisterDialogResponse.AccountInfoBean.UnregisterBean item2 = COM_NICE_MAIN_SHOP_SNKRSREGISTER_BEAN_REGISTERDIALOGRESPONSE_ACCOUNTINFOBEAN_UNREGISTERBEAN__JSONOBJECTMAPPER.parse(jsonParser);
          collection2.add(item2);
        }
        instance.setUnregister(collection2);
      } else {
        // Same rule as register: a non-array value clears the list to null instead of leaving an
        // earlier value.
        instance.setUnregister(null);
      }
    }
  }

  @Override
  public void serialize(RegisterDialogResponse.AccountInfoBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<RegisterDialogResponse.AccountInfoBean.RegisterBean> lissuedDate = object.getRegister();
    // A null list leaves the key out entirely, whereas an empty list writes "register": [].
    if (lissuedDate != null) {
      jsonGenerator.writeFieldName("register");
      jsonGenerator.writeStartArray();
      for (RegisterDialogResponse.AccountInfoBean.RegisterBean lissuedDateItem : lissuedDate) {
        // Null elements are dropped, so the two-element list from [{...}, null] serializes back as
        // a one-element array.
        if (lissuedDateItem != null) {
          COM_NICE_MAIN_SHOP_SNKRSREGISTER_BEAN_REGISTERDIALOGRESPONSE_ACCOUNTINFOBEAN_REGISTERBEAN__JSONOBJECTMAPPER.serialize(lissuedDateItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<RegisterDialogResponse.AccountInfoBean.UnregisterBean> unregister = object.getUnregister();
    if (unregister != null) {
      jsonGenerator.writeFieldName("unregister");
      jsonGenerator.writeStartArray();
      for (RegisterDialogResponse.AccountInfoBean.UnregisterBean unregisterItem : unregister) {
        if (unregisterItem != null) {
          COM_NICE_MAIN_SHOP_SNKRSREGISTER_BEAN_REGISTERDIALOGRESPONSE_ACCOUNTINFOBEAN_UNREGISTERBEAN__JSONOBJECTMAPPER.serialize(unregisterItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
