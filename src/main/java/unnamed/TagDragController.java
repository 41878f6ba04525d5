/*
 * Routes gestures from a DragRelativeLayout to one of two photo editors, EditPhotoFragment or
 * EditPhotoFragmentV3, depending on which constructor built the object. Each callback picks its
 * branch by testing whether owner is null. Hit tests walk the tag and sticker lists from last to
 * first against screen coordinates. Tags are tested before stickers, so a point over both counts
 * as a tag. Both the end of a drag and a plain release clamp the tags back inside the canvas.
 */
package unnamed;

import android.view.View;

import com.quaronia.main.editor.manager.EditManager;
import com.quaronia.main.photoeditor.fragments.EditPhotoFragment;
import com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV3;
import com.quaronia.main.views.TagClassicEditView;
import com.quaronia.ui.DragRelativeLayout;

import java.util.List;

/**
 * Gestures on the photo editors' tag and sticker layer: a tap on a tag turns it to the other side,
 * a tap elsewhere drops the sticker selection and, on the main or tag panel, opens the tag search;
 * a long press on a tag asks whether to remove it, on a sticker arms its drag; a swipe goes to the
 * next or previous photo; each release keeps the tags inside the canvas.
 */
public final class TagDragController implements DragRelativeLayout.DragController {

    /** DragRelativeLayout's leftward swipe; 256 is rightward. */
    private static final int SWIPE_LEFT = 257;

    /**
     * Set only by the first constructor and null after the V3 one, so every method branches on
     * this field.
     */
    private final EditPhotoFragment owner;
    private final EditPhotoFragmentV3 ownerV3;

    public TagDragController(EditPhotoFragment owner) {
        this.owner = owner;
        this.ownerV3 = null;
    }

    public TagDragController(EditPhotoFragmentV3 owner) {
        this.owner = null;
        this.ownerV3 = owner;
    }

    private List<?> tagViews() {
        return owner != null ? EditPhotoFragment.getTagViews(owner) : EditPhotoFragmentV3.getTagViews(ownerV3);
    }

    private List<?> stickerViews() {
        return owner != null ? EditPhotoFragment.getStickerEditViews(owner) : EditPhotoFragmentV3.getStickerViews(ownerV3);
    }

    /**
     * Scans from the end, so when views overlap the last entry of the list wins; items that are
     * not Views are skipped.
     */
    private static View viewAt(List<?> views, float rawX, float rawY) {
        if (views == null) {
            return null;
        }
        for (int i = views.size() - 1; i >= 0; i--) {
            Object item = views.get(i);
            if (item instanceof View && isPointInView((View) item, rawX, rawY)) {
                return (View) item;
            }
        }
        return null;
    }

    private static boolean isPointInView(View view, float rawX, float rawY) {
        // Hidden views and views not yet laid out (width 0) can never be hit.
        if (view.getVisibility() != View.VISIBLE || view.getWidth() == 0) {
            return false;
        }
        int[] location = new int[2];
        // The bounds are compared with raw screen coordinates, so the location is taken on screen,
        // not in the parent; e.g. a 100-wide view at x 40 takes rawX from 40 up to, but not
        // including, 140.
        view.getLocationOnScreen(location);
        return rawX >= location[0] && rawX < location[0] + view.getWidth()
                && rawY >= location[1] && rawY < location[1] + view.getHeight();
    }

    @Override
    public void onDragStateChanged(View view, boolean dragging) {
        if (!dragging) {
            onTouchRelease();
        }
    }

    @Override
    public void onSingleTap(float rawX, float rawY) {
        View tag = viewAt(tagViews(), rawX, rawY);
        // A tapped classic tag goes to the editor (flipTagDirection on the first, duplicateTagView
        // on V3), and the tap ends there without touching stickers or the tag search.
        if (tag instanceof TagClassicEditView) {
            if (owner != null) {
                EditPhotoFragment.flipTagDirection(owner, (TagClassicEditView) tag);
            } else {
                EditPhotoFragmentV3.duplicateTagView(ownerV3, (TagClassicEditView) tag);
            }
            return;
        }
        // A tap on a sticker does nothing here, so its selection stays.
        if (viewAt(stickerViews(), rawX, rawY) != null) {
            return;
        }
        if (owner != null) {
            EditPhotoFragment.clearStickerSelection(owner);
            int mode = EditPhotoFragment.getEditMode(owner);
            // The tag search opens only from the plain or tag panel; in any other mode the tap
            // just clears the sticker selection.
            if (mode == EditPhotoFragment.EditMode.NONE || mode == EditPhotoFragment.EditMode.TAG) {
                EditPhotoFragment.openTagPanel(owner);
            }
        } else {
            EditPhotoFragmentV3.clearStickerEdits(ownerV3);
            int mode = EditPhotoFragmentV3.getCurrentMode(ownerV3);
            if (mode == EditPhotoFragmentV3.EditMode.MODE_NORMAL || mode == EditPhotoFragmentV3.EditMode.MODE_TAG) {
                EditPhotoFragmentV3.showTagSearch(ownerV3);
            }
        }
    }

    @Override
    public void onSwipe(int direction) {
        // Direction 257 steps forward one photo; any other direction, including 256, steps back.
        int step = direction == SWIPE_LEFT ? 1 : -1;
        if (owner != null) {
            EditManager manager = EditPhotoFragment.getEditManager(owner);
            int index = EditPhotoFragment.getActiveIndex(owner) + step;
            // The swipe is dropped while the editor is busy, out of range or outside the plain
            // mode; e.g. at index 0 a rightward swipe gives -1 and nothing happens.
            if (!EditPhotoFragment.isBusy(owner) && manager != null && index >= 0
                    && index < manager.getOperationStates().size()
                    && EditPhotoFragment.getEditMode(owner) == EditPhotoFragment.EditMode.NONE) {
                owner.applyLayoutFromIndex(index);
            }
        } else {
            EditManager manager = EditPhotoFragmentV3.getEditManager(ownerV3);
            int index = EditPhotoFragmentV3.getCurrentIndex(ownerV3) + step;
            if (!EditPhotoFragmentV3.isLoading(ownerV3) && manager != null && index >= 0
                    && index < manager.getOperationStates().size()
                    && EditPhotoFragmentV3.getCurrentMode(ownerV3) == EditPhotoFragmentV3.EditMode.MODE_NORMAL) {
                ownerV3.selectImage(index);
            }
        }
    }

    @Override
    public void onTouchRelease() {
        if (owner != null) {
            EditPhotoFragment.clampTagPositions(owner);
        } else {
            EditPhotoFragmentV3.clampTagPositions(ownerV3);
        }
    }

    @Override
    public boolean onLongPressAt(float rawX, float rawY) {
        View tag = viewAt(tagViews(), rawX, rawY);
        if (tag != null) {
            if (owner != null) {
                EditPhotoFragment.confirmForView(owner, tag);
            } else {
                EditPhotoFragmentV3.showConfirmDialog(ownerV3, tag);
            }
            // Returns false after a tag's remove prompt, so no drag starts; true only when the
            // point is on a sticker, which arms its drag.
            return false;
        }
        return viewAt(stickerViews(), rawX, rawY) != null;
    }
}
