package com.quaronia.main.activities;

import android.os.Bundle;

public class NewUserGuideActivity extends BaseActivity
{
	private static final String logTag = NewUserGuideActivity.class.getSimpleName();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	/**
	 * The empty body swallows back presses, including those forwarded by onKeyDown in the
	 * subclass.
	 */
	@Override
	public void onBackPressed()
	{
		// Back is ignored while the guide is shown
	}
}
