/*
 * Builds a /tagdetail link on the router's site from the fragment's loaded tag: its id, its name
 * and, when known, its type label. The link is opened with the fragment's activity as context.
 */
package unnamed;

import android.net.Uri;
import android.view.View;

import com.quaronia.main.router.Router;
import com.quaronia.main.tagdetail.bean.TagInfo;
import com.quaronia.main.tagdetail.fragment.TagInfoFragmentV2;

import java.lang.ref.WeakReference;

/**
 * The title bar's right button on TagInfoFragmentV2: opens the tag's full page (/tagdetail) for
 * the loaded tag.
 */
public final class TagInfoTitleClickListener implements View.OnClickListener {
    private final WeakReference<TagInfoFragmentV2> fragmentRef;

    public TagInfoTitleClickListener(TagInfoFragmentV2 fragment) {
        this.fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public void onClick(View view) {
        TagInfoFragmentV2 fragment = fragmentRef.get();
        // The fragment is held weakly, so the click does nothing once the fragment is collected or
        // detached from its activity.
        if (fragment == null || fragment.getActivity() == null) {
            return;
        }
        TagInfo info = TagInfoFragmentV2.getTagInfo(fragment);
        Uri.Builder uri = Uri.parse(Router.SITE_URL + "/tagdetail").buildUpon()
                .appendQueryParameter("tag_id", String.valueOf(info.id))
                .appendQueryParameter("tag_name", info.name);
        // The type parameter is added only when the tag's type was recognised; an unknown type
        // leaves just tag_id and tag_name.
        if (info.type != null) {
            uri.appendQueryParameter("tag_type", info.type.label);
        }
        Router.handleUrlWithContext(uri.build(), fragment.getActivity());
    }
}
