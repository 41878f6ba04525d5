/*
 * Shows a tag's avatar and description text, both taken from the fragment arguments. onAttach
 * copies the argument strings into fields. initViews runs after the views are bound and puts those
 * values into the avatar and description views.
 */
package com.quaronia.main.tagdetail.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quaronia.main.R;
import com.quaronia.main.fragments.BaseFragment;
import com.quaronia.main.views.AtFriendsTextView;
import com.quaronia.main.views.avatars.Avatar48View;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 标签的描述界面
 *
 */
@EFragment
public class TagDescFragmentV3 extends BaseFragment {

    @ViewById(R.id.avatar_view)
    protected Avatar48View avatarView;

    @ViewById(R.id.txt_desc)
    protected AtFriendsTextView descView;


    private String desc;
    private String tagName;
    private String avatarUri;

    /**
     * The avatar is skipped when the URI is null or empty, and the description gets an empty span
     * string. Any exception from the views is logged, and the screen stays as it is.
     */
    @AfterViews
    protected void initViews() {
        //标签头像以及描述
        try {
            if (!TextUtils.isEmpty(avatarUri)) {
                this.avatarView.setImgAvatar(avatarUri);
            }
            SpannableString powerName = new SpannableString("");
            this.descView.setDataWithSpan(desc, powerName, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requires arguments, since a null from getArguments() throws here. A missing key leaves its
     * field null.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        tagName = getArguments().getString("key_tag_info_name");
        desc = getArguments().getString("key_tag_info_desc");
        avatarUri = getArguments().getString("key_tag_info_URI");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflateLayout(R.layout.tag_detail_desc_view, inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
