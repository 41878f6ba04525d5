package com.quaronia.main.shop.enumerable;

import indexbar.IndexItem;

/**
 * Never shows an index tag: the tag is null and isShowIndexTag is always false.
 */
public class BrandItem extends IndexItem {
    /**
     * Null until setListBean is called.
     */
    private BrandList.ListBeanX.ListBean listBean;

    @Override
    public String getIndexTag() {
        return null;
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

}
