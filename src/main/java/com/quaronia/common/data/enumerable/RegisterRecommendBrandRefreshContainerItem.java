package com.quaronia.common.data.enumerable;

/**
 * <p>
 * reco list refresh item data
 */
public class RegisterRecommendBrandRefreshContainerItem {

}
