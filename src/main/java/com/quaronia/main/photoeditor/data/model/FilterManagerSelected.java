/*
 * Holds one selected filter: an id, its position, a checked flag and a display name, each changed
 * through setters, and it can be written both by Java serialization and by the JSON mapper that
 * uses the @JsonField keys.
 */
package com.quaronia.main.photoeditor.data.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

/**
 * 选中的滤镜信息
 */

@JsonObject
public class FilterManagerSelected implements Serializable {

    @JsonField(name = "id")
    protected int id;

    @JsonField(name = "index")
    protected int index;

    /**
     * The JSON key is "isChecked" while the field and accessors use checked; the mapper matches on
     * the key string.
     */
    @JsonField(name = "isChecked")
    protected boolean checked;

    @JsonField(name = "name")
    protected String name;


    /**
     * The JSON mapper builds an empty instance this way and then fills it through the setters.
     */
    public FilterManagerSelected() {
    }

    /**
     * Arguments run name, index, id, checked, which is not the order of the fields, so positional
     * calls must follow this list.
     */
    public FilterManagerSelected(String name, int index, int id, boolean checked) {
        this.name = name;
        this.index = index;
        this.id = id;
        this.checked = checked;
    }

    public int getId() {
        return id;
    }

    public int getIndex() {
        return index;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
