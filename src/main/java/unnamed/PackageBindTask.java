package unnamed;

import com.quaronia.main.photoeditor.data.model.PasterPackage;

import com.quaronia.main.photoeditor.views.PhotoEditorStickerPanelViewV2;

/**
 * Runs after the sticker panel (V2) has bound a package's title and description and laid them
 * out: marks the package as the selected one in the strip and, when the package's label holds a
 * link (the model has no other field for one), cuts the description to two lines with a "more"
 * link to it.
 */
public class PackageBindTask implements Runnable {
    private final PhotoEditorStickerPanelViewV2 panel;
    private final PasterPackage model;

    public PackageBindTask(PhotoEditorStickerPanelViewV2 panel, PasterPackage model) {
        this.panel = panel;
        this.model = model;
    }

    @Override
    public void run() {
        if (PhotoEditorStickerPanelViewV2.getPackageAdapter(panel) != null
                && PhotoEditorStickerPanelViewV2.getPackageAdapter(panel).getItems().contains(model)) {
            PhotoEditorStickerPanelViewV2.getPackageAdapter(panel).itemSelected(model);
        }
        if (panel.descriptionText.getLayout() != null) {
            PhotoEditorStickerPanelViewV2.appendMoreLink(panel, model.label);
        }
    }
}
