/*
 * Shows a tag's description: once views are ready it sets the centered title to the tag name and
 * places a description fragment, carrying name, URI and description in its arguments, into the
 * fragment container unless one is already there.
 */
package com.quaronia.main.tagdetail.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.tagdetail.fragment.TagDescFragmentV3_;
import com.quaronia.utils.DebugUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

@EActivity(R.layout.activity_fragment_container)
public class TagDescActivityV3 extends TitledActivity {
  @Extra
  protected String tagName;
  @Extra
  protected String tagDesc;
  @Extra
  protected String tagUri;

  @AfterViews
  protected void initFragment() {
    setCenterTitle(tagName);
    try {
      Bundle arguments = new Bundle();
      arguments.putString("key_tag_info_name", tagName);
      arguments.putString("key_tag_info_URI", tagUri);
      arguments.putString("key_tag_info_desc", tagDesc);
      Fragment fragment = TagDescFragmentV3_.builder().build();
      fragment.setArguments(arguments);
      FragmentManager fm = getSupportFragmentManager();
      // After recreation the fragment manager restores the earlier fragment, so returning here
      // keeps a single copy in the container.
      if (fm.findFragmentById(R.id.fragment) != null) {
        return;
      }
      FragmentTransaction fc = fm.beginTransaction();
      // add, not replace; only reached while the container holds no fragment.
      fc.add(R.id.fragment, fragment);
      fc.setTransition(FragmentTransaction.TRANSIT_NONE);
      fc.commit();
    } catch (Exception e) {
      e.printStackTrace();
      DebugUtils.log(e);
    }
  }
}
