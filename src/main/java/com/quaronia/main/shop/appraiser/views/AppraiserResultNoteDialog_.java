/*
 * Concrete dialog that binds the annotated view fields of AppraiserResultNoteDialog and supplies
 * its builder. The lifecycle runs in order: onCreate registers this instance with its own
 * notifier, onCreateView inflates the layout when the base returns no view, and onViewCreated
 * fires the notifier. That notifier call reaches onViewChanged, which looks up each view by id and
 * then runs initViews. The fields stay null until onViewCreated, which is why the base class
 * setters check for null.
 */
package com.quaronia.main.shop.appraiser.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.editor.view.FlowLayout;
import com.quaronia.main.views.AutoFitScrollView;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.FragmentBuilder;

public final class AppraiserResultNoteDialog_ extends AppraiserResultNoteDialog implements HasViews, OnViewChangedListener {

    /**
     * Root view kept for internalFindViewById lookups.
     */
    private View contentView;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();


    @Override
	public void onCreate(Bundle savedInstanceState) {
        // Installs this instance's notifier around registration and super.onCreate, then restores
        // the previous one so registrations made elsewhere are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        registerViewChangedListener(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		contentView = super.onCreateView(inflater, container, savedInstanceState);
        // Falls back to inflating the dialog layout when the base class supplies no view.
        // attachToRoot is false, leaving the container to attach the view.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_appraiser_result_note_dialog, container, false);
        }
		return contentView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Runs after super so the base view setup is finished before the fields are bound and
		// initViews runs.
		viewChangedNotifier.notifyViewChanged(this);
	}

	public static AppraiserResultNoteDialog_.Builder builder() {
		return new AppraiserResultNoteDialog_.Builder();
	}

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = (TextView) hasViews.internalFindViewById(R.id.tv_title);
        closeView = (ImageView) hasViews.internalFindViewById(R.id.iv_close);
        noteEdit = (EditText) hasViews.internalFindViewById(R.id.et_note);
        wordCountView = (TextView) hasViews.internalFindViewById(R.id.tv_note_word_length);
        noteEditLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.rl_note_edit);
        labelFlow = (FlowLayout) hasViews.internalFindViewById(R.id.flow_label);
        confirmButton = (TextView) hasViews.internalFindViewById(R.id.tv_confirm_button);
        quickLabelTitle = (TextView) hasViews.internalFindViewById(R.id.tv_quick_label_title);
        labelScrollView = (AutoFitScrollView) hasViews.internalFindViewById(R.id.scroll_label);
        // initViews runs only after every field has been assigned, because applyTitle and
        // applyHint dereference those fields directly.
        initViews();
    }

    private void registerViewChangedListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null for any id before onCreateView has stored the root.
        if (contentView == null) {
            return null;
        }
        return (T) contentView.findViewById(id);
    }

    public static class Builder extends FragmentBuilder<AppraiserResultNoteDialog_.Builder, AppraiserResultNoteDialog> {
		@Override
		public AppraiserResultNoteDialog build() {
			// Any builder arguments become the fragment's arguments. show() adds none.
			AppraiserResultNoteDialog_ fragment_ = new AppraiserResultNoteDialog_();
			fragment_.setArguments(args);
			return fragment_;
		}
	}

}
