/*
 * List header row that shows a tag's icon and display name. bindData takes the TagV2 from the
 * bound item; TagAlbumDetailHeaderView_ inflates the layout and fills the two view fields before
 * any binding.
 */
package com.quaronia.main.tagwall.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.tagwall.bean.TagV2;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.tag_wall_album_header_view)
public class TagAlbumDetailHeaderView extends BaseItemView {
    @ViewById(R.id.tag_img)
    protected RemoteDraweeView tagImg;

    @ViewById(R.id.tag_name)
    protected NiceEmojiTextView tagName;

    private TagV2 tag;

    public TagAlbumDetailHeaderView(Context context) {
        super(context);
    }

    @Override
    protected void bindData() {
        // The cast is outside the try block, so an item of another type throws to the caller.
        tag = (TagV2) data.getItem();
        try {
            // An empty icon leaves the image view showing whatever it held before.
            if (!TextUtils.isEmpty(tag.icon)) {
                tagImg.setUri(Uri.parse(tag.icon));
            }
            String name = TagV2.getDisplayName(tag);
            if (!TextUtils.isEmpty(name)) {
                tagName.setText(name);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
