/*
 * Concrete subclass that wires the banner activity. onCreate reads the intent extras into the
 * static page fields and runs the parent onCreate with its own view-change notifier installed. It
 * then sets the layout, which triggers onViewChanged to bind the title bar and close button and
 * call initViews. setIntent re-reads the extras, and the nested builder creates intents that carry
 * the same extra keys.
 */
package com.quaronia.main.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageButton;

import com.quaronia.main.views.TitlebarView;
import com.quaronia.media.R;

import org.androidannotations.api.view.OnViewChangedNotifier;
import androidx.core.app.ActivityCompat;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import unnamed.BannerTypeCloseClickListener;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.OnViewChangedListener;
import android.view.View;
import org.androidannotations.api.view.HasViews;

public final class BannerTypeActivity_ extends BannerTypeActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Extra keys. The builder's with-methods use these same literal strings, so renaming one means
     * changing both.
     */
    public final static String PAGE_TYPE_EXTRA = "pageType";
    public final static String PAGE_TITLE_EXTRA = "pageTitle";
    public final static String PAGE_PARAMS_EXTRA = "pageParams";
    public final static String PAGE_PATH_EXTRA = "pagePath";
    public final static String OPTION_MENU_EXTRA = "optionMenu";
    public final static String PAGE_ID_EXTRA = "pageId";

    private final OnViewChangedNotifier controllerHelper = new OnViewChangedNotifier();

    /**
     * Order matters here. The notifier is swapped in and this listener is registered before
     * super.onCreate, and extras load first so that BannerTypeActivity.onCreate sees pagePath. The
     * previous notifier is restored before setContentView, which then notifies controllerHelper
     * directly.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(controllerHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
        setContentView(R.layout.activity_banner_type);
    }

    /**
     * Every layout set here, including any later call, rebinds the views and reruns initViews.
     */
    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        controllerHelper.notifyViewChanged(this);
    }

    public static BannerTypeActivity_ .BannerTypeActivityIntentBuilder intent(Context context) {
        return new BannerTypeActivity_ .BannerTypeActivityIntentBuilder(context);
    }

    @Override
    public final void onViewChanged(HasViews view) {
        this.titlebar = ((TitlebarView) view.internalFindViewById(R.id.title));
        this.closeButton = ((ImageButton) view.internalFindViewById(R.id.closeBtn));
        // The close listener is attached only when the layout has closeBtn; initViews runs
        // regardless and uses titlebar directly.
        if (closeButton!= null) {
            closeButton.setOnClickListener(new BannerTypeCloseClickListener(this));
        }
        initViews();
    }

    /**
     * Only keys present in the extras overwrite a field. Absent keys keep whatever the static
     * field already held, possibly from an earlier launch. A key present with a null value stores
     * null.
     */
    private void loadExtras() {
        Bundle args = getIntent().getExtras();
        if (args!= null) {
            if (args.containsKey(PAGE_PATH_EXTRA)) {
                this.pagePath = args.getString(PAGE_PATH_EXTRA);
            }
            if (args.containsKey(PAGE_TYPE_EXTRA)) {
                this.pageType = args.getInt(PAGE_TYPE_EXTRA);
            }
            if (args.containsKey(PAGE_TITLE_EXTRA)) {
                this.pageTitle = args.getString(PAGE_TITLE_EXTRA);
            }
            if (args.containsKey(PAGE_PARAMS_EXTRA)) {
                this.pageParams = args.getString(PAGE_PARAMS_EXTRA);
            }
            if (args.containsKey(OPTION_MENU_EXTRA)) {
                this.optionMenu = args.getString(OPTION_MENU_EXTRA);
            }
            if (args.containsKey(PAGE_ID_EXTRA)) {
                this.pageId = args.getString(PAGE_ID_EXTRA);
            }
        }
    }

    /**
     * Replacing the intent reloads the extras into the static fields but does not rerun initViews.
     */
    @Override
    public final void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadExtras();
    }

    public static final class BannerTypeActivityIntentBuilder
        extends ActivityIntentBuilder<BannerTypeActivity_.BannerTypeActivityIntentBuilder>
    {


        public BannerTypeActivityIntentBuilder(Context context) {
            super(context, BannerTypeActivity_ .class);
        }

        /**
         * From an Activity the request code is honoured; any other context starts the activity
         * plainly and the request code is dropped.
         */
        @Override
        public final PostActivityStarter startForResult(int requestCode) {
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, null);
            } else {
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }

        public final BannerTypeActivity_ .BannerTypeActivityIntentBuilder withPagePath(String pagePath) {
            return super.extra("pagePath", pagePath);
        }

        public final BannerTypeActivity_ .BannerTypeActivityIntentBuilder withPageType(int pageType) {
            return super.extra("pageType", pageType);
        }

        public final BannerTypeActivity_ .BannerTypeActivityIntentBuilder withPageTitle(String pageTitle) {
            return super.extra("pageTitle", pageTitle);
        }

        public final BannerTypeActivity_ .BannerTypeActivityIntentBuilder withPageParams(String pageParams) {
            return super.extra("pageParams", pageParams);
        }

        public final BannerTypeActivity_ .BannerTypeActivityIntentBuilder withOptionMenu(String optionMenu) {
            return super.extra("optionMenu", optionMenu);
        }

        public final BannerTypeActivity_ .BannerTypeActivityIntentBuilder withPageId(String pageId) {
            return super.extra("pageId", pageId);
        }

    }

    /**
     * The cast is unchecked, so a caller asking for the wrong view type fails with
     * ClassCastException at the assignment.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
