package unnamed;

import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.tagdetail.bean.TagDetail2;
import com.quaronia.main.tagdetail.bean.TagInfo;

/**
 * The header row of TagInfoFragmentV2's grid: the tag's info as the tag detail list's header item
 * (view type 0, TagDetailHeadItemView, which shows getName() as the avatar, getCover() as the
 * title and getSummary() as the description).
 */
public class TagHeaderItem extends IndexedItem<TagDetail2> {

    public TagHeaderItem(TagInfo info) {
        super(0, toDetail(info));
    }

    private static TagDetail2 toDetail(TagInfo info) {
        TagDetail2 detail = new TagDetail2();
        detail.setTagId(info.id);
        detail.setName(info.logo);
        detail.setCover(info.name);
        detail.setSummary(info.intro);
        return detail;
    }
}
