package com.quaronia.main.shop.discover.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.main.R;

import unnamed.fdz;
import unnamed.fea;
import unnamed.feb;

public final class ShopDiscoverFilterGroupItemView_
    extends ShopDiscoverFilterGroupItemView
    implements fdz, fea
{

    private boolean inflated = false;
    private final feb pendingState = new feb();

    public ShopDiscoverFilterGroupItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    @Override
    public void onFinishInflate() {
        // Inflates view_shop_discover_filter_item only on the first call; later calls go straight
        // to the superclass.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_shop_discover_filter_item, this);
            // Comes after inflate so title and contentLayout can be found by id.
            pendingState.a((fdz) this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The state returned by this swap is restored after this view registers itself.
        feb previousState = feb.a(pendingState);
        feb.a((fea) this);
        feb.a(previousState);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(fdz hasViews) {
        title = ((TextView) hasViews.internalFindViewById(R.id.txt_title));
        contentLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.layout_content));
    }
}
