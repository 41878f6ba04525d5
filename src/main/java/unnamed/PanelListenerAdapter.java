/*
 * Every callback reads the panel's package adapter or cached "my stickers" model through static
 * accessors of PhotoEditorStickerPanelViewV2 when it runs, not at construction. Strip taps and
 * pager swipes both end in the adapter's itemSelected and showPackage, which keeps strip, title
 * and page on the same package. Collecting, uncollecting and dropping a recent sticker each send
 * one PasterApi request and change the panel only in its success callback. Collect and uncollect
 * failures show a toast; a failed recent removal is only printed.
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
import com.quaronia.main.photoeditor.views.adapter.StickerPackageAdapter;

import org.greenrobot.eventbus.EventBus;

/**
 * The sticker panel's (V2) one listener, for its package strip and its content pager: a package
 * picked in the strip shows its page, a page swiped to marks its package.
 * A tap places a sticker on the photo; a long press collects it into "my stickers", and on the
 * "my stickers" page uncollects it, or drops it from the recent ones.
 */
public class PanelListenerAdapter implements PhotoEditorStickerPanelViewV2.StickerPanelListener {
    private final PhotoEditorStickerPanelViewV2 panel;

    public PanelListenerAdapter(PhotoEditorStickerPanelViewV2 panel) {
        this.panel = panel;
    }

    /** A tap on a package of the strip shows its page. */
    @Override
    public void onPackageSelected(PasterPackage pkg) {
        StickerPackageAdapter adapter = PhotoEditorStickerPanelViewV2.getPackageAdapter(panel);
        // indexOf compares by equals; a package the adapter no longer holds, or a missing adapter,
        // gives -1 and the tap is ignored.
        int index = adapter == null ? -1 : adapter.getItems().indexOf(pkg);
        // Short-circuit order matters: itemSelected runs only for a found package, and title and
        // page change only when it returns true.
        if (index >= 0 && adapter.itemSelected(pkg)) {
            PhotoEditorStickerPanelViewV2.showPackage(panel, pkg);
            // The strip position is used as the pager's page number, so strip and pager must list
            // packages in the same order.
            panel.contentPager.setCurrentPage(index);
        }
    }

    /** A page swiped to marks its package in the strip and shows its title. */
    @Override
    public void onPagerSelected(int packageIndex) {
        StickerPackageAdapter adapter = PhotoEditorStickerPanelViewV2.getPackageAdapter(panel);
        // With 5 packages, pages 0 to 4 pass and 5 returns with nothing changed.
        if (adapter == null || packageIndex < 0 || packageIndex >= adapter.getItemCount()) {
            return;
        }
        PasterPackage pkg = adapter.getItem(packageIndex);
        // The result of itemSelected is not checked here: the swipe has already moved the page, so
        // strip and title follow it.
        adapter.itemSelected(pkg);
        PhotoEditorStickerPanelViewV2.showPackage(panel, pkg);
        panel.stickerRecyclerView.scrollToPosition(packageIndex);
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
        PhotoEditorStickerPanelViewV2.logCollectStickerHold(panel);
        PasterApi.addPasterFavorite(sticker.id).subscribe(
                () -> {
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
                    MyPaster myPaster = PhotoEditorStickerPanelViewV2.getMyPasters(panel);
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
                    MyPaster myPaster = PhotoEditorStickerPanelViewV2.getMyPasters(panel);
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
