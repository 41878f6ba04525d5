/*
 * Shows a recommended user above a grid of images. bind unwraps FriendsPraisedData and passes its
 * RecommendTpl1 to setData. setData shows or hides the user header and hands the image URLs to a
 * FourImageViewCardView, together with one image listener created in the constructor. The child
 * view fields are assigned by FriendsPraisedView_ after inflation, and setData catches every
 * exception, so a call made before then only stores tpl. The static getters read tpl, contextRef2
 * and position from a given view.
 */
package com.quaronia.main.feed.sideslip.views;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.quaronia.main.R;
import com.quaronia.main.feed.data.RecommendTpl1;
import com.quaronia.main.views.FourImageViewCardView;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.views.feedview.SideSlipFeedItem;
import com.rockerhieu.emojicon.EmojiconTextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.FriendsPraisedData;
import unnamed.FriendsPraisedImageListener;
import unnamed.ImageCardListener;
import unnamed.ItemListener;

public class FriendsPraisedView extends SideSlipFeedItem {
    private static final String TAG = FriendsPraisedView.class.getSimpleName();
    /**
     * Created once per view and handed to the image grid on every setData.
     */
    private ImageCardListener imageCardListener;
    /**
     * Being a weak reference, this field does not stop the Context from being collected;
     * getContextRef reads it.
     */
    public WeakReference<Context> contextRef2;
    protected SquareDraweeView coverView;
    /**
     * Starts at 0, is written only by setPosition, and is read by getPosition and
     * getPositionValue.
     */
    private int position = 0;
    protected EmojiconTextView descView;
    protected Button addFriendButton;
    protected FourImageViewCardView imagesView;
    public RecommendTpl1 tpl;
    protected EmojiconTextView titleView;
    protected RelativeLayout userInfoLayout;

    @Override
    public final void bind(Object obj) {
        // obj must be a non-null FriendsPraisedData. The cast and the field read sit outside
        // setData's try, so a wrong type or null throws to the caller.
        setData(((FriendsPraisedData) obj).recommendTpl);
    }

    public static RecommendTpl1 getTpl(FriendsPraisedView friendsPraisedView) {
        return friendsPraisedView.tpl;
    }

    public static WeakReference getContextRef(FriendsPraisedView friendsPraisedView) {
        return friendsPraisedView.contextRef2;
    }

    public static int getPositionValue(FriendsPraisedView friendsPraisedView) {
        return friendsPraisedView.position;
    }

    public FriendsPraisedView(Context context, ItemListener itemListener) {
        super(context);
        this.imageCardListener = new FriendsPraisedImageListener(this);
        this.contextRef2 = new WeakReference<>(context);
        setListener(itemListener);
        int dimension = (int) getResources().getDimension(R.dimen.timeline_item_padding);
        setPadding(dimension, 0, dimension, 0);
    }

    public void setData(RecommendTpl1 recommendTpl1) {
        try {
            this.tpl = recommendTpl1;
            // A null template leaves every child view showing the previous binding.
            if (this.tpl != null) {
                // The user header is hidden when there is no recommended user.
                if (this.tpl.recommendUser == null) {
                    this.userInfoLayout.setVisibility(View.GONE);
                } else {
                    this.userInfoLayout.setVisibility(View.VISIBLE);
                    this.coverView.setUri(Uri.parse(this.tpl.recommendUser.avatarUrl));
                    this.titleView.setText(this.tpl.recommendUser.nickname);
                    this.descView.setText(this.tpl.recommendUser.reason);
                }
                // Copies only the URLs, in list order. A null images list gives an empty grid.
                List<String> arrayList = new ArrayList<>();
                int i = 0;
                while (this.tpl.images != null && i < this.tpl.images.size()) {
                    arrayList.add(this.tpl.images.get(i).url);
                    i++;
                }
                this.imagesView.setIsWebPEnabled(true);
                this.imagesView.setListener(this.imageCardListener);
                this.imagesView.setData(arrayList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setListener(ItemListener listener) {
        new WeakReference<>(listener);
    }

    @Override
    public final int getPosition() {
        return this.position;
    }

    @Override
    public void setPosition(int i) {
        this.position = i;
    }
}
