/*
 * Shows an error screen described by a JSON string passed as the jsonStr extra. It stores how long
 * a fatal-error state lasts in local storage, decides whether the close button is shown, and picks
 * an image and message by the device language. Parsing runs once the views are bound. A missing
 * field falls back to a default or leaves the layout as it is.
 */
package com.quaronia.main.activities;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.utils.ImageUtils;
import com.quaronia.main.R;
import com.quaronia.ui.activity.ActivityTitleRes;
import com.quaronia.utils.storage.LocalDataPrvdr;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@EActivity(R.layout.activity_error)
@ActivityTitleRes(R.string.error)
public class ErrorActivity extends TitledActivity {

    @ViewById(R.id.img_error)
    protected RemoteDraweeView imgError;

    @ViewById(R.id.txt_error_desc)
    protected TextView txtErrorDesc;

    @ViewById(R.id.btn_error_close)
    protected Button btnErrorClose;

    @Extra
    protected String jsonStr;

    /**
     * Stays null until jsonStr parses, which is how loadErrorInfo knows to stop early.
     */
    protected JSONObject errorJson = null;

    @AfterViews
    protected void loadErrorInfo() {
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                errorJson = new JSONObject(jsonStr);
            } catch (JSONException e) {
                // Malformed JSON ends the method before anything is stored or shown.
                return;
            }
        }

        if (errorJson == null) {
            return;
        }

        // expires is taken as seconds, so 3600 stores the current time plus 3,600,000 ms. A
        // missing, zero or negative value uses the 12-hour default of 43,200,000 ms instead.
        long expires = errorJson.optLong("expires");
        // A missing closebtn counts as yes, so the button is shown unless the JSON gives some
        // other value. The comparison ignores case.
        String closeButton = errorJson.optString("closebtn", "yes");
        JSONObject error_msg = errorJson.optJSONObject("errormsg");

        if( expires > 0 ) {
            LocalDataPrvdr.set("key_fatal_error_expire_time", "" + (System.currentTimeMillis() + expires * 1000));
        } else {
            // by default 12 hours after
            LocalDataPrvdr.set("key_fatal_error_expire_time", "" + (System.currentTimeMillis() + (long)12*60*60*1000));
        }

        if( "yes".equalsIgnoreCase(closeButton) ) {
            btnErrorClose.setVisibility(View.VISIBLE);
        } else {
            btnErrorClose.setVisibility(View.GONE);
        }

        if( error_msg != null ) {
            // A language code ending in zh selects the cn block; every other language uses the en
            // block.
            String lc = getResources().getConfiguration().locale.getLanguage();
            try {
                if( lc.endsWith("zh") ) {
                    showErrorText(error_msg.optJSONObject("cn"));
                } else if( lc.endsWith("en") ) {
                    showErrorText(error_msg.optJSONObject("en"));
                } else {
                    showErrorText(error_msg.optJSONObject("en"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void showErrorText(JSONObject jsonObject) throws JSONException {
        if( jsonObject == null )
            return;

        String text = "";
        // If parsing or setting the url throws, the bundled blank image is shown instead of
        // leaving the image unset.
        String url = jsonObject.optString("url", "");
        if( !TextUtils.isEmpty(url) ) {
            try {
                imgError.setUri(Uri.parse(url));
            } catch (Exception e) {
                imgError.setUri(ImageUtils.getAssetUri("ui/ic_blank_bang.jpg"));
                e.printStackTrace();
            }
        }

        JSONArray texts = jsonObject.optJSONArray("text");
        if( texts != null && texts.length() > 0 ) {
            // Each entry is followed by a newline, so entries A and B give "A\nB\n". An absent or
            // empty array leaves the layout's own description text untouched.
            for( int i = 0; i < texts.length(); i++ ) {
                text += texts.get(i);
                text += "\n";
            }
        }

        if( !TextUtils.isEmpty(text) )
            txtErrorDesc.setText(text);
    }

    @Click(R.id.btn_error_close)
    protected void onCloseClicked() {
        finish();
    }
}
