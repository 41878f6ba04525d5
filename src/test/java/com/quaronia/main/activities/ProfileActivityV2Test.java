/*
 * Opens user pages through /user/<id> links and checks what the profile screen binds from the stub
 * server. The tests cover the name and signature, the card-book tab, album photos that open their
 * post, the medal row and its wall, the shared-tags row, the avatar's size, and the lack of follow
 * controls on one's own page. Most checks poll with Screens.waitFor because the page fills in as
 * server answers arrive. The photo helper searches the view tree for the first album cell actually
 * on screen.
 */
package com.quaronia.main.activities;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.quaronia.main.R;
import com.quaronia.main.community.activity.PersonalMedalListActivity;
import com.quaronia.main.views.ThumbnailItemViewV2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import start.Screens;

/** A user's page: the user link opens the profile, which shows the server's user and its counts; its album's photos open their posts. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ProfileActivityV2Test {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void theUserLinkShowsTheUsersPage() {
        Activity profile = Screens.open("/user/1002");
        assertTrue(profile instanceof ProfileActivityV2);
        assertTrue("the name", Screens.waitFor(() -> Screens.shows(profile, "小周")));
        // the signature may be bound after the name shows (seen in two full runs of the suite)
        assertTrue("the signature", Screens.waitFor(() -> Screens.shows(profile, "收藏控")));
    }

    @Test
    public void aUsersPageListsTheirCardBooks() {
        Activity profile = Screens.open("/user/1001");
        // Both the name and a pager adapter are awaited, because ViewPager ignores setCurrentItem
        // while it has no adapter. Index 2 is the third page, counting from zero.
        assertTrue("the tabs", Screens.waitFor(() -> Screens.shows(profile, "阿林")
                && ((ViewPager) profile.findViewById(R.id.view_pager)).getAdapter() != null));
        // the third tab: the user's card books
        ((ViewPager) profile.findViewById(R.id.view_pager)).setCurrentItem(2);
        assertTrue("the card book", Screens.waitFor(() -> Screens.shows(profile, "我的跑鞋卡册")));
    }

    @Test
    public void anAlbumPhotoOpensItsPost() {
        Activity profile = Screens.open("/user/1001");
        assertTrue("the tabs", Screens.waitFor(() -> Screens.shows(profile, "阿林") && Screens.shows(profile, "相册")));
        // The tab is tapped by its visible label rather than selected by index.
        Screens.tap(Screens.withText(profile.getWindow().getDecorView(), "相册"));
        ViewPager pager = Screens.view(profile, R.id.view_pager);
        View[] photo = new View[1];
        // the pager slides to the tab's page as the screen's frames are drawn (each calls its computeScroll)
        assertTrue("the photos", Screens.waitFor(() -> {
            pager.computeScroll();
            return (photo[0] = photo(profile.getWindow().getDecorView())) != null;
        }));
        Screens.tap(photo[0]);
        Activity post = Screens.started();
        assertTrue(post instanceof ShowDetailListActivity_);
        // the newest post first
        assertTrue("the post", Screens.waitFor(() -> Screens.shows(post, "Adidas 复古款上脚")));
    }

    /** The first photo cell shown on the screen. */
    private static View photo(View v) {
        // A cell counts only if it is shown and has a non-empty visible rectangle, so cells on
        // pages the pager has not scrolled to are skipped. The search never looks inside a cell.
        if (v instanceof ThumbnailItemViewV2) return v.isShown() && v.getGlobalVisibleRect(new Rect()) ? v : null;
        // The instanceof test in the loop condition makes a leaf view loop zero times. Children
        // are searched depth first in order, and the first hit wins.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = photo(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void theHeaderShowsTheUsersMedals() {
        Activity profile = Screens.open("/user/1001");
        RecyclerView medals = Screens.view(profile, R.id.medal_list_rv);
        // Exactly two items are awaited, the medal count user 1001 has on the stub server.
        // getAdapter is called during every poll, so a null adapter would throw and fail the test.
        assertTrue("the medal row", Screens.waitFor(() -> medals.isShown() && medals.getAdapter().getItemCount() == 2));
    }

    @Test
    public void aTapOnTheMedalRowOpensTheMedalWall() {
        Activity profile = Screens.open("/user/1001");
        View row = Screens.view(profile, R.id.rl_medal_list);
        RecyclerView medals = Screens.view(profile, R.id.medal_list_rv);
        // the row shows (its arrow) before the user's page has loaded, when a tap opens nothing
        assertTrue("the medal row", Screens.waitFor(() -> row.isShown() && medals.getAdapter().getItemCount() == 2));
        Screens.tap(row);
        assertTrue(Screens.started() instanceof PersonalMedalListActivity);
    }

    @Test
    public void theTagsYouShareRowOpensTheSharedTags() {
        Screens.logIn("13800000002");
        Activity profile = Screens.open("/user/1001");
        View row = Screens.view(profile, R.id.layout_tab_info);
        // A height above zero means the row has been laid out, so the tap lands on a filled row.
        // The English label is what the screen is expected to show here.
        assertTrue("the row", Screens.waitFor(() -> row.isShown() && row.getHeight() > 0 && Screens.shows(row, "Tags you share")));
        Screens.tap(row);
        Activity list = Screens.started();
        assertTrue(list instanceof RelatedUserActivity);
        assertTrue("the tag both posted under", Screens.waitFor(() -> Screens.shows(list, "街拍")));
    }

    @Test
    public void theHeaderShowsTheUsersAvatar() {
        Activity profile = Screens.open("/user/1002");
        assertTrue("the name", Screens.waitFor(() -> Screens.shows(profile, "小周")));
        View avatar = Screens.view(profile, R.id.iv_avatar);
        // Width and height are polled because they stay zero until a layout pass has measured the
        // header.
        assertTrue("the avatar has room on the header", Screens.waitFor(() -> avatar.getWidth() > 0 && avatar.getHeight() > 0));
    }

    @Test
    public void onesOwnPageHasNoFollowButtonNorAnotherUsersName() {
        Screens.logIn("13800000002");
        Activity profile = Screens.open("/user/1002");
        // The edit button's visibility is the sign that the page treats the logged-in user as its
        // owner.
        assertTrue("the edit button", Screens.waitFor(() -> Screens.shows(profile, "小周")
                && Screens.view(profile, R.id.tv_edit).getVisibility() == View.VISIBLE));
        // the recommended users (Mia, with her follow button) wait for their toggle
        Screens.idle(500);
        // These absence checks come after the idle because both texts belong to the recommended
        // users, whose late toggle could otherwise add them after the asserts.
        assertFalse("a follow button", Screens.shows(profile, "关注"));
        assertFalse("another user's name", Screens.shows(profile, "Mia"));
    }
}
