/*
 * Extends the activity to read its launch extras and to build launch intents. onCreate copies the
 * avatar and name extras into the inherited fields before the base onCreate runs, then sets the
 * layout, and each setContentView variant notifies the view listeners. IntentBuilder writes extras
 * under the same avatar and name keys that injectExtras reads, so the two must stay in step.
 */
package com.quaronia.main.register.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.builder.PostActivityStarter;

public final class ShowThirdPlatformInfoActivity_
  extends ShowThirdPlatformInfoActivity
  implements HasViews
{

  private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

  @Override
  public final void onCreate(Bundle bundle) {

    OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
    // The extras must be in place before super.onCreate, which builds the fragments from name and
    // avatarUri.
    injectExtras();

    super.onCreate(bundle);
    OnViewChangedNotifier.replaceNotifier(previousHelper);
    // The layout is set after the base onCreate. The fragment commits queued there are
    // asynchronous, so they run later, once the container view exists.
    setContentView(R.layout.show_third_platform_info_activity);
  }

  @Override
  public final void setContentView(int i) {
    super.setContentView(i);
    viewHelper.notifyViewChanged(this);
  }

  @Override
  public final void setContentView(View view, ViewGroup.LayoutParams layoutparams) {
    super.setContentView(view, layoutparams);
    viewHelper.notifyViewChanged(this);
  }

  @Override
  public final void setContentView(View view) {
    super.setContentView(view);
    viewHelper.notifyViewChanged(this);
  }

  public static ShowThirdPlatformInfoActivity_.IntentBuilder intentBuilder(Context context) {
    return new ShowThirdPlatformInfoActivity_.IntentBuilder(context);
  }

  @Override
  public final boolean onKeyDown(int i, KeyEvent keyevent) {
    // On SDK levels below 5, key code 4 with no repeat is passed to onBackPressed. The key event
    // still goes to the superclass afterwards.
    if ((Build.VERSION.SDK_INT) < 5) {
      switch (i) {
        case 4: {
          if (keyevent.getRepeatCount() == 0) {
            this.onBackPressed();
          }
          break;
        }
      }
    }
    return super.onKeyDown(i, keyevent);
  }

  private void injectExtras() {
    Bundle bundle = getIntent().getExtras();
    // A missing key leaves its field as it was, so a new intent without a name keeps the old name.
    if (bundle != null) {
      if (bundle.containsKey("avatar")) {
        super.avatarUri = ((Uri) bundle.getParcelable("avatar"));
      }
      if (bundle.containsKey("name")) {
        super.name = bundle.getString("name");
        return;
      }
    }
  }

  @Override
  public final void setIntent(Intent intent) {
    super.setIntent(intent);
    // The extras are read again whenever the intent is replaced, which overwrites the field for
    // each key present.
    injectExtras();
  }

  public static final class IntentBuilder
    extends ActivityIntentBuilder<IntentBuilder> {


    public IntentBuilder(Context context) {
      super(context, ShowThirdPlatformInfoActivity_.class);
    }

    @Override
    public final PostActivityStarter startForResult(int i) {
      // Only an Activity context can get a result back for request code i. Other contexts start
      // the activity plainly, passing null options on SDK 16 or later, and the request code is not
      // used.
      if (context instanceof Activity) {
        ActivityCompat.startActivityForResult((Activity) context, intent, i, null);
        return new PostActivityStarter(context);
      }
      if (Build.VERSION.SDK_INT >= 16) {
        context.startActivity(intent, null);
        return new PostActivityStarter(context);
      }
      context.startActivity(intent);
      return new PostActivityStarter(context);
    }

    public final ShowThirdPlatformInfoActivity_.IntentBuilder withAvatar(Uri uri) {
      return super.extra("avatar", uri);
    }

    public final ShowThirdPlatformInfoActivity_.IntentBuilder withName(String s) {
      return super.extra("name", s);
    }
  }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
