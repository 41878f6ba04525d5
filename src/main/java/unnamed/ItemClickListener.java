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
public final class ItemClickListener implements View.OnClickListener, AdapterView.OnItemClickListener,
        com.quaronia.main.views.swipecard.SwipeFlingAdapterView.OnCardClickListener {

    private final View.OnClickListener action;

    /** The photo editor whose thumbnail and sub-sticker lists this listener serves (item clicks). */
    private EditPhotoFragment editor;

    /** A show cell of the discover four-show grid: the grid's single-click listener gets the cell's index. */
    public ItemClickListener(com.quaronia.main.discovery.views.DiscoverFourImgTagPoolView owner, int position) {
        this.action = v -> {
            com.quaronia.main.views.feedview.ItemClickListener listener = owner.getOnSingleClickListener();
            if (listener != null) {
                listener.onItemClick(v, position);
            }
        };
    }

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

    /** The find-friends screen whose top card this listener serves (card taps). */
    private com.quaronia.main.fragments.FriendFragmentV2 friendScreen;

    public ItemClickListener(com.quaronia.main.fragments.FriendFragmentV2 owner) {
        this.friendScreen = owner;
        this.action = v -> {
            android.view.View card = com.quaronia.main.fragments.FriendFragmentV2.getSelectedCard(owner);
            if (card != null) {
                onItemClicked(0, com.quaronia.main.fragments.FriendFragmentV2.getAdapter(owner).getItem(0));
            }
        };
    }

    /** A tap on the top card: reported, then the card's owner's profile opens. */
    @Override
    public void onItemClicked(int itemPosition, Object dataObject) {
        if (friendScreen == null || !(dataObject instanceof com.quaronia.main.data.enumerable.Friend)) {
            return;
        }
        com.quaronia.main.data.enumerable.Friend friend = (com.quaronia.main.data.enumerable.Friend) dataObject;
        com.quaronia.main.fragments.FriendFragmentV2.reportRecTapped(friendScreen, friend, "Photo", null);
        android.content.Context context = friendScreen.getActivity();
        if (context != null && friend.show != null && friend.show.user != null) {
            com.quaronia.main.data.enumerable.User user = friend.show.user;
            context.startActivity(com.quaronia.main.activities.ProfileActivityV2_.builder(context).uid(user.uid)
                    .name(user.getName()).avatar(user.avatar).get());
        }
    }
}
