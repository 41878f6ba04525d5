/*
 * A brand row with avatar, name and an "own" toggle whose selected state is written back into
 * RecommendBrand.isChecked. setData stores the brand and binds it. The avatar gets an adapter that
 * exposes only brand.pic and reports no verification. Clicking the toggle flips the button and
 * copies its state to the model, so a later rebind with the same object shows the user's choice.
 */
package com.quaronia.main.register.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.quaronia.common.data.enumerable.AvatarViewDataSource;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.RecommendBrand;
import com.quaronia.main.shop.detail.views.DetailOwnButton;
import com.quaronia.main.views.avatars.BaseAvatarView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.register_recommend_tag_item_view)
public class RecommendBrandItemView extends RelativeLayout {

    @ViewById(R.id.btn_own)
    protected DetailOwnButton ownButton;

    @ViewById(R.id.avatar)
    protected BaseAvatarView avatarView;

    @ViewById(R.id.name)
    protected NiceEmojiTextView nameView;

    /**
     * Written by onOwnClick, so setData must run before the toggle can be clicked.
     */
    private RecommendBrand recommendBrand;

    public RecommendBrandItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @AfterViews
    protected void setupOwnButton() {
        this.ownButton.setSyncSelectState(true);
    }

    @Click(R.id.btn_own)
    protected void onOwnClick() {
        // The button state is the source of truth; the model copies it right after the flip.
        this.ownButton.setSelected(!this.ownButton.isSelected());
        this.recommendBrand.isChecked = this.ownButton.isSelected();
    }

    public void setData(RecommendBrand recommendBrand){
        this.recommendBrand = recommendBrand;
        this.bindViews();
    }
    private void bindViews(){
        // getAvatar reads the outer field on every call, so after a later setData it returns the
        // new brand's pic.
        avatarView.setData(new AvatarViewDataSource() {
            @Override
            public String getAvatar() {
                return RecommendBrandItemView.this.recommendBrand.brand.pic;
            }

            @Override
            public boolean getVerified() {
                return false;
            }

            @Override
            public int getVerifyType() {
                return 0;
            }

            @Override
            public String getNiceVerifiedDes() {
                return null;
            }

            @Override
            public String getVerifiedReason() {
                return null;
            }
        });
        nameView.setText(this.recommendBrand.brand.name);
        // Restores the toggle from the model, so a reused row shows the brand's own state.
        ownButton.setSelected(recommendBrand.isChecked);
    }
}
