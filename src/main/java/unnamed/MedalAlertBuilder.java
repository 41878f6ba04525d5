package unnamed;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.quaronia.main.data.enumerable.Medal;

/**
 * Settings of a medal's detail dialog (ProfileMedalDetailFragment.showMedalDetail): the medal,
 * title, button listener and whether it can be cancelled or shows a negative button.
 */
public final class MedalAlertBuilder {

    public final FragmentManager fragmentManager;
    public Medal medal;
    public boolean cancelable = true;
    public boolean showNegative = true;
    public String title;
    public View.OnClickListener alertOnClickListener;

    public MedalAlertBuilder(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * The dialog's text: the medal's name and description, then one line per rank description.
     */
    public String getRanksText() {
        StringBuilder text = new StringBuilder();
        if (medal == null) {
            return "";
        }
        if (!TextUtils.isEmpty(medal.name)) {
            text.append(medal.name);
        }
        if (!TextUtils.isEmpty(medal.description)) {
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(medal.description);
        }
        if (medal.medalRanks != null) {
            for (Medal.MedalRankInfoPojo rank : medal.medalRanks) {
                if (rank != null && !TextUtils.isEmpty(rank.description)) {
                    if (text.length() > 0) {
                        text.append('\n');
                    }
                    text.append(rank.description);
                }
            }
        }
        return text.toString();
    }
}
