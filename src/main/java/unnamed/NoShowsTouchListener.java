package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.quaronia.main.fragments.ThreeTabDetailFragment;

import java.lang.ref.WeakReference;

/**
 * Set on ThreeTabDetailFragment's list once its no-shows footer is shown: drags are consumed so
 * the list, which holds only the header and that footer, does not scroll.
 */
public class NoShowsTouchListener implements View.OnTouchListener {

    private final WeakReference<ThreeTabDetailFragment> fragmentRef;

    public NoShowsTouchListener(ThreeTabDetailFragment fragment) {
        this.fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return fragmentRef.get() != null && event.getAction() == MotionEvent.ACTION_MOVE;
    }
}
