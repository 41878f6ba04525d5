/*
 * A BaseShowListFragment subclass that adds nothing, so its parent supplies all its behavior.
 */
package com.quaronia.main.fragments;

public class TagDetailFragment extends BaseShowListFragment {
}
