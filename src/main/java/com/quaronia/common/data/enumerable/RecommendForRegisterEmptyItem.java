package com.quaronia.common.data.enumerable;

/**
 * <p>
 * reco list empty item data
 */
public class RecommendForRegisterEmptyItem {

}
