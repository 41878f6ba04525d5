/*
 * A themed dialog that inflates its layout in onCreate and wires only the OK container to a click
 * listener supplied by the caller.
 */
package com.quaronia.main.helpers.popups;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.quaronia.main.R;

import java.lang.ref.WeakReference;

public class DialogBrandPraise extends Dialog {

    /**
     * The context is held weakly, and onCreate dereferences it, so the context must still be
     * reachable when the dialog is first created.
     */
    private final WeakReference<Context> contextRef;

    private View.OnClickListener positiveListener;

    protected RelativeLayout okContainer;

    public DialogBrandPraise(Context context) {
        super(context, R.style.myDialogTheme);

        this.contextRef = new WeakReference<>(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View container = ((LayoutInflater) this.contextRef.get().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_brand_praise, null);
        this.okContainer = container.findViewById(R.id.btn_ok_container);

        setContentView(container);
        // The listener is read only here, so setPositiveOnClickListener must run before onCreate;
        // a later call doesn't reach the button.
        okContainer.setOnClickListener(this.positiveListener);
    }

    public void setPositiveOnClickListener(View.OnClickListener onClickListener) {
        this.positiveListener = onClickListener;
    }

}
