/*
 * Opens an article detail screen by creating an ArticleDetailFragment whose arguments are built
 * from the launching intent by MediaDetailActivity.buildArguments.
 */
package com.renvozo.zhi.beauty.app.common.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import unnamed.DebugConfig;
import unnamed.ArticleDetailFragment;

public class ArticleDetailActivity extends MediaDetailActivity {
	private static final boolean DEBUG = DebugConfig.debug;

	@Override
	public Fragment createFragment() {
		// Delegates, so callers that need the concrete ArticleDetailFragment type can call
		// createDetailFragment directly.
		return createDetailFragment();
	}

	public ArticleDetailFragment createDetailFragment() {
		ArticleDetailFragment fragment = new ArticleDetailFragment();
		Bundle args = buildArguments();
		fragment.setArguments(args);
		return fragment;
	}

}
