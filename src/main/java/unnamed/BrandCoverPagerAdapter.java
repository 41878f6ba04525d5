package unnamed;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * Cover pictures of a trend goods brand card, one page each. A tap on a cover asks the host screen
 * (GoodsDetailListener) to open the goods' pictures at that cover.
 */
public class BrandCoverPagerAdapter extends PagerAdapter {

    private final Context context;
    private final long goodsId;
    private final int coverShowNum;
    private final List<String> coverUrls;

    public BrandCoverPagerAdapter(Context context, long goodsId, int coverShowNum, List<String> coverUrls) {
        this.context = context;
        this.goodsId = goodsId;
        this.coverShowNum = coverShowNum;
        this.coverUrls = coverUrls;
    }

    /** The picture count the page counter shows (the goods' cover_show_num). */
    public int getCoverShowNum() {
        return coverShowNum;
    }

    @Override
    public int getCount() {
        return coverUrls == null ? 0 : coverUrls.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        SimpleDraweeView coverView = new SimpleDraweeView(context);
        coverView.setImageURI(Uri.parse(coverUrls.get(position)));
        coverView.setOnClickListener(v -> {
            if (context instanceof GoodsDetailListener) {
                ((GoodsDetailListener) context).openPics(goodsId, position, coverShowNum);
            }
        });
        container.addView(coverView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return coverView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
