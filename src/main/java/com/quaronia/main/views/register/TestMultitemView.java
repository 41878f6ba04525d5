/*
 * Presents a multiple-choice test step: a title taken from the first TestItem and one CircleButtom
 * per item, placed by circleLayout according to how many items there are. setData builds the
 * buttons and gives them all one shared selection listener. Outside classes read and change items,
 * buttons, currentIndex and the register listener through the static accessors.
 */
package com.quaronia.main.views.register;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.TestItem;
import unnamed.RegisterTestListener;
import unnamed.TestMultitemButtonListener;

public class TestMultitemView extends RelativeLayout {
    private static final String TAG = TestMultitemView.class.getSimpleName();
    protected Button submitButton;
    protected ImageButton closeButton;
    protected TextView titleView;
    protected MultiCircleLayout circleLayout;
    public List<TestItem> items;
    public RegisterTestListener registerListener;
    public int step;
    public int currentIndex;
    private List<CircleButtom> buttons;
    private CircleButtom.SelectionListener buttonListener = new TestMultitemButtonListener(this);

    public static int getCurrentIndex(TestMultitemView view) {
        return view.currentIndex;
    }

    public static int setCurrentIndex(TestMultitemView view, int currentIndex) {
        view.currentIndex = currentIndex;
        return currentIndex;
    }

    public static RegisterTestListener getRegisterListener(TestMultitemView view) {
        return view.registerListener;
    }

    public static List getItems(TestMultitemView view) {
        return view.items;
    }

    public static List getButtons(TestMultitemView view) {
        return view.buttons;
    }

    public TestMultitemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStep(int step) {
        this.step = step;
    }

    public void setRegisterTestListener(RegisterTestListener listener) {
        this.registerListener = listener;
    }

    public void setData(List<TestItem> data) {
        if (data != null) {
            this.currentIndex = 0;
            this.items = data;
            // Runs outside the try, so submitButton and closeButton must be bound before setData.
            this.setButtonsSelected(false);

            try {
                // An empty list throws here, and the exception is printed before any buttons are
                // built.
                this.titleView.setText(this.items.get(0).titleRes);
                Context context = this.getContext();
                // circleLayout is not cleared, so calling setData again appends a second set of
                // buttons.
                this.buttons = new ArrayList<>();

                // MultiCircleLayout picks the grid from the child count: 5 items make one cell
                // over two rows of two, 7 add a third row of two, and other counts get the
                // staggered pattern.
                for (int i = 0; i < this.items.size(); ++i) {
                    CircleButtom view = CircleButtom_.create(context, null, this.items.get(i), this.buttonListener);
                    this.buttons.add(view);
                    this.circleLayout.addView(view);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    public final void setButtonsSelected(boolean selected) {
        this.submitButton.setSelected(selected);
        this.closeButton.setSelected(selected);
    }
}
