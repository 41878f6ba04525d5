/*
 * Shows one help search hit as a list row, using the same item_service_problem layout as the
 * problem row. bindData casts the bound item to SearchHelpData.ListBean and shows its name. A tap
 * on the row passes the hit's link URL to Router with the context from contextRef.
 */
package com.quaronia.main.shop.servicehelp.view;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.servicehelp.data.SearchHelpData;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_service_problem)
public class ServiceSearchResultItem extends BaseItemView {

    @ViewById(R.id.tv)
    TextView titleView;

    public ServiceSearchResultItem(Context context) {
        super(context);
    }

    @Override
    protected void bindData() {
        final SearchHelpData.ListBean data = (SearchHelpData.ListBean) this.data.getItem();
        titleView.setText(data.getName());
        setOnClickListener((v) -> {
            openLink(data, v);
        });

    }

    private void openLink(SearchHelpData.ListBean item, View view) {
        // Routing is skipped when contextRef is null or holds no context any more, so such a tap
        // has no effect.
        if (contextRef != null && contextRef.get() != null) {
            Router.handleUrlWithContext(Uri.parse(item.getLinkUrl()), contextRef.get());
        }
    }
}
