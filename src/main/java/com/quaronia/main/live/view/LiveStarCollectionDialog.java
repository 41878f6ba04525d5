/*
 * Shows one star's collection progress in a dialog: a header with title, icon and a two-size
 * progress figure, a detail line that opens a web page, and a row of contributor avatars. onCreate
 * sets the layout, and bindViews wires the views and starts loadPiecesInfo, whose subscriber
 * passes the result to showPiecesInfo to store it and fill the views. piecesInfo and
 * piecesDisposable are shared with the lifecycle hooks: onStop cancels a pending load, and onStart
 * starts one again only if nothing is loaded or pending.
 */
package com.quaronia.main.live.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.activities.WebViewActivityV2;
import com.quaronia.main.live.data.LivePiecesInfo;
import com.quaronia.main.live.data.LiveStarPieces;
import com.quaronia.main.live.data.providable.LivePiecesProvider;
import com.quaronia.main.live.utils.CenteredImageSpan;
import com.quaronia.main.router.Router;
import com.quaronia.router.api.ContextRouteHandler;
import com.quaronia.utils.ScreenUtils;

import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class LiveStarCollectionDialog extends Dialog {


    private final long starId;

    /**
     * Width available to the contributor row: screen width minus 120dp, fixed at construction. At
     * 1080px and density 3 it is 1080 - 360 = 720px.
     */
    private final int contentWidth;

    private RemoteDraweeView starIcon;

    private TextView progressText;

    private LinearLayout contributorList;

    private TextView detailText;

    private TextView titleText;

    /**
     * Last loaded info; it stays null until the first load delivers, and both openDetailPage and
     * onStart depend on that.
     */
    private LivePiecesInfo piecesInfo;

    private View cancelButton;

    /**
     * Subscription of the current load; onStop disposes it and sets it to null so that onStart can
     * tell a cancelled load from one still pending.
     */
    private Disposable piecesDisposable;

    public LiveStarCollectionDialog(@NonNull Context context, int themeResId, long starId) {
        super(context, themeResId);
        this.starId = starId;
        this.contentWidth = ScreenUtils.getScreenWidthPx() - ScreenUtils.dp2px(120);
    }

    private void openDetailPage() {
        // If the info has not loaded yet, piecesInfo is null here; that exception, or one from
        // startActivity, is caught and printed, so a tap never crashes the dialog.
        try {
            Intent intent = new Intent();
            intent.putExtra("url", this.piecesInfo.detailUrl);
            intent.setClass(getContext(), WebViewActivityV2.class);
            getContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindViews() {
        this.starIcon = this.findViewById(R.id.star_icon);
        this.progressText = this.findViewById(R.id.star_progress);
        this.contributorList = this.findViewById(R.id.star_contributor_list);
        this.detailText = this.findViewById(R.id.star_detail);
        this.titleText = this.findViewById(R.id.title_text);
        this.cancelButton = this.findViewById(R.id.cancel);

        detailText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDetailPage();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The load starts only after the views are bound, since the subscriber writes into them;
        // onStart then sees piecesDisposable set and does not load a second time.
        loadPiecesInfo();

        // Font descent is the room below the baseline; a negative bottom margin of that size pulls
        // each text view down so its baseline, not the bottom of the descender space, sits on the
        // edge it is laid out against.
        int descent = (int) progressText.getPaint().getFontMetrics().descent;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) progressText.getLayoutParams();
        params.bottomMargin = - Math.abs(descent);
        progressText.setLayoutParams(params);

        descent = (int) detailText.getPaint().getFontMetrics().descent;
        params = (RelativeLayout.LayoutParams) detailText.getLayoutParams();
        params.bottomMargin = - Math.abs(descent);
        detailText.setLayoutParams(params);

    }

    private void showHeader(LiveStarPieces starPieces) {
        try {
            this.titleText.setText(starPieces.title);
            this.starIcon.setUri(Uri.parse(starPieces.picUrl));
            // The numerator and denominator strings are joined as they are; the first
            // numerator.length() characters get 36sp and the rest 16sp. For example, numerator
            // "12" with denominator "50" shows "1250" with "12" large.
            SpannableString spannableString = new SpannableString(starPieces.numerator + starPieces.denominator);
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(ScreenUtils.sp2px(36));
            AbsoluteSizeSpan smallSizeSpan = new AbsoluteSizeSpan(ScreenUtils.sp2px(16));
            spannableString.setSpan(sizeSpan, 0, starPieces.numerator.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(smallSizeSpan, starPieces.numerator.length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.progressText.setText(spannableString);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showPiecesInfo(LivePiecesInfo piecesInfo) {
        try {
            this.piecesInfo = piecesInfo;
            showHeader(piecesInfo.starPieces);
            // The leading and trailing '#' are placeholders: each single character is covered by
            // an image span, an info icon at the start and an arrow at the end, so the detail text
            // shows between two icons.
            SpannableString spannableString = new SpannableString("# " + piecesInfo.detail + " #");
            CenteredImageSpan centeredImageSpan = new CenteredImageSpan(getContext(), R.drawable.information_black);
            CenteredImageSpan centeredImageSpan1 = new CenteredImageSpan(getContext(), R.drawable.live_arrow_icon_black);
            spannableString.setSpan(centeredImageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(centeredImageSpan1, spannableString.length() - 1, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            this.detailText.setText(spannableString);

            // The row is cleared first, so new info replaces it rather than appending to it.
            contributorList.removeAllViews();
            List<LivePiecesInfo.Contributor> contributors = piecesInfo.contributors;
            if (contributors != null && contributors.size() > 0) {
                // Five items plus four 8dp gaps fill the row exactly, because 4 × 8dp = 32dp is
                // taken off first. With contentWidth 720px at density 3, (720 - 96) / 5 = 124px
                // per item after integer division.
                int itemWidth = (this.contentWidth - ScreenUtils.dp2px(32)) / 5;
                final int SIZE = piecesInfo.contributors.size();
                for (int i = 0; i < SIZE; i++) {
                    final LivePiecesInfo.Contributor contributor = piecesInfo.contributors.get(i);
                    LiveStarContributorView itemView = new LiveStarContributorView(getContext(), null);
                    itemView.setContributor(contributor.user, contributor.content);
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Router.handleUrl(Router.userUri(contributor.user), new ContextRouteHandler(getContext()));
                        }
                    });
                    itemView.setLayoutParams(new ViewGroup.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
                    contributorList.addView(itemView);
                    // A spacer goes only between items and none after the last, matching the gaps
                    // reserved in itemWidth.
                    if (i != SIZE - 1){
                        View space = new Space(getContext());
                        space.setLayoutParams(new ViewGroup.LayoutParams(ScreenUtils.dp2px(8), 1));
                        contributorList.addView(space);
                    }
                }
            } else {
                // A null or empty contributor list shows a short tip in the row instead.
                TextView emptyTip= new TextView(getContext());
                emptyTip.setText(R.string.star_contributor_empty);
                emptyTip.setTextColor(getContext().getResources().getColor(R.color.secondary_color_02));
                emptyTip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                contributorList.addView(emptyTip);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_live_start_collection);
        this.bindViews();
    }

    private void loadPiecesInfo() {
        this.piecesDisposable = LivePiecesProvider.getPiecesInfo(this.starId).subscribe(new Consumer<LivePiecesInfo>() {
            @Override
            public void accept(LivePiecesInfo livePiecesInfo) throws Exception {
                showPiecesInfo(livePiecesInfo);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart also runs right after onCreate, when a load is already pending, so this reloads
        // only after onStop has cancelled an unfinished load.
        if (this.piecesDisposable == null && this.piecesInfo == null) {
            loadPiecesInfo();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only a live subscription is disposed and cleared; one that is already disposed stays
        // set, so onStart will not restart it.
        if (this.piecesDisposable != null && !this.piecesDisposable.isDisposed()) {
            this.piecesDisposable.dispose();
            this.piecesDisposable = null;
        }
    }
}
