/*
 * Renders a tag notice: the inherited avatar, name and time, followed by a row of "#name" labels
 * rebuilt from the notice's tags on every refresh. The name view shares one listener, and each
 * label gets its own listener carrying its index.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.quaronia.common.layouts.RowLayout;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.AvatarView;

import java.lang.ref.WeakReference;

import unnamed.NoticeView;
import unnamed.TagClickListener;
import unnamed.TagItemClickListener;

public class ShowActionTagView extends BaseNoticeView implements NoticeView {
	private RowLayout tagRow;
	/**
	 * Tag items are inflated from this context, so inflation depends on the context still being
	 * referenced.
	 */
	private WeakReference<Context> contextRef;
	private View.OnClickListener clickListener = new TagClickListener(this);

	public ShowActionTagView(Context context, AttributeSet attrs) {
		super(context, attrs);
		contextRef = new WeakReference<Context>(context);
		LayoutInflater.from(context)
				.inflate(R.layout.show_whatsnew_action_tag_view, this);
		this.avatarView = ((AvatarView) findViewById(R.id.avatar));
		this.nameView = ((TextView) findViewById(R.id.name_view_3));
		this.nameView.setOnClickListener(this.clickListener);
		this.tagRow = ((RowLayout) findViewById(R.id.tag_row));
		this.timeView = ((TextView) findViewById(R.id.time));
	}

	@Override
	protected final void refresh() {
		super.refresh();
		if (this.notice != null)
			try {
				// A null tags list throws before the row is cleared, so the previous labels stay
				// on screen.
				int n = this.notice.tags.size();
				// The row is cleared so that refreshing does not append duplicate labels.
				this.tagRow.removeAllViews();
				for (int i = 0; i < n; i++) {
					View view = LayoutInflater.from(contextRef.get()).inflate(
							R.layout.show_whatsnew_action_tag_item_view, null);
					TextView tagText = (TextView) view.findViewById(R.id.tag);
					// The index ties each label's click to tags.get(i).
					tagText.setOnClickListener(new TagItemClickListener(this, i));
					tagText.setText("#" + this.notice.tags.get(i).name);
					this.tagRow.addView(view);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
	}

}
