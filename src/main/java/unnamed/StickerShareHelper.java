package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.quaronia.main.data.enumerable.TemplateGroup;
import com.quaronia.main.photoeditor.data.model.PasterPackage;

/**
 * Shares a sticker group of the photo editor's panel (its name, description and picture) through
 * the system's share sheet.
 */
public class StickerShareHelper {

    public static void share(Context context, View anchor, PasterPackage pasterPackage) {
        if (pasterPackage != null) {
            send(context, pasterPackage.name, pasterPackage.description, pasterPackage.iconUrl);
        }
    }

    public static void share(Context context, View anchor, TemplateGroup templateGroup) {
        if (templateGroup != null) {
            send(context, templateGroup.nameCn, templateGroup.introCn, templateGroup.normalPic);
        }
    }

    private static void send(Context context, String title, String description, String picUrl) {
        StringBuilder text = new StringBuilder();
        for (String part : new String[]{title, description, picUrl}) {
            if (!TextUtils.isEmpty(part)) {
                if (text.length() > 0) {
                    text.append('\n');
                }
                text.append(part);
            }
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        Intent chooser = Intent.createChooser(intent, title);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
