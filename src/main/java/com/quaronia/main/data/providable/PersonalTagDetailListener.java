/*
 * Handles the tag/personalTagDetail response for TagDataProvider.getPersonalTagDetail. onStream
 * parses the body with LoganSquare through PersonalTagDetailParser. onComplete turns the parsed
 * data into a TagDetailHolder header plus parallel Show and IndexedItem lists, and hands the
 * outcome to Worker.postMain as a PersonalTagDetailSuccess or PersonalTagDetailError runnable. The
 * paged flag and pageKey captured at construction are read later by those runnables to pick which
 * callback fires, and each delivery goes through provider.providable, which is checked for null
 * every time.
 */
package com.quaronia.main.data.providable;

import androidx.annotation.Nullable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.common.data.listeners.AsyncHttpTaskListener;
import com.quaronia.common.network.ThreadMode;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.tagdetail.bean.TagDetailHolder;
import com.quaronia.main.tagdetail.pojo.PersonalTagDetailPojo;
import com.quaronia.main.tagwall.bean.TagV2;
import com.quaronia.utils.Worker;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

class PersonalTagDetailListener implements AsyncHttpTaskListener<TypedResponsePojo<PersonalTagDetailPojo>> {

    /**
     * True for a follow-up page: PersonalTagDetailSuccess then reports only the Show list through
     * onShowPageLoaded instead of the header and items.
     */
    final boolean paged;
    /**
     * The nextkey this request was sent with, echoed back as the current key of the ListPage built
     * for a paged result.
     */
    final String pageKey;
    final TagDataProvider provider;

    PersonalTagDetailListener(TagDataProvider provider, boolean paged, String pageKey) {
        this.provider = provider;
        this.paged = paged;
        this.pageKey = pageKey;
    }

    @Override
    public boolean shouldCache() {
        return false;
    }

    @Override
    public TypedResponsePojo<PersonalTagDetailPojo> onStream(String url, InputStream inputStream)
            throws Throwable {
        TypedResponsePojo<PersonalTagDetailPojo> result = LoganSquare.parse(
                inputStream,
                new PersonalTagDetailParser(this)
        );
        // A body that parses but has no data object is turned into an exception here, so
        // onComplete only sees responses whose data is set.
        if (result.data == null) {
            throw new Exception("parse PersonalTagDetailPojo error");
        }
        return result;
    }

    @Override
    public void onError(Throwable throwable) {
        if (provider.providable != null) {
            provider.providable.onError(throwable);
        }
    }

    @Override
    @ThreadMode(ThreadMode.Type.WORKER)
    public void onComplete(String url, @Nullable TypedResponsePojo<PersonalTagDetailPojo> json) {
        // Code 0 is success; any other code goes to PersonalTagDetailError on the else branch,
        // with the code in its message.
        if (json.code == 0) {
            TagV2 tagAlbum = TagV2.fromPojo(json.data.tag);
            User user = User.valueOf(json.data.userInfo);
            int count = json.data.showNum;
            String cover = "";
            // The cover is the first image of the first show; with no shows it stays the empty
            // string.
            if (json.data.shows != null && json.data.shows.size() > 0) {
                Show.Pojo firstPojo = json.data.shows.get(0);
                cover = firstPojo.images.get(0).picUrl;
            }
            TagDetailHolder tagDetailHolder = new TagDetailHolder(user, count, cover, tagAlbum);
            final List<IndexedItem> showItems = new ArrayList<>();
            final List<Show> shows = new ArrayList<>();
            try {
                if (json.data.shows != null && json.data.shows.size() > 0) {
                    for (Show.Pojo pojo : json.data.shows) {
                        final Show show = Show.valueOf(pojo);
                        // Each show gets the page-level channelStyle and the single User built
                        // from userInfo above, and is wrapped as an item of type 1.
                        show.channelStyle = json.data.channelStyle;
                        show.user = user;
                        shows.add(show);
                        final IndexedItem indexedItem = new IndexedItem(1, show);
                        showItems.add(indexedItem);
                    }
                }
                // posted for a page without shows too, so the header and the end of paging still arrive
                Worker.postMain(new PersonalTagDetailSuccess(this, shows, json, tagDetailHolder, showItems));
            } catch (Throwable throwable) {
                // A failure while converting shows is reported straight to the callback from here
                // rather than through Worker.postMain, and no success runnable is posted.
                if (provider.providable != null) {
                    provider.providable.onError(throwable);
                }
                throwable.printStackTrace();
            }
        } else {
            Worker.postMain(new PersonalTagDetailError(this, json));
        }
    }

}
