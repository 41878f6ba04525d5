/*
 * Concrete AddUserDialog that inflates the add-user layout, binds views and arguments through
 * AndroidAnnotations' OnViewChangedNotifier, and is built by a Builder that stores note, link and
 * listBean in the fragment arguments. onCreate registers this fragment as the view-changed
 * listener and loads the arguments, and onCreateView keeps the inflated root. onViewCreated then
 * fires onViewChanged, which looks up the views, attaches click handlers and finally calls
 * setupTipsText. That order matters because setupTipsText needs both the views and the arguments,
 * and both are ready only at that point.
 */
package com.quaronia.main.shop.snkrsuserlist.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.shop.snkrsuserlist.bean.UserListResponse;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class AddUserDialog_
    extends AddUserDialog
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The instance notifier is swapped in only around registration so that the listener lands
        // on this fragment's notifier; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Returns null until onCreateView has produced a root, so lookups made too early come back
     * empty.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's onCreateView runs first; the layout is inflated here only if it yields no
        // view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.snkrs_dialog_add_user, container, false);
        }
        return contentView_;
    }

    private void registerInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Arguments are read during onCreate, before any view exists, so note, link and listBean
        // are set before setupTipsText runs.
        loadArguments();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // By now contentView_ holds the root, so the lookups triggered here resolve against the
        // inflated layout.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static AddUserDialog_.Builder builder() {
        return new AddUserDialog_.Builder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup searches contentView_ through internalFindViewById and yields null if the id
        // is not in the layout.
        confirmView = ((TextView) hasViews.internalFindViewById(R.id.confirm));
        cancelView = ((TextView) hasViews.internalFindViewById(R.id.cancle));
        tipsView = ((TextView) hasViews.internalFindViewById(R.id.text_tips));
        accountInput = ((EditText) hasViews.internalFindViewById(R.id.account));
        pswInput = ((EditText) hasViews.internalFindViewById(R.id.psw));
        eyeIcon = ((ImageView) hasViews.internalFindViewById(R.id.img_pwd_eye));
        rootView = ((LinearLayout) hasViews.internalFindViewById(R.id.root_view));
        // Confirm runs submit, cancel dismisses and the eye toggles masking; each handler is
        // attached only if its view was found.
        if (confirmView!= null) {
            confirmView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    AddUserDialog_.this.submit();
                }

            }
            );
        }
        if (cancelView!= null) {
            cancelView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    AddUserDialog_.this.dismissDialog();
                }

            }
            );
        }
        if (eyeIcon!= null) {
            eyeIcon.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    AddUserDialog_.this.togglePasswordVisibility();
                }

            }
            );
        }
        // Called last so that every view and argument it reads is already set.
        setupTipsText();
    }

    private void loadArguments() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            // The containsKey checks leave a field untouched when the builder did not supply that
            // argument.
            if (args_.containsKey("note")) {
                note = args_.getString("note");
            }
            if (args_.containsKey("link")) {
                link = args_.getString("link");
            }
            if (args_.containsKey("listBean")) {
                // listBean travels as a Parcelable, so ListBean must implement Parcelable for the
                // builder and this read to work.
                listBean = ((UserListResponse.ListBean) args_.getParcelable("listBean"));
            }
        }
    }

    /**
     * Fills the inherited args bundle through withNote, withLink and listBean; build and
     * createDialog both return a new AddUserDialog_ that carries that bundle.
     */
    public static class Builder
        extends FragmentBuilder<Builder, AddUserDialog>
    {


        @Override
        public AddUserDialog build() {
            return createDialog();
        }

        public AddUserDialog createDialog() {
            AddUserDialog_ fragment_ = new AddUserDialog_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public AddUserDialog_.Builder withNote(String note) {
            args.putString("note", note);
            return this;
        }

        public AddUserDialog_.Builder withLink(String link) {
            args.putString("link", link);
            return this;
        }

        public AddUserDialog_.Builder listBean(UserListResponse.ListBean listBean) {
            args.putParcelable("listBean", listBean);
            return this;
        }

    }

}
