/*
 * Pairs a filter id with a description and a checked flag. The id is fixed at construction, while
 * the description and the checked flag can change afterwards. NiceCameraFilter.getFilterID reads
 * the id from here.
 */
package com.quaronia.common.data.enumerable;

import java.io.Serializable;

/**
 * @category 滤镜管理类，每一个滤镜管理其对应索引
 */
public class ManagerFiltersInfo implements Serializable {
    private int id;
    private String nameDescription;
    private boolean checked;

    public ManagerFiltersInfo(int id, boolean checked, String nameDescription){
        this.id = id;
        this.checked = checked;
        this.nameDescription = nameDescription;
    }

    public int getId() {
        return id;
    }

    public String getNameDescription() {
        return nameDescription;
    }

    public boolean isChecked(){
        return checked;
    }

    public void setIsChecked(boolean checked){
        this.checked = checked;
    }

    public void setNameDescription(String nameDescription) {
        this.nameDescription = nameDescription;
    }
}
