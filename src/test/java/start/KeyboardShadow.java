package start;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.Context;
import android.graphics.Rect;
import android.view.Display;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the phone's soft keyboard on screen. When the app asks for the keyboard (InputMethodManager
 * showSoftInput, which Robolectric records), a phone shows it over the lower part of the screen, so the part of the
 * window left visible (View.getWindowVisibleDisplayFrame) gets shorter than the window, until the app hides it again.
 * Robolectric takes a window's visible frame from the display's size (ShadowView: Display.getRectSize), so this takes
 * the keyboard's height off that size while the keyboard is up; and as a phone lays its windows out again when the
 * keyboard comes or goes (their visible part changed), so do the windows here, from the first time one of them asks for
 * its visible part (that is, once the app watches the keyboard). The tests and the start run with it
 * (robolectric.properties).
 */
@Implements(Display.class)
public class KeyboardShadow extends ShadowDisplay {
    /** The keyboard's share of the screen's height. */
    private static final float KEYBOARD = 0.4f;

    @RealObject
    private Display display;

    @Implementation
    protected void getRectSize(Rect outSize) {
        reflector(DisplayReflector.class, display).getRectSize(outSize);
        InputMethodManager ime = (InputMethodManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        shadowOf(ime).setSoftInputVisibilityHandler(shown -> layOutWindows());
        if (shadowOf(ime).isSoftInputVisible()) {
            outSize.bottom -= (int) (outSize.height() * KEYBOARD);
        }
    }

    private static void layOutWindows() {
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            List<View> windows = ReflectionHelpers.getField(ReflectionHelpers.callStaticMethod(global, "getInstance"), "mViews");
            for (View window : new ArrayList<>(windows)) {
                window.requestLayout();
            }
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    @ForType(Display.class)
    interface DisplayReflector {
        @Direct
        void getRectSize(Rect outSize);
    }
}
