/*
 * Opens a map of photos for one tag. The five extras are handed unchanged to TagPhotoMapFragment_,
 * which is added into R.id.qq_title once the views exist.
 */
package com.quaronia.main.tagdetail.activity;

import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.tagdetail.bean.LocationInfo;
import com.quaronia.main.tagdetail.fragment.TagPhotoMapFragment_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

@EActivity()
public class TagPhotoMapActivity
  extends BaseActivity
{
  private static final String TAG = TagPhotoMapActivity.class.getSimpleName();
  @Extra
  protected long tagId;
  @Extra
  protected String tagName;
  @Extra
  protected String tagType;
  @Extra
  protected String sense;
  @Extra
  protected LocationInfo locationInfo;
  
  @AfterViews
  protected final void initMapFragment()
  {
    // Builds the fragment from the extra fields, so it sees whatever values were read before the
    // content view was set.
    addFragment(R.id.qq_title, TagPhotoMapFragment_.buildTag().tagId(tagId).tagName(tagName).tagType(tagType).sense(sense).locationInfo(locationInfo).build());
  }
}
