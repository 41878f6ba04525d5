/*
 * Guide screen without a title bar, holding a ViewPager and a list of page views that its subclass
 * fills; static accessors expose the tag and the page list.
 */
package com.quaronia.main.activities;

import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.Window;

import java.util.List;

public class ChatFragmentGuideActivity extends BaseActivity {

    private static final String TAG = ChatFragmentGuideActivity.class.getSimpleName();


    ViewPager viewPager;
    List<View> pages;


    public static String getTagName() {
        return TAG;
    }

    public static List getPages(ChatFragmentGuideActivity activity) {
        return activity.pages;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before any content is added; the subclass sets content only after this
        // onCreate returns.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
