/*
 * Wraps a brand list record as an IndexItem so an index-bar list can group it by a letter stored
 * apart from the record; both are set after construction.
 */
package com.quaronia.main.shop.enumerable;

import indexbar.IndexItem;

/**
 * A brand listed under its first letter (the index tag); isShowIndexTag is always false.
 */
public class BrandItem extends IndexItem {
    /**
     * The wrapped brand record; null until setListBean is called.
     */
    private BrandList.ListBeanX.ListBean listBean;

    private String firstLetter;

    /**
     * Returns whatever setFirstLetter stored, or null before that; nothing here derives it from
     * the brand.
     */
    @Override
    public String getIndexTag() {
        return firstLetter;
    }

    @Override
    public boolean isShowIndexTag() {
        return false;
    }

    public BrandList.ListBeanX.ListBean getListBean() {
        return listBean;
    }

    public void setListBean(BrandList.ListBeanX.ListBean listBean) {
        this.listBean = listBean;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

}
