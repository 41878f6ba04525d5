/*
 * Shows one page of a splash guide, chosen by the "index" argument, using an image from a light or
 * dark icon set that matches the app theme. The index must be 0 to 3 to fit the four icon arrays.
 * Page 3 uses a second layout with an extra image that gets click and touch listeners. If
 * arguments are missing, an exception is logged and the index and icon set keep their defaults.
 */
package com.quaronia.main.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quaronia.main.R;
import unnamed.AppUtils;
import com.quaronia.main.fragments.BaseFragment;
import unnamed.CrashReporter;
import unnamed.SplashGuideClickListener;
import unnamed.SplashGuideTouchListener;

public class ShowSplashGuideFragment extends BaseFragment {
    /**
     * Returns null unless page 3 has been created, because only that page sets imageView.
     */
    public static ImageView getImageView(ShowSplashGuideFragment fragment) {
        return fragment.imageView;
    }

    private int index;
    private ImageView imageView;
    private int[] lightIconIds = new int[]{R.drawable.show_splash_guide_fragment_light_icon_ids, R.drawable.show_splash_guide_fragment_light_icon_ids_2, R.drawable.show_splash_guide_fragment_light_icon_ids_3, R.drawable.show_splash_guide_fragment_light_icon_ids_4};
    private int[] darkIconIds = new int[]{R.drawable.show_splash_guide_fragment_dark_icon_ids, R.drawable.show_splash_guide_fragment_dark_icon_ids_2, R.drawable.show_splash_guide_fragment_dark_icon_ids_3, R.drawable.show_splash_guide_fragment_dark_icon_ids_4};
    private int[] currentIconIds = new int[4];

    public static ShowSplashGuideFragment newInstance(Bundle args) {
        ShowSplashGuideFragment fragment = new ShowSplashGuideFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Bundle arguments = this.getArguments();
        if(arguments == null) {
            CrashReporter.logException(new Exception("Error getting argument from ShowSplashGuideFragment"));
        } else {
            this.index = arguments.getInt("index");
            if(AppUtils.isLightTheme()) {
                // The choice is made once per attach, so a theme change takes effect only on a
                // later attach.
                this.currentIconIds = this.lightIconIds;
            } else {
                this.currentIconIds = this.darkIconIds;
            }

        }
    }

    public void onDetach() {
        super.onDetach();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        // Pages 0 to 2 share one layout and only swap the icon.
        if(this.index != 3) {
            view = this.inflateLayout(R.layout.show_splash_guide_fragment_view, inflater, container, null);
            ((ImageView)view.findViewById(R.id.id_show_splash_guide_fragment)).setImageResource(this.currentIconIds[this.index]);
        } else {
            // the last page carries an extra button
            view = this.inflateLayout(R.layout.show_splash_guide_fragment_view_2, inflater, container, null);
            ((ImageView)view.findViewById(R.id.id_show_splash_guide_fragment)).setImageResource(this.currentIconIds[this.index]);
            this.imageView = (ImageView)view.findViewById(R.id.image_view);
            // The button image also follows the light or dark theme.
            if(AppUtils.isLightTheme()) {
                this.imageView.setImageResource(R.drawable.show_splash_guide_fragment_image_resource_2);
            } else {
                this.imageView.setImageResource(R.drawable.show_splash_guide_fragment_image_resource);
            }

            this.imageView.setOnClickListener(new SplashGuideClickListener(this));
            this.imageView.setOnTouchListener(new SplashGuideTouchListener(this));
        }

        return view;
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
