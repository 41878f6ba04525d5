/*
 * Provides three pages for choosing how to create content: index 0 is the gallery, 1 is video
 * recording and 2 is live creation. Each fragment is built once and then reused on later requests.
 */
package com.quaronia.main.editor.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.picker2.UriPickListener;
import com.quaronia.main.editor.fragment.GalleryFragment;
import com.quaronia.main.live.fragments.CreateLiveFmFragment;
import com.quaronia.main.live.fragments.CreateLiveFmFragment_;
import com.quaronia.main.videoeditor.fragment.VideoRecordFragmentV1;

public class PhotoSelectAdapter extends FragmentPagerAdapter {

    private GalleryFragment galleryFragment;
    private CreateLiveFmFragment liveFragment;
    private VideoRecordFragmentV1 videoFragment;
    private UriPickListener listener;
    public PhotoSelectAdapter(FragmentManager fm) {
        // With this behaviour only the page that is showing is moved to the resumed state; the
        // others stay started.
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public int getCount() {
        return 3;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Any position other than 1 or 2, including 0, yields the gallery fragment.
        return position == 2 ? createLiveFragment() : position == 1 ? createVideoFragment() : createGalleryFragment();
    }

    public void setListener(UriPickListener listener) {
        this.listener = listener;
    }

    private Fragment createGalleryFragment() {
        if (galleryFragment == null) {
            galleryFragment = new GalleryFragment();
        }
        // The callback is applied again on every request, so a listener set before the page is
        // fetched reaches the gallery fragment.
        galleryFragment.setCallback(listener);
        return galleryFragment;
    }

    private Fragment createLiveFragment() {
        if (liveFragment == null) {
            liveFragment = CreateLiveFmFragment_.newBuilder().build();
        }
        return liveFragment;
    }

    private Fragment createVideoFragment() {
        if (videoFragment == null) {
            videoFragment = new VideoRecordFragmentV1();
        }
        return videoFragment;
    }
}
