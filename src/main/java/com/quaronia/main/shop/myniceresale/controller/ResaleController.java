/*
 * Supplies the request listener for resale calls. It unwraps each reply's data when its code is 0
 * and otherwise raises an error.
 */
package com.quaronia.main.shop.myniceresale.controller;

import com.quaronia.common.network.ParameterizedTypeImpl;
import com.quaronia.main.shop.base.BaseRxApiTaskListener;
import com.quaronia.main.shop.base.BaseTypedResponse;
import com.quaronia.main.shop.myniceresale.bean.ResaleResponse;

import app.request.BaseApiPresenter;
import app.request.ResultView;

public class ResaleController extends BaseApiPresenter {

    public ResaleController(ResultView resultView) {
        super(resultView);
    }

    @Override
    public BaseRxApiTaskListener getListener(int reqCode) {
        return new BaseRxApiTaskListener<ResaleResponse, BaseTypedResponse<ResaleResponse>>
                (reqCode, new ParameterizedTypeImpl<BaseTypedResponse<ResaleResponse>>() {
        }) {
            @Override
            public ResaleResponse onTransform(BaseTypedResponse<ResaleResponse> baseTypedResponse) throws Throwable {
                // A code of 0 returns data as-is, even if it is null. Any other code, for example
                // 5, throws "Error code : 5".
                if (baseTypedResponse.code == 0) {
                    return baseTypedResponse.data;
                }
                throw new Exception("Error code : " + baseTypedResponse.code);
            }
        };
    }
}
