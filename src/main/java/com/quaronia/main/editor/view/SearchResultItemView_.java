package com.quaronia.main.editor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

import unnamed.ViewChangedListener;
import unnamed.ViewFinder;
import unnamed.ViewInjector;

public final class SearchResultItemView_
        extends SearchResultItemView
        implements ViewFinder, ViewChangedListener {

    private boolean inflated = false;

    private final ViewInjector componentManager = new ViewInjector();


    public SearchResultItemView_(Context context) {
        super(context);
        setupManager();
    }

    public SearchResultItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupManager();
    }

    public SearchResultItemView_(Context context, AttributeSet attrs, int defStyles) {
        super(context, attrs, defStyles);
        setupManager();
    }


    /**
     * Creates a new SearchResultItemView_ with its layout inflated.
     *
     * @return SearchResultItemView_ instance.
     */
    public static SearchResultItemView build(Context context) {
        SearchResultItemView_ instance = new SearchResultItemView_(context);
        // The framework never calls onFinishInflate on a view made in code, so build calls it to
        // inflate and bind.
        instance.onFinishInflate();
        return instance;
    }


    @Override
    public final void onFinishInflate() {
        // Keeps the layout from being inflated twice if onFinishInflate runs more than once.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), 2130903774, this);
            componentManager.notifyViewChanged((ViewFinder) this);
        }
        super.onFinishInflate();
    }

    // Registers this view as listener while its own notifier is the current one
    private void setupManager() {
        ViewInjector previousComponentManager = ViewInjector.replaceNotifier(componentManager);
        ViewInjector.registerOnViewChangedListener((ViewChangedListener) this);
        // Puts back whichever notifier was current before, so only this registration goes to
        // componentManager.
        ViewInjector.replaceNotifier(previousComponentManager);
    }


    @Override
    public final void onViewChanged(ViewFinder finder) {
        // Each field is null if the layout has no view with that id.
        this.iconView = ((ImageView) finder.findViewById(R.id.icon_view));
        this.infoText = ((TextView) finder.findViewById(R.id.info_text));
        this.nameText = ((NiceEmojiTextView) finder.findViewById(R.id.name_text));
        this.shimmerStub = ((ViewStub) finder.findViewById(R.id.shimmer_stub));
    }
}
