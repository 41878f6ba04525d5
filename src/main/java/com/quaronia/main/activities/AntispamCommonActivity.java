/*
 * Concrete captcha screen that closes once the answer is accepted, and sets a fixed tip text after
 * the parent's onCreate has found tipText. On failure, an exception message equal to "100311"
 * shows one alert and loads a new captcha. Any other message, including null, shows the general
 * alert.
 */
package com.quaronia.main.activities;

import android.os.Bundle;

import com.quaronia.main.R;
import unnamed.DialogHelper;
import unnamed.MessageStyle;

public class AntispamCommonActivity extends AntispamActivity
{

    public AntispamCommonActivity()
    {
    }

    @Override
    public final void onVerified()
    {
        finish();
    }

    @Override
    public final void onVerifyError(Throwable throwable)
    {
        try
        {
            if(throwable.getMessage() != null && throwable.getMessage().equals("100311"))
            {
                DialogHelper.show(this, R.string.antispam_common_activity_show, MessageStyle.ALERT, containerLayout);
                loadCaptcha();
            } else
            {
                DialogHelper.show(this, R.string.antispam_common_activity_show_2, MessageStyle.ALERT, containerLayout);
            }
            return;
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        // Reached only when the dialog or captcha call above threw, so the user still sees the
        // general alert.
        DialogHelper.show(this, R.string.antispam_common_activity_show_2, MessageStyle.ALERT, containerLayout);
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        tipText.setText("Lumo\u5C06\u6253\u51FB\u4E00\u5207\u4E70\u8D5E\u3001\u5356\u8D5E\u548C\u4EE5\u5E7F\u544A\u4E3A\u76EE\u7684\u7684\u5237\u8D5E\u884C\u4E3A\uFF0C\u60A8\u7684\u884C\u4E3A\u5DF2\u7ECF\u5E72\u6270\u4E86\u793E\u533A\u79E9\u5E8F");
    }
}
