/*
 * Hosts a single-rank list: once the views exist it sets the centre title from the title field of
 * the jsonParams JSON, falling back to an empty string, then places a SkuSingleRankFragment built
 * with the same jsonParams into the fragment container.
 */
package com.quaronia.main.shop.skurank;

import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.json.JSONObject;

@EActivity
public class SkuSingleRankActivity extends TitledActivity {

    @Extra
    protected String jsonParams;

    @AfterViews
    protected void setupFragment() {
        if (jsonParams != null) {
            // A malformed JSON string is only logged, and the fragment below is still created.
            try {
                String title = new JSONObject(jsonParams).optString("title", "");
                setCenterTitle(title);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        androidx.fragment.app.Fragment fragment = SkuSingleRankFragment_.builder()
                .withJsonParams(jsonParams)
                .buildFragment();
        replaceFragment(R.id.fragment, fragment);
    }

}
