/*
 * A bottom dialog 70% of the screen tall that hosts one BillFragment with the ACTIVITY ranking. It
 * passes along its lid, uid, activityId and isStreaming, which the generated subclass injects from
 * the fragment arguments. initViews runs once the dialog's views are bound, and it places the bill
 * list in the fragment_container view.
 */
package com.quaronia.main.live.fragments;

import androidx.fragment.app.FragmentTransaction;

import com.quaronia.main.R;
import com.quaronia.main.live.data.RankingType;
import com.quaronia.utils.ScreenUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;

@EFragment(R.layout.class_bill_dialog_fragment)
public class ClassBillDialogFragment extends AbsBottomDialog {

    @FragmentArg
    protected long lid;

    @FragmentArg
    protected long uid;

    @FragmentArg
    protected long activityId;

    @FragmentArg
    protected boolean isStreaming;

    @AfterViews
    protected void initViews() {
        BillFragment billFragment = BillFragment.newInstance(
                lid, uid, activityId, RankingType.ACTIVITY, isStreaming);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Flushes any child transactions still queued before the replace is committed, so the
        // container holds only the new BillFragment.
        getChildFragmentManager().executePendingTransactions();
        transaction.replace(R.id.fragment_container, billFragment, null);
        // Allows the commit after the state has been saved instead of throwing.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public String getDialogTag() {
        return "class_bill_dialog";
    }

    @Override
    public int getDialogHeight() {
        // For example, a screen 2000 px tall gives 1400 px. That is positive, so
        // AbsBottomDialog.onStart uses it instead of WRAP_CONTENT.
        return (int) (ScreenUtils.getScreenHeightPx() * 0.7);
    }

}
