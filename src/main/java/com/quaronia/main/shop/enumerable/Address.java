/*
 * Holds the province list and its version string from a response that also carries BaseRespData
 * fields. The annotations map the JSON keys "list" and "ver" onto these fields, which
 * Address$$JsonObjectMapper reads and writes.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

import java.util.ArrayList;

@JsonObject
public class Address extends BaseRespData {

    /**
     * Null when the response had no array under "list".
     */
    @JsonField(name = "list")
    private ArrayList<AddressProvince> provinces;

    @JsonField(name = "ver")
    private String version;

    public ArrayList<AddressProvince> getProvinces() {
        return provinces;
    }

    public String getVersion() {
        return version;
    }

    public void setProvinces(ArrayList<AddressProvince> provinces) {
        this.provinces = provinces;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
