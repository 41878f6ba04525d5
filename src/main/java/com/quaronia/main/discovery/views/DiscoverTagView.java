/*
 * Displays a tag's name and, when routing is enabled, opens the tag's page on click. setData
 * stores the tag and refreshes the label. The click handler builds a route from the tag info and
 * hands it to the router with the remembered context.
 */
package com.quaronia.main.discovery.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.common.data.enumerable.Tag;

import java.lang.ref.WeakReference;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import com.quaronia.main.router.Router;
import unnamed.ErrorLogger;
import com.quaronia.router.api.ContextRouteHandler;
@EViewGroup
public class DiscoverTagView extends LinearLayout {
    private Tag tag;

    @ViewById
    protected TextView tagNameText;

    /**
     * Held weakly so the view does not keep its context alive; a cleared reference makes clicks do
     * nothing.
     */
    private WeakReference<Context> contextRef;
    /**
     * False by default, so clicks are ignored until setRouterEnabled(true) is called.
     */
    private boolean routerEnabled;

    public DiscoverTagView(Context context) {
        super(context);
        initContext(context);
    }

    public DiscoverTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initContext(context);
    }

    public DiscoverTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initContext(context);
    }

    private void initContext(Context context) {
        contextRef = new WeakReference<Context>(context);
    }

    @Click
    protected void onTagClick() {
        if (routerEnabled) {
            Context context = contextRef.get();
            // Routing needs tag info with a positive id and a live context; anything else is a
            // silent no-op.
            if (tag != null && tag.info != null && tag.info.id > 0 && context != null) {
                try {
                    if(tag.customRoute) {
                        // A custom route builds the URI from the type, the id as text and the
                        // name, with the remaining parts empty; a null result skips routing.
                        Uri actionURI = Router.buildUri(tag.info.type, String.valueOf(tag.info.id),tag.info.name,"","","");
                        if(actionURI != null) {
                            Router.handleUrl(actionURI,new ContextRouteHandler(context));
                        }
                    }else {
                        Router.handleUrl(Router.buildUri(tag.info),new ContextRouteHandler(context));
                    }
                } catch (Exception exception) {
                    ErrorLogger.log(exception);
                }
            }
        }
    }

    public void setData(Tag tag) {
        this.tag = tag;
        bindTagName();
    }

    private void bindTagName() {
        // A null tag or an empty name clears the text, so a reused view shows no earlier
        // name.
        if (tag != null && tag.info != null && !TextUtils.isEmpty(tag.info.name)) {
            tagNameText.setText(tag.info.name);
        } else {
            tagNameText.setText("");
        }
    }

    public void setRouterEnabled(boolean enabled) {
        this.routerEnabled = enabled;
    }
}
