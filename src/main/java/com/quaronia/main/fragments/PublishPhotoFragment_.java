/*
 * Adds view binding and argument handling on top of PublishPhotoFragment. onCreate copies the
 * sticker, tribe and uri arguments into the inherited fields before super.onCreate runs. The
 * inflated root is kept so internalFindViewById can search it. onViewCreated then fires the
 * notifier, and onViewChanged binds the views, attaches the click listeners and calls
 * initShareViews. The Builder writes the same argument keys into a Bundle, so
 * builder().withUri(uri).build() yields a fragment whose imageUri is set in onCreate.
 */
package com.quaronia.main.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Sticker;
import com.quaronia.main.tribe.data.Tribe;
import com.rockerhieu.emojicon.EmojiconEditText;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.OnViewChangedListener;
import unnamed.PublishPhotoLocationClickListener;
import unnamed.PublishPhotoSendClickListener;
import unnamed.PublishPhotoStickerClickListener;
import unnamed.PublishPhotoTopClickListener;
import unnamed.PublishPhotoTribeClickListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PublishPhotoFragment_
        extends PublishPhotoFragment
        implements HasViews, OnViewChangedListener {

    private View rootView;
    /**
     * Notifier owned by this instance; this fragment is registered on it in onCreate, and it is
     * fired once in each onViewCreated.
     */
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier the current one, so the registration below and any made
        // during super.onCreate go to viewInjector; the previous notifier is restored at the end
        // so other fragments keep theirs.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Arguments are read before super.onCreate so the superclass already sees sticker, tribe
        // and imageUri; absent keys leave the fields as they were.
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("sticker")) {
                sticker = ((Sticker) (args.getParcelable("sticker")));
            }
            if (args.containsKey("lastPage")) {
                args.getSerializable("lastPage");
            }
            if ((args.containsKey("tribe")) ) {
                tribe = (Tribe) args.getParcelable("tribe");
            }
            if (args.containsKey("uri")) {
                imageUri = (Uri) args.getParcelable("uri");
            }
        }
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    @Override
    public final View internalFindViewById(int id) {
        // Before onCreateView and after onDestroyView there is no root, so every lookup yields
        // null.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeps the root inflated by the superclass so internalFindViewById can search it.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public final void onDestroyView() {
        // Cleared before super.onDestroyView so lookups no longer resolve to views of the
        // discarded hierarchy.
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after the superclass has set up the view, and calls onViewChanged with this
        // fragment as the finder.
        viewInjector.notifyViewChanged(this);
    }

    public static PublishPhotoFragment_.Builder builder() {
        return new PublishPhotoFragment_.Builder();
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        // Fields are paired with resource ids, not with matching names; for example weiboLayout
        // receives R.id.share_location_view and qzoneLayout receives R.id.share_topic_view.
        atButton = ((ImageButton) finder.internalFindViewById(R.id.at_button));
        weiboLayout = ((LinearLayout) finder.internalFindViewById(R.id.share_location_view));
        wechatLabel = ((TextView) finder.internalFindViewById(R.id.share_tribe_text));
        wechatLayout = ((LinearLayout) finder.internalFindViewById(R.id.share_tribe_view));
        countText = ((TextView) finder.internalFindViewById(R.id.count_text));
        tipText = ((TextView) finder.internalFindViewById(R.id.tip_text));
        previewImage = ((ImageView) finder.internalFindViewById(R.id.photo_preview_image));
        facebookLayout = ((LinearLayout) finder.internalFindViewById(R.id.submit_button));
        wechatIcon = ((ImageView) finder.internalFindViewById(R.id.share_tribe_icon));
        contentEdit = ((EmojiconEditText) finder.internalFindViewById(R.id.content_edit));
        facebookIcon = ((ImageView) finder.internalFindViewById(R.id.submit_icon));
        qzoneLayout = ((LinearLayout) finder.internalFindViewById(R.id.share_topic_view));
        facebookLabel = ((TextView) finder.internalFindViewById(R.id.submit_text));
        qzoneLabel = ((TextView) finder.internalFindViewById(R.id.share_topic_text));
        weiboIcon = ((ImageView) finder.internalFindViewById(R.id.share_location_icon));
        atFriendTipLayout = ((RelativeLayout) finder.internalFindViewById(R.id.at_friend_tip));
        weiboLabel = ((TextView) finder.internalFindViewById(R.id.share_location_text));
        qzoneIcon = ((ImageView) finder.internalFindViewById(R.id.share_topic_icon));
        // A listener is attached only to a view the layout actually contains, and each listener is
        // given this fragment.
        if (atButton != null) {
            atButton.setOnClickListener(new PublishPhotoTopClickListener(this));
        }
        if (weiboLayout != null) {
            weiboLayout.setOnClickListener(new PublishPhotoLocationClickListener(this));
        }
        if (qzoneLayout != null) {
            qzoneLayout.setOnClickListener(new PublishPhotoTribeClickListener(this));
        }
        if (wechatLayout != null) {
            wechatLayout.setOnClickListener(new PublishPhotoStickerClickListener(this));
        }
        if (facebookLayout != null) {
            facebookLayout.setOnClickListener(new PublishPhotoSendClickListener(this));
        }
        // Runs after every field above has been assigned, so initShareViews can use them; a view
        // missing from the layout is null at this point.
        initShareViews();
    }

    /**
     * Collects arguments in the inherited args Bundle under the keys that onCreate reads; build
     * returns a PublishPhotoFragment_ typed as PublishPhotoFragment.
     */
    public final static class Builder
            extends FragmentBuilder<PublishPhotoFragment_.Builder, PublishPhotoFragment> {

        public final PublishPhotoFragment build() {
            PublishPhotoFragment_ fragment_ = new PublishPhotoFragment_();
            // The arguments are attached to the new fragment so that its onCreate can read them.
            fragment_.setArguments(args);
            return fragment_;
        }

        public final Builder withSticker(Sticker sticker) {
            args.putParcelable("sticker", sticker);
            return this;
        }

        public final Builder withTribe(Tribe tribe) {
            args.putParcelable("tribe", tribe);
            return this;
        }

        public final Builder withUri(Uri uri) {
            args.putParcelable("uri", uri);
            return this;
        }

    }

}
