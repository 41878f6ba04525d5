package unnamed;

import android.view.View;

import com.quaronia.main.chat.adapter.ChatEmoticonGifSearchResultAdapter;
import com.quaronia.main.chat.view.ChatEmoticonGifSearchResultItemView;

import com.quaronia.main.data.enumerable.Sticker;
import com.quaronia.main.fragments.EditPhotoFragment;
import com.quaronia.main.feed.vertical.views.FeedRecommendFriendView_;
import com.quaronia.main.views.SquareDraweeViewItemView_;
import com.quaronia.main.views.achievement.AchievementItemView;

import it.sephiroth.android.library.widget.AdapterView;

/**
 * Runs the owner's @Click method on each click of the view it is set on.
 */
public final class ItemClickListener implements View.OnClickListener, AdapterView.OnItemClickListener {

    private final View.OnClickListener action;

    /** The photo editor whose thumbnail and sub-sticker lists this listener serves (item clicks). */
    private EditPhotoFragment editor;

    public ItemClickListener(SquareDraweeViewItemView_ owner) {
        this.action = v -> owner.onItemClick();
    }

    public ItemClickListener(FeedRecommendFriendView_ owner) {
        this.action = v -> owner.onItemClick();
    }

    public ItemClickListener(AchievementItemView owner) {
        this.action = v -> owner.onItemClick();
    }

    public ItemClickListener(ChatEmoticonGifSearchResultAdapter adapter) {
        this.action = v -> {
            if (adapter.onGifClickListener != null) {
                adapter.onGifClickListener.onGifClick((ChatEmoticonGifSearchResultItemView) v);
            }
        };
    }

    /** A tribe notice row: opens what the notice points at. */
    public ItemClickListener(com.quaronia.main.tribe.views.BaseTribeNoticeView owner) {
        this.action = v -> {
            if (owner.notice != null) {
                owner.notice.open(owner);
            }
        };
    }

    /** The "use" button of a tribe skin: the skin (the tribe tag it stands for) becomes the tribe's. */
    public ItemClickListener(com.quaronia.main.tribe.activities.TribeSettingTagSkinActivity owner) {
        this.action = v -> {
            if (v.getTag() instanceof SkinHolder.SkinItem) {
                SkinHolder.SkinItem item = (SkinHolder.SkinItem) v.getTag();
                owner.showLoading();
                com.quaronia.main.tribe.activities.TribeSettingTagSkinActivity.setTagId(owner, String.valueOf(item.id));
                com.quaronia.main.tribe.activities.TribeSettingTagSkinActivity.applyTagById(owner, item.id);
            }
        };
    }

    public ItemClickListener(EditPhotoFragment editor) {
        this.action = v -> { };
        this.editor = editor;
    }

    /**
     * Photo editor lists: a sub-sticker becomes the selected sticker and is drawn; on the filter tab
     * the filter is picked; on the sticker tab the sticker's popup opens (its button uses it).
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (editor == null) {
            return;
        }
        if (parent == editor.subStickerList) {
            EditPhotoFragment.SubStickerAdapter subStickers = EditPhotoFragment.getSubStickerAdapter(editor);
            EditPhotoFragment.clearSubStickerSelection(editor);
            SubStickerItem item = subStickers.subStickers.get(position);
            item.selected = true;
            subStickers.notifyDataSetChanged();
            EditPhotoFragment.setSelectedSticker(editor, item.paster);
            EditPhotoFragment.showSticker(editor, item.paster);
        } else if (EditPhotoFragment.getTabIndex(editor) == 2) {
            EditPhotoFragment.selectFilter(editor, position);
        } else if (!editor.popupShowing) {
            Sticker sticker = EditPhotoFragment.getStickerAdapter(editor).stickers.get(position);
            EditPhotoFragment.showStickerPopup(editor, sticker);
        }
    }

    @Override
    public void onClick(View v) {
        action.onClick(v);
    }
}
