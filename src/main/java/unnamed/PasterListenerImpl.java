/*
 * Implements the V2 panel's listener interface for a PhotoEditorStickerPanelViewV3, reading its
 * cached "my stickers" model through a static accessor of the V3 class each time a callback runs.
 * Both pager callbacks end in showPackage with the page index, and no selection is kept here.
 * Collecting, uncollecting and dropping a recent sticker each send one PasterApi request and
 * change the panel only in its success callback. Collect and uncollect failures show a toast; a
 * failed recent removal is only printed.
 */
package unnamed;

import com.hjq.toast.Toaster;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Sticker;
import com.quaronia.main.helpers.events.AddStickerEvent;
import com.quaronia.main.photoeditor.data.api.PasterApi;
import com.quaronia.main.photoeditor.data.model.MyPaster;
import com.quaronia.main.photoeditor.data.model.PasterPackage;
import com.quaronia.main.photoeditor.data.model.StickerItem;
import com.quaronia.main.photoeditor.views.PhotoEditorStickerPanelViewV2;
import com.quaronia.main.photoeditor.views.PhotoEditorStickerPanelViewV3;

import org.greenrobot.eventbus.EventBus;

/**
 * The sticker panel's (V3) listener of its content pager: a page swiped to shows its package's
 * title.
 * A tap places a sticker on the photo; a long press collects it into "my stickers", and on the
 * "my stickers" page uncollects it, or drops it from the recent ones.
 */
public class PasterListenerImpl implements PhotoEditorStickerPanelViewV2.StickerPanelListener {
    private final PhotoEditorStickerPanelViewV3 panel;

    public PasterListenerImpl(PhotoEditorStickerPanelViewV3 panel) {
        this.panel = panel;
    }

    /** This panel has no package strip: its pages are chosen by selectPackage or by swiping. */
    @Override
    public void onPackageSelected(PasterPackage pkg) {
    }

    /** A page swiped to shows its package's title. */
    @Override
    public void onPagerSelected(int packageIndex) {
        // The page index is passed on as the package index, so pages and packages share one order.
        PhotoEditorStickerPanelViewV3.showPackage(panel, packageIndex);
    }

    @Override
    public void onPageSelected(int page) {
        // Both pager callbacks go through one path.
        onPagerSelected(page);
    }

    @Override
    public void onPasterClicked(StickerItem item) {
        if (item != null && item.sticker != null) {
            EventBus.getDefault().post(new AddStickerEvent(item.sticker));
        }
    }

    @Override
    public void onItemTapped(StickerItem item) {
        // A plain tap on an item collects it, the same as a long press.
        onPasterLongClicked(item);
    }

    @Override
    public void onPasterLongClicked(StickerItem item) {
        if (item == null || item.sticker == null) {
            return;
        }
        final Sticker sticker = item.sticker;
        // Logged before the request, so a failed collect is logged as well.
        PhotoEditorStickerPanelViewV3.logCollectStickerTapped(panel);
        PasterApi.addPasterFavorite(sticker.id).subscribe(
                () -> {
                    // The sticker joins the panel only after the server accepts the collect.
                    panel.addSticker(sticker);
                    Toaster.show(panel.getContext().getString(R.string.sticker_collected));
                },
                e -> Toaster.show(panel.getContext().getString(R.string.sticker_collect_fail)));
    }

    @Override
    public void onItemSelected(StickerItem item) {
        if (item == null || item.sticker == null) {
            return;
        }
        final Sticker sticker = item.sticker;
        PasterApi.deletePasterFavorite(sticker.id).subscribe(
                () -> {
                    MyPaster myPaster = PhotoEditorStickerPanelViewV3.getMyPaster(panel);
                    // The sticker leaves the cached model and the pager gets the model again, so
                    // the "my stickers" page redraws without a reload; with no cached model only
                    // the toast shows.
                    if (myPaster != null && myPaster.pasters != null) {
                        myPaster.pasters.remove(sticker);
                        panel.contentPager.setMyPasters(myPaster);
                    }
                    Toaster.show(panel.getContext().getString(R.string.sticker_uncollect));
                },
                e -> Toaster.show(panel.getContext().getString(R.string.sticker_uncollect_fail)));
    }

    @Override
    public void onItemDeleted(StickerItem item) {
        if (item == null || item.sticker == null) {
            return;
        }
        final Sticker sticker = item.sticker;
        PasterApi.deletePasterHistory(sticker.id).subscribe(
                result -> {
                    MyPaster myPaster = PhotoEditorStickerPanelViewV3.getMyPaster(panel);
                    // Only a response whose code is 0 removes the sticker; a missing code reads as
                    // -1 and leaves the list as it was.
                    if (result.optInt("code", -1) == 0 && myPaster != null && myPaster.historyPasters != null) {
                        myPaster.historyPasters.remove(sticker);
                        panel.contentPager.setMyPasters(myPaster);
                    }
                },
                Throwable::printStackTrace);
    }
}
