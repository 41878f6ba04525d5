package com.quaronia.main.fragments;

/**
 * The new-user guide's like-a-photo page, which the tree lacks: written from its one caller
 * (activities/NewUserGuideActivity_), which creates it and puts it in the guide's container.
 */
public class NewUserGuideLikePhotoFragment_ extends BaseFragment {
}
