/*
 * Flattens the loaded template library into sticker panel entries. Every non-null paster package
 * of every template package becomes one StickerContent of type PASTER_PACKAGE, in library order.
 * The resulting list is handed to the fragment. A load error is only logged.
 */
package unnamed;

import com.quaronia.main.photoeditor.data.model.PasterPackage;
import com.quaronia.main.photoeditor.data.model.TemplatePackage;
import com.quaronia.main.photoeditor.data.model.TemplatePackageLibraryPojo;
import com.quaronia.main.photoeditor.fragments.EditPhotoFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The template library for EditPhotoFragment has loaded: each package's pasters become one entry
 * of the fragment's sticker contents (the sticker panel's packages).
 */
public class TemplateLoadListener implements TemplateDataProvider.OnLoadTemplatePackageListener {

    private final EditPhotoFragment fragment;

    public TemplateLoadListener(EditPhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(TemplatePackageLibraryPojo library) {
        List<StickerContent> contents = new ArrayList<>();
        // A null library, entity or package list still hands an empty list to the fragment.
        if (library != null && library.entity != null && library.entity.packageLibrary != null) {
            for (TemplatePackage templatePackage : library.entity.packageLibrary) {
                if (templatePackage == null || templatePackage.pasters == null) {
                    continue;
                }
                // For example, templates holding 3 and 2 paster packages give 5 entries. A
                // template's fields other than pasters are not read.
                for (com.quaronia.main.data.enumerable.PasterPackage pasters : templatePackage.pasters) {
                    if (pasters == null) {
                        continue;
                    }
                    PasterPackage pasterPackage = new PasterPackage();
                    // The English name wins, and the Chinese name is used only when nameEn is
                    // null. This means an empty English name is still kept.
                    pasterPackage.name = pasters.nameEn != null ? pasters.nameEn : pasters.nameCn;
                    pasterPackage.icon = pasters.smallPic;
                    pasterPackage.cover = pasters.normalPic;
                    pasterPackage.stickers = pasters.subPasters;
                    StickerContent content = new StickerContent();
                    content.type = StickerContent.StickerGroupType.PASTER_PACKAGE;
                    content.pasterPackage = pasterPackage;
                    contents.add(content);
                }
            }
        }
        EditPhotoFragment.setStickerSourceList(fragment, contents);
    }

    @Override
    public void onError(Throwable throwable) {
        ErrorReporter.log(EditPhotoFragment.getLogTag(), "load templates error: " + throwable.getMessage());
    }
}
