/*
 * Header for a personal tag page, showing the owner's avatar, the tag name, and a line that joins
 * the owner's name with a rank-based photo label. bindData reads the TagDetailHolder and keeps its
 * user and tag for the click handlers. Avatar taps open the user's page through the router. Tag
 * taps build a Brand from the tag and open its brand page.
 */
package com.quaronia.main.tagdetail.view;

import android.content.Context;
import android.widget.TextView;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.router.Router;
import com.quaronia.main.tagdetail.bean.TagDetailHolder;
import com.quaronia.main.tagwall.bean.TagV2;
import com.quaronia.main.views.avatars.Avatar56View;
import com.quaronia.router.api.ContextRouteHandler;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 个人标签页的头部视图
 */
@EViewGroup(R.layout.personal_tag_header_layout)
public class PersonalTagHeaderView extends BaseItemView {

    @ViewById(R.id.avatar)
    protected Avatar56View avatar;

    @ViewById(R.id.tv_title)
    protected NiceEmojiTextView titleText;

    @ViewById(R.id.tv_tag)
    protected NiceEmojiTextView tagText;

    @ViewById(R.id.tv_all)
    protected TextView allText;

    /**
     * Kept from bindData so taps route to the same user. It is null before the first bind.
     */
    private User user;

    private TagV2 tagV2;

    /**
     * The holder from the last bind. The rank shown in the header comes from it.
     */
    private TagDetailHolder tagDetail;

    public PersonalTagHeaderView(Context context) {
        super(context);
    }

    /**
     * The item must hold a TagDetailHolder whose user and tag are non-null.
     */
    @Override
    protected void bindData() {
        this.tagDetail = (TagDetailHolder) this.data.getItem();
        this.user = tagDetail.getUser();
        this.tagV2 = tagDetail.getTag();

        this.avatar.setData(this.user);

        this.titleText.setText(this.tagV2.name);

        // Two formatted parts joined by a middle dot. The first fills the title string with the
        // user's name, and the second fills the photo string with the rank as text; rank 3, for
        // example, fills it with "3". contextRef.get() must be non-null here.
        this.tagText.setText(String.format("%s·%s",
                String.format(this.getResources().getString(R.string.personal_tag_title),
                        this.user.getName()),
                String.format(contextRef.get().getString(R.string.tag_detail_photo),
                        String.valueOf(this.tagDetail.getRank()))));
    }

    /**
     * 根据当前标签构建品牌参数
     */
    private Brand getBrand() {
        // Fields are set in order inside the try. If tagV2 or its type is null, the exception is
        // printed and the brand is returned with only the fields set before the failure.
        Brand brand = new Brand();
        try {
            brand.tagId = tagV2.id;
            brand.pic = tagV2.icon;
            brand.name = tagV2.name;
            // The brand type is looked up from the label of the tag's type.
            brand.type = Brand.Type.getInstance(tagV2.type.label);
            brand.sense = tagV2.description;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return brand;
    }

    /**
     * 点击当前标签所属的用户
     */
    @Click(R.id.avatar)
    public void onAvatarClick() {
        // Uses the user from the last bind. contextRef.get() is passed to the route handler as is.
        Router.handleUrl(Router.userUri(user), new ContextRouteHandler(contextRef.get()));
    }

    /**
     * 跳转到当前标签对应的品牌页
     */
    @Click(R.id.tag)
    public void onTagClick() {
        // The brand is rebuilt from the current tag on each tap.
        Router.handleUrl(Router.brandUri(this.getBrand()), new ContextRouteHandler(contextRef.get()));
    }
}
