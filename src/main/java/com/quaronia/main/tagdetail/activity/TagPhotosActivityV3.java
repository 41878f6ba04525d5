/*
 * Shows a tag's photos: once views are ready it titles the screen with the given title followed by
 * a localized suffix, packs the tag id, name, type, sense, uid and previous module id into a
 * Bundle, and adds a photos fragment with those arguments to the container unless one is already
 * present.
 */
package com.quaronia.main.tagdetail.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.tagdetail.fragment.TagPhotosFragmentV3_;
import com.quaronia.utils.DebugUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

@EActivity(R.layout.activity_fragment_container)
public class TagPhotosActivityV3 extends TitledActivity {
  private static final String TAG = "TagPhotosActivity";

  @Extra
  public long tagId;
  @Extra
  public String tagName;
  @Extra
  public String tagType;
  @Extra
  public String tagSense;
  @Extra
  public long uid;
  @Extra
  public String title;

  @Extra
  public String preModuleId;

  @AfterViews
  protected void initFragment() {
    // The title extra comes first and the string resource follows with no separator; for example,
    // a title of "Cats" shows "Cats" directly followed by the resource text.
    setCenterTitle(title + getString(R.string.tag_info_photo_title));
    try {
      Bundle arguments = new Bundle();
      arguments.putLong("key_tag_info_id", tagId);
      arguments.putString("key_tag_info_name", tagName);
      arguments.putString("key_tag_info_type", tagType);
      arguments.putString("key_tag_info_sense", tagSense);
      arguments.putLong("key_tag_info_uid", uid);
      arguments.putString("key_tag_pre_module_id", preModuleId);
      Fragment fragment = TagPhotosFragmentV3_.builder().build();
      fragment.setArguments(arguments);
      FragmentManager fm = getSupportFragmentManager();
      // After recreation the restored fragment is kept and no second one is added.
      if (fm.findFragmentById(R.id.fragment) != null) {
        return;
      }
      FragmentTransaction fc = fm.beginTransaction();
      // add, not replace; only reached when the container holds no fragment yet.
      fc.add(R.id.fragment, fragment);
      fc.setTransition(FragmentTransaction.TRANSIT_NONE);
      fc.commit();
    } catch (Exception e) {
      e.printStackTrace();
      DebugUtils.log(e);
    }
  }
}
