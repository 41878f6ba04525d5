/*
 * Maps one entry of the activity list between JSON and SnkrsRegisterListResponse.ActivityListBean.
 * parse reads a single object key by key through parseField. parseField fills string and int
 * fields directly, reads button_list as one nested object, and builds icon_list and mark_list by
 * calling the element mappers held in the static fields. serialize writes the same keys back in a
 * fixed order, omitting null references and null list entries. Unknown keys are ignored rather
 * than forwarded, and the bean's headList and status fields are neither read nor written here.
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

public final class SnkrsRegisterListResponse$ActivityListBean$$JsonObjectMapper extends JsonMapper<SnkrsRegisterListResponse.ActivityListBean> {
    /**
     * Element mappers looked up once at class initialization. icon_list entries share the
     * BannerBean type with the head banner, so both go through the same BannerBean mapper.
     */
    private static final JsonMapper<SnkrsRegisterListResponse.ButtonBean> COM_NICE_MAIN_SHOP_SNKRSREGISTER_BEAN_SNKRSREGISTERLISTRESPONSE_BUTTONBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(SnkrsRegisterListResponse.ButtonBean.class);
    private static final JsonMapper<SnkrsRegisterListResponse.HeadListBean.BannerBean> COM_NICE_MAIN_SHOP_SNKRSREGISTER_BEAN_SNKRSREGISTERLISTRESPONSE_HEADLISTBEAN_BANNERBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(SnkrsRegisterListResponse.HeadListBean.BannerBean.class);
    private static final JsonMapper<SnkrsRegisterListResponse.MarkItemBean> COM_NICE_MAIN_SHOP_SNKRSREGISTER_BEAN_SNKRSREGISTERLISTRESPONSE_MARKITEMBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(SnkrsRegisterListResponse.MarkItemBean.class);

    /**
     * When the parser is not on START_OBJECT, this skips the value and returns null. That is why a
     * null or non-object element inside activity_list comes back as a null list item.
     */
    @Override
    public SnkrsRegisterListResponse.ActivityListBean parse(JsonParser jsonParser) throws IOException {
        SnkrsRegisterListResponse.ActivityListBean object = new SnkrsRegisterListResponse.ActivityListBean();
        // Needed only when this mapper starts on a fresh parser; when called for an array element
        // the parser is already on the element's first token.
        if (jsonParser.getCurrentToken() == null){
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // skipChildren after each value steps over objects or arrays under keys parseField does
        // not handle, so the next iteration starts at a FIELD_NAME. For example, an unknown key
        // holding {"a":1} is skipped to its closing brace.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(object, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return object;
    }

    /**
     * Only the keys listed here are stored; others fall through silently. account_amount becomes 0
     * for null or non-numeric text. The string fields take numbers as their text, so "price": 99
     * stores "99", and become null for JSON null or a nested value.
     */
    @Override
    public void parseField(SnkrsRegisterListResponse.ActivityListBean object, String fieldName, JsonParser jsonParser) throws IOException {
        if ("account_amount".equals(fieldName)) {
            object.setAccountAmount(jsonParser.getValueAsInt());
        } else if ("button_desc".equals(fieldName)) {
            object.setButtonDesc(jsonParser.getValueAsString(null));
        } else if ("button_list".equals(fieldName)) {
            object.setButtonList(COM_NICE_MAIN_SHOP_SNKRSREGISTER_BEAN_SNKRSREGISTERLISTRESPONSE_BUTTONBEAN__JSONOBJECTMAPPER.parse(jsonParser));
        } else if ("mark_list_desc".equals(fieldName)) {
            object.setMarkListDesc(jsonParser.getValueAsString(null));
        } else if ("goods_name".equals(fieldName)) {
            object.setGoodsName(jsonParser.getValueAsString(null));
        } else if ("icon_list".equals(fieldName)) {
            // Anything but an array stores a null list, and each element that is not an object
            // adds a null entry.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<SnkrsRegisterListResponse.HeadListBean.BannerBean> list = new ArrayList<SnkrsRegisterListResponse.HeadListBean.BannerBean>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    list.add(COM_NICE_MAIN_SHOP_SNKRSREGISTER_BEAN_SNKRSREGISTERLISTRESPONSE_HEADLISTBEAN_BANNERBEAN__JSONOBJECTMAPPER.parse(jsonParser));
                }
                object.setIconList(list);
            } else {
                object.setIconList((List<SnkrsRegisterListResponse.HeadListBean.BannerBean>) null);
            }
        } else if ("id".equals(fieldName)) {
            object.setId(jsonParser.getValueAsString(null));
        } else if ("img_url".equals(fieldName)) {
            object.setImgUrl(jsonParser.getValueAsString(null));
        } else if ("is_timeout".equals(fieldName)) {
            object.setIsTimeout(jsonParser.getValueAsString(null));
        } else if ("mark_list".equals(fieldName)) {
            // mark_list follows the same list rule. Each item keeps its colour strings exactly as
            // received; the '#' prefix is only added by the MarkItemBean getters.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<SnkrsRegisterListResponse.MarkItemBean> list = new ArrayList<SnkrsRegisterListResponse.MarkItemBean>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    list.add(COM_NICE_MAIN_SHOP_SNKRSREGISTER_BEAN_SNKRSREGISTERLISTRESPONSE_MARKITEMBEAN__JSONOBJECTMAPPER.parse(jsonParser));
                }
                object.setMarkList(list);
            } else {
                object.setMarkList((List<SnkrsRegisterListResponse.MarkItemBean>) null);
            }
        } else if ("price".equals(fieldName)) {
            object.setPrice(jsonParser.getValueAsString(null));
        } else if ("tips".equals(fieldName)) {
            object.setTips(jsonParser.getValueAsString(null));
        } else if ("tips_img".equals(fieldName)) {
            object.setTipsImg(jsonParser.getValueAsString(null));
        } else if ("title_tips".equals(fieldName)) {
            object.setTitleTips(jsonParser.getValueAsString(null));
        } else if ("total_register_count".equals(fieldName)) {
            object.setTotalRegisterCount(jsonParser.getValueAsString(null));
        }
    }

    /**
     * Mirrors parseField's keys. account_amount is written unconditionally because it is a
     * primitive. Every other key is written only when its value is non-null, so an object whose
     * JSON lacked price yields output without price.
     */
    @Override
    public void serialize(SnkrsRegisterListResponse.ActivityListBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        jsonGenerator.writeNumberField("account_amount", object.getAccountAmount());
        if (object.getButtonDesc() != null) {
            jsonGenerator.writeStringField("button_desc", object.getButtonDesc());
        }
        if (object.getButtonList() != null) {
            jsonGenerator.writeFieldName("button_list");
            // writeStartAndEnd is true so the nested button is emitted as its own {...} after the
            // field name.
            COM_NICE_MAIN_SHOP_SNKRSREGISTER_BEAN_SNKRSREGISTERLISTRESPONSE_BUTTONBEAN__JSONOBJECTMAPPER.serialize(object.getButtonList(), jsonGenerator, true);
        }
        if (object.getMarkListDesc() != null) {
            jsonGenerator.writeStringField("mark_list_desc", object.getMarkListDesc());
        }
        if (object.getGoodsName() != null) {
            jsonGenerator.writeStringField("goods_name", object.getGoodsName());
        }
        List<SnkrsRegisterListResponse.HeadListBean.BannerBean> lslist_iconList = object.getIconList();
        if (lslist_iconList != null) {
            jsonGenerator.writeFieldName("icon_list");
            jsonGenerator.writeStartArray();
            for (SnkrsRegisterListResponse.HeadListBean.BannerBean lslist_iconList_element : lslist_iconList) {
                // Null elements, which parse produces from null or non-object array entries, are
                // skipped, so a parse-then-serialize round trip can shorten the array.
                if (lslist_iconList_element != null) {
                    COM_NICE_MAIN_SHOP_SNKRSREGISTER_BEAN_SNKRSREGISTERLISTRESPONSE_HEADLISTBEAN_BANNERBEAN__JSONOBJECTMAPPER.serialize(lslist_iconList_element, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (object.getId() != null) {
            jsonGenerator.writeStringField("id", object.getId());
        }
        if (object.getImgUrl() != null) {
            jsonGenerator.writeStringField("img_url", object.getImgUrl());
        }
        if (object.getIsTimeout() != null) {
            jsonGenerator.writeStringField("is_timeout", object.getIsTimeout());
        }
        List<SnkrsRegisterListResponse.MarkItemBean> lslist_markList = object.getMarkList();
        if (lslist_markList != null) {
            jsonGenerator.writeFieldName("mark_list");
            jsonGenerator.writeStartArray();
            for (SnkrsRegisterListResponse.MarkItemBean lslist_markList_element : lslist_markList) {
                if (lslist_markList_element != null) {
                    COM_NICE_MAIN_SHOP_SNKRSREGISTER_BEAN_SNKRSREGISTERLISTRESPONSE_MARKITEMBEAN__JSONOBJECTMAPPER.serialize(lslist_markList_element, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (object.getPrice() != null) {
            jsonGenerator.writeStringField("price", object.getPrice());
        }
        if (object.getTips() != null) {
            jsonGenerator.writeStringField("tips", object.getTips());
        }
        if (object.getTipsImg() != null) {
            jsonGenerator.writeStringField("tips_img", object.getTipsImg());
        }
        if (object.getTitleTips() != null) {
            jsonGenerator.writeStringField("title_tips", object.getTitleTips());
        }
        if (object.getTotalRegisterCount() != null) {
            jsonGenerator.writeStringField("total_register_count", object.getTotalRegisterCount());
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
