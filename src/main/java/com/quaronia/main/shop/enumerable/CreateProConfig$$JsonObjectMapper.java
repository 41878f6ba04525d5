/*
 * Converts between a JSON object and a CreateProConfig, handing each nested section to the mapper
 * for its bean type. parse walks the object key by key and passes each value to parseField, which
 * picks the setter by exact key. serialize writes the non-null members back in a fixed order, each
 * bean as its own nested object. The nine bean mappers sit in static fields shared by every call,
 * so no state is kept between calls.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

public final class CreateProConfig$$JsonObjectMapper extends JsonMapper<CreateProConfig> {
  /**
   * Resolved once when this class is initialised. parseField and serialize both use these fields,
   * so a new section needs its mapper added here too.
   */
  private static final JsonMapper<CreateProConfig.PhotosBean> photosMapper = LoganSquare.mapperFor(CreateProConfig.PhotosBean.class);
  private static final JsonMapper<CreateProConfig.TabCategoryBean> tabCategoryMapper = LoganSquare.mapperFor(CreateProConfig.TabCategoryBean.class);
  private static final JsonMapper<CreateProConfig.SkuBean> skuMapper = LoganSquare.mapperFor(CreateProConfig.SkuBean.class);
  private static final JsonMapper<CreateProConfig.GenderBean> genderMapper = LoganSquare.mapperFor(CreateProConfig.GenderBean.class);
  private static final JsonMapper<CreateProConfig.SizeBean> sizeMapper = LoganSquare.mapperFor(CreateProConfig.SizeBean.class);
  private static final JsonMapper<CreateProConfig.ProductNameBean> productNameMapper = LoganSquare.mapperFor(CreateProConfig.ProductNameBean.class);
  private static final JsonMapper<CreateProConfig.ProductBean> productMapper = LoganSquare.mapperFor(CreateProConfig.ProductBean.class);
  private static final JsonMapper<CreateProConfig.BrandBean> brandMapper = LoganSquare.mapperFor(CreateProConfig.BrandBean.class);
  private static final JsonMapper<CreateProConfig.ReleaseTimeBean> releaseTimeMapper = LoganSquare.mapperFor(CreateProConfig.ReleaseTimeBean.class);

  @Override
  public CreateProConfig parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    CreateProConfig instance = new CreateProConfig();
    // A fresh parser has no current token, so it is advanced once. A parser handed over
    // mid-document is already on the value and stays where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything but an object, such as null or a string, returns null. skipChildren moves past an
    // array so the caller's parser stays aligned, and does nothing for a scalar.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // The loop token is the key, the next call moves onto its value, and parseField consumes that
    // value. If the key was not recognised and its value is an object or array, skipChildren moves
    // to its end so the next pass reads a key. After a nested mapper has read an object, the
    // parser already sits on its end token and skipChildren does nothing.
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * Keys not listed are ignored, and a repeated key keeps its last value. A nested value that is
   * not an object, such as "brand": null, sets that member to null because the bean mapper returns
   * null.
   */
  @Override
  public void parseField(CreateProConfig instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    if ("brand".equals(fieldName)) {
      instance.setBrand(brandMapper.parse(jsonParser));
    } else if ("gender".equals(fieldName)) {
      instance.setGender(genderMapper.parse(jsonParser));
    } else if ("size".equals(fieldName)) {
      instance.setSize(sizeMapper.parse(jsonParser));
    } else if ("photos".equals(fieldName)) {
      instance.setPhotos(photosMapper.parse(jsonParser));
    } else if ("product".equals(fieldName)) {
      instance.setProduct(productMapper.parse(jsonParser));
    } else if ("product_name".equals(fieldName)) {
      instance.setProductName(productNameMapper.parse(jsonParser));
    } else if ("release_time".equals(fieldName)) {
      instance.setReleaseTime(releaseTimeMapper.parse(jsonParser));
    } else if ("sku".equals(fieldName)) {
      instance.setSku(skuMapper.parse(jsonParser));
    } else if ("tab_category".equals(fieldName)) {
      instance.setTabCategory(tabCategoryMapper.parse(jsonParser));
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  /**
   * With writeStartAndEnd false, the fields are added to an object the caller already opened.
   * Nested beans are always passed true so they write their own braces. Null members are omitted
   * rather than written as JSON null.
   */
  @Override
  public void serialize(CreateProConfig object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.getBrand() != null) {
      jsonGenerator.writeFieldName("brand");
      brandMapper.serialize(object.getBrand(), jsonGenerator, true);
    }

    if (object.getGender() != null) {
      jsonGenerator.writeFieldName("gender");
      genderMapper.serialize(object.getGender(), jsonGenerator, true);
    }

    if (object.getSize() != null) {
      jsonGenerator.writeFieldName("size");
      sizeMapper.serialize(object.getSize(), jsonGenerator, true);
    }

    if (object.getPhotos() != null) {
      jsonGenerator.writeFieldName("photos");
      photosMapper.serialize(object.getPhotos(), jsonGenerator, true);
    }

    if (object.getProduct() != null) {
      jsonGenerator.writeFieldName("product");
      productMapper.serialize(object.getProduct(), jsonGenerator, true);
    }

    if (object.getProductName() != null) {
      jsonGenerator.writeFieldName("product_name");
      productNameMapper.serialize(object.getProductName(), jsonGenerator, true);
    }

    if (object.getReleaseTime() != null) {
      jsonGenerator.writeFieldName("release_time");
      releaseTimeMapper.serialize(object.getReleaseTime(), jsonGenerator, true);
    }

    if (object.getSku() != null) {
      jsonGenerator.writeFieldName("sku");
      skuMapper.serialize(object.getSku(), jsonGenerator, true);
    }

    if (object.getTabCategory() != null) {
      jsonGenerator.writeFieldName("tab_category");
      tabCategoryMapper.serialize(object.getTabCategory(), jsonGenerator, true);
    }

    // title has no getter and is read from the public field.
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
