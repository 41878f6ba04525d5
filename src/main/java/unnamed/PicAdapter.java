package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.quaronia.main.views.trendgoodsview.TrendGoodsPicShowFragmentV2_;
import com.quaronia.main.views.trendgoodsview.data.TrendGoodsCoverData;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of a goods' picture pager (TrendGoodsPicShowActivityV2): one full-screen
 * TrendGoodsPicShowFragmentV2 a cover, its counter reading "n/total" (total: the goods' picture
 * count the detail passed, or the covers loaded when that is smaller).
 */
public class PicAdapter extends FragmentStatePagerAdapter {

    private final long goodsId;
    private final long picsNum;
    private final List<TrendGoodsCoverData.TrendGoodsCover> covers = new ArrayList<>();

    public PicAdapter(FragmentManager manager, long goodsId, long picsNum) {
        super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.goodsId = goodsId;
        this.picsNum = picsNum;
    }

    public void append(List<TrendGoodsCoverData.TrendGoodsCover> more) {
        covers.addAll(more);
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        long total = Math.max(picsNum, covers.size());
        return TrendGoodsPicShowFragmentV2_.builder()
                .arg("trendGoodsCover", covers.get(position))
                .arg("picNumInfo", (position + 1) + "/" + total)
                .build();
    }

    @Override
    public int getCount() {
        return covers.size();
    }
}
