package com.quaronia.common.data.enumerable;

/**
 * <p>
 * reco list header title
 */
public class RecommendForRegisterHeaderItem {

    /**
     * title
     */
    public String text;

}
