/*
 * Renders one help category as a card. bindData casts the item to ServiceHelpData.ListBean, fills
 * the grid through a ProblemGridAdapter built from the category's problem list, and sets the
 * category name as the title. The "search all" view then opens ProblemActivity_ with the
 * category's name and id. The owner calls setBottomViewVisible to show or hide the card's bottom
 * view.
 */
package com.quaronia.main.shop.servicehelp.view;

import android.content.Context;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.servicehelp.ProblemActivity_;
import com.quaronia.main.shop.servicehelp.adapter.ProblemGridAdapter;
import com.quaronia.main.shop.servicehelp.data.ServiceHelpData;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_problem)
public class SeviceHelpProblemItem extends BaseItemView {

    @ViewById(R.id.tv_problem_title)
    TextView titleView;

    @ViewById(R.id.gv)
    GridView gridView;

    @ViewById(R.id.tv_search_all)
    TextView searchAllView;

    @ViewById(R.id.bottom_view)
    View bottomView;

    public SeviceHelpProblemItem(Context context) {
        super(context);
    }

    @Override
    protected void bindData() {
        // Any exception in binding is printed and swallowed. Because the adapter is built first, a
        // failed cast or a null contextRef leaves the title and the click listener unset as well.
        try {
            final ServiceHelpData.ListBean data = (ServiceHelpData.ListBean) this.data.getItem();
            ProblemGridAdapter gridAdapter = new ProblemGridAdapter(contextRef.get(), data.getProblemList());
            gridView.setAdapter(gridAdapter);
            titleView.setText(data.getName());
            searchAllView.setOnClickListener((v) -> {
                openProblemDetail(data, v);
            });

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void openProblemDetail(ServiceHelpData.ListBean data, View view) {
        if (contextRef != null && contextRef.get() != null) {
            // The numeric id is passed as text: an id of 42 becomes "42".
            ProblemActivity_.intentBuilder(contextRef.get()).title(data.getName()).setId(String.valueOf(data.getId())).start();
        }
    }

    public void setBottomViewVisible(int visibility) {
        // bottomView is only assigned once the layout has been bound, so a call made before that
        // is ignored rather than failing.
        if (null != bottomView) {
            bottomView.setVisibility(visibility);
        }
    }
}
