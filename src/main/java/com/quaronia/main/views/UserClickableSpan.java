/*
 * Makes a user's name clickable inside text and opens that user's route through Router when it is
 * tapped.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.router.Router;
import com.quaronia.router.api.ContextRouteHandler;

import java.lang.ref.WeakReference;

/**
 * A user's name inside a text: drawn bold without underline, a tap opens the user's profile.
 */
public class UserClickableSpan extends ClickableSpan {

    private final User user;
    /**
     * Held weakly so that text keeping this span does not keep the context from being garbage
     * collected. Once the context is gone, a tap does nothing.
     */
    private final WeakReference<Context> contextRef;

    public UserClickableSpan(User user, Context context) {
        this.user = user;
        this.contextRef = new WeakReference<>(context);
    }

    @Override
    public void onClick(@NonNull View widget) {
        Context context = contextRef.get();
        if (user == null || context == null) {
            return;
        }
        try {
            // Any exception from building or handling the route is printed rather than thrown into
            // the text view's click handling.
            Router.handleUrl(Router.userUri(user), new ContextRouteHandler(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // super is not called, so the span does not take ClickableSpan's link colour or underline
        // and keeps the text's own colour.
        ds.setFakeBoldText(true);
        ds.setUnderlineText(false);
    }
}
