/*
 * Finishes the construction of StorageRecordsItems by inflating item_storage_records into the view
 * and assigning its view fields. Each constructor registers the instance with its own
 * OnViewChangedNotifier. onFinishInflate inflates the layout once and notifies, which runs
 * onViewChanged to look up every field by id. The static create methods call onFinishInflate
 * themselves, so a view built in code is complete before bind is called.
 */
package com.quaronia.main.shop.storagerecords.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class StorageRecordsItems_ extends StorageRecordsItems
        implements HasViews, OnViewChangedListener {

    /**
     * onFinishInflate can run twice, once from a create method and again from the framework. This
     * flag keeps the layout from being inflated a second time into the same view.
     */
    private boolean inflated = false;
    /**
     * Each instance has its own notifier, so notifyViewChanged reaches only this view's listener.
     */
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public StorageRecordsItems_(Context context) {
        super(context);
        setupInjector();
    }

    /**
     * A view built directly in code does not get onFinishInflate from the framework. The call here
     * inflates the layout and fills the fields before the view is returned.
     */
    public static StorageRecordsItems create(Context context) {
        StorageRecordsItems_ viewInstance = new StorageRecordsItems_(context);
        viewInstance.onFinishInflate();
        return viewInstance;
    }

    public StorageRecordsItems_(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setupInjector();
    }

    public static StorageRecordsItems createWithAttrs(Context context, AttributeSet attributeSet) {
        StorageRecordsItems_ viewInstance = new StorageRecordsItems_(context, attributeSet);
        viewInstance.onFinishInflate();
        return viewInstance;
    }

    public StorageRecordsItems_(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        setupInjector();
    }

    public static StorageRecordsItems createWithStyle(Context context, AttributeSet attributeSet, int defStyleAttr) {
        StorageRecordsItems_ viewInstance = new StorageRecordsItems_(context, attributeSet, defStyleAttr);
        viewInstance.onFinishInflate();
        return viewInstance;
    }

    public StorageRecordsItems_(Context context, AttributeSet attributeSet, int defStyle, int defRes) {
        super(context, attributeSet, defStyle, defRes);
        setupInjector();
    }

    public static StorageRecordsItems createWithStyleRes(Context context, AttributeSet attributeSet, int defStyle, int defRes) {
        StorageRecordsItems_ viewInstance = new StorageRecordsItems_(context, attributeSet, defStyle, defRes);
        viewInstance.onFinishInflate();
        return viewInstance;
    }

    /**
     * Registration goes to whatever notifier is current. So this instance's notifier is swapped
     * in, this view is registered on it, and the previous notifier is put back. This must happen
     * in the constructor, before onFinishInflate notifies.
     */
    private void setupInjector() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Runs after inflation and assigns every annotated field from the inflated layout. Until it
     * runs, bind would find null views.
     */
    @Override
    public void onViewChanged(HasViews viewFinder) {
        this.titleTop = viewFinder.internalFindViewById(R.id.title_top);
        this.leftTimeText = viewFinder.internalFindViewById(R.id.records_title_left_time);
        this.moneyText = viewFinder.internalFindViewById(R.id.records_title_money_text);
        this.moneyNumText = viewFinder.internalFindViewById(R.id.records_title_money_num);
        this.recordNumText = viewFinder.internalFindViewById(R.id.records_title_record_num);
        this.goodNameText = viewFinder.internalFindViewById(R.id.item_records_un_goodname);
        this.successText = viewFinder.internalFindViewById(R.id.item_records_un_success);
        this.sizeText = viewFinder.internalFindViewById(R.id.item_records_un_size);
        this.profitLossText = viewFinder.internalFindViewById(R.id.item_records_un_profitandloss);
        this.priceText = viewFinder.internalFindViewById(R.id.item_records_un_price);
        this.goodsImage = viewFinder.internalFindViewById(R.id.item_records_un_img);
        this.topView = viewFinder.internalFindViewById(R.id.top);
    }

    /**
     * Inflates the layout with this view as root, then notifies, which calls onViewChanged. The
     * superclass call comes last, so the fields are set before base-class finish handling runs.
     */
    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.item_storage_records, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Lets the view finder look up children inside this view.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

}
