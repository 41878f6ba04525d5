package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.quaronia.main.R;
import com.quaronia.router.api.ContextRouteHandler;

/**
 * Route handler of a link tapped in a view: starts the routed screen from the view's context and
 * tells the user with a toast when it cannot be started.
 */
public class ErrorToastListener extends ContextRouteHandler {

    public ErrorToastListener(Context context) {
        super(context);
    }

    @Override
    public void handleIntent(Intent intent) {
        Context context = getContext();
        if (context == null || intent == null) {
            return;
        }
        try {
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, R.string.error, Toast.LENGTH_SHORT).show();
        }
    }
}
