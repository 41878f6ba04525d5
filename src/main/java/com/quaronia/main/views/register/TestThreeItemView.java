/*
 * Shows one question with three answers: a title, three option buttons and a next button, all
 * labelled from the TestItem list given to setData. Every click goes through handleClick, which
 * records the chosen option, moves into an option's children when it has exactly three, and on
 * next passes the chosen value and the current step to the RegisterTestListener. The chosen index
 * is kept in selectedIndex, and the next and icon buttons show it through their selected state.
 */
package com.quaronia.main.views.register;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;

import java.util.List;

import com.quaronia.ui.animationUtils.AnimationType;
import unnamed.AnimationHelper;
import unnamed.TestItem;
import unnamed.RegisterTestListener;

/**
 * 注册引导页用户信息选择
 */
public class TestThreeItemView extends RelativeLayout {

    protected TextView titleView;

    protected Button optionOneButton;

    protected Button optionTwoButton;

    protected Button optionThreeButton;

    protected Button nextButton;

    protected ImageButton iconButton;

    /**
     * Position in items of the chosen option, 0 to 2, or -1 when nothing is chosen; loading a new
     * list resets it to -1.
     */
    private int selectedIndex = -1;

    /**
     * Returned unchanged to the listener with the chosen value, so the listener can tell which
     * question was answered.
     */
    private int step;

    private List<TestItem> items;

    private RegisterTestListener registerTestListener;

    static {
        TestThreeItemView.class.getSimpleName();
    }

    public TestThreeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void updateNextState(boolean isSelected) {
        nextButton.setSelected(isSelected);
        iconButton.setSelected(isSelected);
    }

    public final void handleClick(View view) {
        if (view.getId() == R.id.v_next) {
            // With nothing chosen and a listener set, only the tip is shown and the click ends
            // here; with no listener the method carries on and nothing is reported.
            if (selectedIndex == -1) {
                //未选择
                if(registerTestListener != null){
                    registerTestListener.showTips(getResources().getString(R.string.register_test_thrid_tips));
                    return;
                }
            }
            if(registerTestListener != null && selectedIndex != -1){
                registerTestListener.onItemSelected(step,items.get(selectedIndex).value);
            }

        }
        // After an option click exactly one option button is selected; the next button's id
        // matches no case and leaves the choice as it is.
        switch (view.getId()) {
            case R.id.v_option_one:
                selectedIndex = 0;
                optionTwoButton.setSelected(false);
                optionThreeButton.setSelected(false);
                optionOneButton.setSelected(true);
                break;
            case R.id.v_option_two:
                selectedIndex = 1;
                optionOneButton.setSelected(false);
                optionThreeButton.setSelected(false);
                optionTwoButton.setSelected(true);
                break;
            case R.id.v_option_three:
                selectedIndex = 2;
                optionOneButton.setSelected(false);
                optionTwoButton.setSelected(false);
                optionThreeButton.setSelected(true);
                break;
            default:
                break;
        }
        // An item with exactly three children replaces the list at once, so the choice is dropped
        // and next goes back to unselected; children of any other size are ignored.
        if(selectedIndex != -1){
            if(items != null && items.size() >0){
                if(items.get(selectedIndex).children != null){
                    if(items.get(selectedIndex).children.size() == 3){
                        setData(items.get(selectedIndex).children);
                        selectedIndex = -1;
                    }
                }
            }
        }
        updateNextState(selectedIndex >= 0);
        if (selectedIndex >= 0) {
            AnimationHelper.Builder animationHelper = AnimationHelper.create(AnimationType.SHAKESLIGHT);
            animationHelper.duration = 1000L;
            animationHelper.start(this.nextButton);
        }
    }

    public void setStep(int step){
        this.step = step;
    }

    public void setRegisterTestListener(RegisterTestListener registerTestListener){
        this.registerTestListener = registerTestListener;
    }

    /**
     * A null list is ignored. The title comes from the first item only, and item i labels option
     * i. A list shorter than three throws inside the try, so the later buttons keep their old text
     * and old selected state.
     */
    public void setData(List<TestItem> data){
        if(data != null){
            selectedIndex = -1;
            this.items = data;
            updateNextState(false);
            try{
                titleView.setText(this.items.get(0).titleRes);

                optionOneButton.setText(this.items.get(0).textRes);

                optionTwoButton.setText(this.items.get(1).textRes);

                optionThreeButton.setText(this.items.get(2).textRes);

                optionOneButton.setSelected(false);
                optionTwoButton.setSelected(false);
                optionThreeButton.setSelected(false);
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }
    }
}
