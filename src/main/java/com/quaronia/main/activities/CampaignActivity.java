/*
 * Titled campaign screen; initCampaign sets the title bar and title, then adds a CampaignFragment_
 * from its builder to main_container.
 */
package com.quaronia.main.activities;

import com.quaronia.main.R;
import com.quaronia.main.fragments.CampaignFragment_;

public class CampaignActivity extends TitledActivity
{

    public CampaignActivity()
    {
    }

    public final void initCampaign()
    {
        super.initTitleBar();
        super.setTitle(getString(R.string.campaign_title));
        addFragment(R.id.main_container, CampaignFragment_.builder().build());
    }
}
