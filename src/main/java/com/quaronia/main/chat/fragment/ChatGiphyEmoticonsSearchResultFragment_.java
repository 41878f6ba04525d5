package com.quaronia.main.chat.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChatGiphyEmoticonsSearchResultFragment_
		extends ChatGiphyEmoticonsSearchResultFragment
		implements HasViews, OnViewChangedListener
{
	private View rootView;
	private final OnViewChangedNotifier injectorHelper = new OnViewChangedNotifier();

	@Override
	public final void onCreate(Bundle bundle) {
		// ivw.a gets injectorHelper before super.onCreate, and the value it returned is passed
		// back afterwards. This brackets the superclass creation.
		OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injectorHelper);
		Bundle extras = getArguments();
		// The key must match the one Builder.setQuery writes. If it is absent, query keeps its
		// current value.
		if (extras != null && extras.containsKey("query"))
			query = extras.getString("query");
		OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
		super.onCreate(bundle);
		OnViewChangedNotifier.replaceNotifier(previousInjector);
		return;
	}

	@Override
	public final View internalFindViewById(int i)
	{
		// Returns null before onCreateView and after onDestroyView, because rootView is only set
		// in between.
		if (rootView == null) {
			return null;
		}
		else
		{
			return rootView.findViewById(i);
		}
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = super.onCreateView(inflater, container, savedInstanceState);
		return rootView;
	}

	@Override
	public final void onDestroyView() {
		rootView = null;
		super.onDestroyView();
	}

	@Override
	public final void onViewCreated(View view, Bundle bundle) {
		super.onViewCreated(view, bundle);
		// This leads to a(ivu), which runs setupViews once the view exists.
		injectorHelper.notifyViewChanged((HasViews) this);
	}

	public static ChatGiphyEmoticonsSearchResultFragment_.Builder builder() {
		return (new ChatGiphyEmoticonsSearchResultFragment_.Builder());
	}

	@Override
	public final void onViewChanged(HasViews inViewFinder)
	{
		setupViews();
	}

	public static final class Builder
			extends FragmentBuilder<ChatGiphyEmoticonsSearchResultFragment_.Builder, ChatGiphyEmoticonsSearchResultFragment>
	{
		public final ChatGiphyEmoticonsSearchResultFragment build() {
			ChatGiphyEmoticonsSearchResultFragment_ chatGiphyEmoticonsSearchResultFragment_ = new ChatGiphyEmoticonsSearchResultFragment_();
			// The Builder's bundle becomes the arguments that onCreate later reads "query" from.
			chatGiphyEmoticonsSearchResultFragment_.setArguments(args);
			return chatGiphyEmoticonsSearchResultFragment_;
		}

		public final ChatGiphyEmoticonsSearchResultFragment_.Builder query(String query) {
			args.putString("query", query);
			return this;
		}
	}
}
