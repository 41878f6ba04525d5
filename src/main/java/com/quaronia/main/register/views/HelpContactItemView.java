/*
 * Shows a HelpContactInfo's desc as a row title and, on tap, either routes the item's url or opens
 * a chat or email, depending on its type. setData stores the item and sets the title. The click
 * listener is attached once the views are bound. A tap before setData does nothing because
 * contactInfo is still null. A non-empty url always wins; type and value are only read when url is
 * empty, and both must then be non-empty.
 */
package com.quaronia.main.register.views;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.HelpContactInfo;
import com.quaronia.main.helpers.utils.AppUtils;
import com.quaronia.main.router.Router;
import com.quaronia.main.views.ViewWrapper;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_help_contact_item)
public class HelpContactItemView extends RelativeLayout implements ViewWrapper.Binder<HelpContactInfo> {

    @ViewById(R.id.tv_title)
    protected TextView titleView;

    /**
     * Last item given to setData; null until then. A null argument to setData keeps the previous
     * item.
     */
    private HelpContactInfo contactInfo;

    public HelpContactItemView(Context context) {
        super(context);
    }

    public HelpContactItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HelpContactItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    /**
     * Makes the whole row, not just the title, the tap target. It runs after tv_title is bound.
     */
    @AfterViews
    protected void setupClickListener() {
        this.setOnClickListener(this::onItemClick);
    }

    private void onItemClick(View v) {
        // Items with canClick false stay inert even when they carry a url.
        if (getContext() == null || this.contactInfo == null || (!this.contactInfo.canClick)) {
            return;
        }
        if (!TextUtils.isEmpty(contactInfo.url)) {
            Router.handleUrlWithContext(Uri.parse(contactInfo.url),getContext());
        } else if (!TextUtils.isEmpty(contactInfo.type) && !TextUtils.isEmpty(contactInfo.value)) {
            // Types other than "qq" and "email" fall through and a tap does nothing.
            if ("qq".equals(contactInfo.type)) {
                openQqChat();
            } else if ("email".equals(contactInfo.type)) {
                sendEmail();
            }
        }
    }

    @Override
    public void setData(HelpContactInfo contactInfo) {
        if (contactInfo == null) {
            return;
        }
        this.contactInfo = contactInfo;
        this.titleView.setText(contactInfo.desc);
    }

    protected void sendEmail() {
        if (getContext() == null) {
            return;
        }
        Context context = getContext();
        //define the email
        Intent email = new Intent(Intent.ACTION_SENDTO,
                Uri.fromParts("mailto", contactInfo.value, null));
        // The mailto address comes from contactInfo.value, while EXTRA_EMAIL carries the help_mail
        // string resource, so the mail app may receive both.
        email.putExtra(Intent.EXTRA_EMAIL, new String[]{context.getString(R.string.help_mail)});
        email.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.feed_back));
        context.startActivity(Intent.createChooser(email,
                context.getString(R.string.send_email)));
    }

    protected void openQqChat() {
        if (getContext() == null) {
            return;
        }
        // If checkAppInstalled reports the package missing, nothing opens.
        if (!AppUtils.checkAppInstalled(getContext(), "com.tencent.mobileqq",
                getContext().getString(R.string.qq))) {
            return;
        }
        try {
            // contactInfo.value is appended to the uin parameter as is. Any exception from
            // startActivity, such as no handler for the scheme, is caught and only logged.
            String url = "mqqwpa://im/chat?chat_type=wpa&uin="+this.contactInfo.value;
            getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
