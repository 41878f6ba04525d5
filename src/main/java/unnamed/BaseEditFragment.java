package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quaronia.main.fragments.BaseFragment;

import java.lang.ref.WeakReference;

/**
 * Base of the fragments that hold an input or editing surface; page tracking, layout inflation
 * and disposables come from BaseFragment. The host activity is held weakly from onAttach on.
 */
public class BaseEditFragment extends BaseFragment {

    protected WeakReference<Activity> hostActivityRef;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            hostActivityRef = new WeakReference<>((Activity) context);
        }
    }

    protected View inflate(int layoutId, LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflateLayout(layoutId, inflater, container);
    }
}
