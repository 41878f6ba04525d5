/*
 * Response data for a privacy dialog: a show flag, an image string and two dialog descriptions,
 * each bound by @JsonField to the JSON key that the PrivacyDialogData mapper reads and writes.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.common.http.model.BaseRespData;

@JsonObject
public class PrivacyDialogData extends BaseRespData {
    @JsonField(name = "show", typeConverter = YesNoConverter.class)
    public boolean isShow;
    @JsonField(name = "welcome_use_nice_img_2x")
    public String img;
    @JsonField(name = "agreement_dialog")
    public PrivacyDialogInfo info;
    @JsonField(name = "refuse_dialog")
    public PrivacyDialogInfo refuseDialog;

}
