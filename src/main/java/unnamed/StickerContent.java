package unnamed;

import com.quaronia.main.data.enumerable.TemplateGroup;
import com.quaronia.main.photoeditor.data.model.PasterPackage;

/**
 * One group shown in the photo editor's sticker panel: a template group or a paster package
 * (also the recommended pasters and the history package). type says which of the two fields is set.
 */
public class StickerContent {

    public enum StickerGroupType {
        TEMPLATE_GROUP,
        PASTER_PACKAGE,
        PASTER_HISTORY_PACKAGE,
        RECOMMEND_PASTERS
    }

    public StickerGroupType type;

    public TemplateGroup templateGroup;

    public PasterPackage pasterPackage;
}
