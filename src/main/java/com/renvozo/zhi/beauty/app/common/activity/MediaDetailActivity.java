/*
 * Base for the video and article detail screens, launching either one and handing its intent
 * extras to the shown fragment. The static starters pack media id, title, source flag and comment
 * options into an intent under fixed keys, and buildArguments copies the same keys into a fragment
 * Bundle. The right action menu item is forwarded to the fragment and logged as a statistics event
 * chosen by the concrete subclass. Window focus changes also go straight to the fragment.
 */
package com.renvozo.zhi.beauty.app.common.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import unnamed.MediaDetailFragment;
import unnamed.Statistics;

public abstract class MediaDetailActivity<F extends MediaDetailFragment> extends ToolBarActivity<F> {

	public static void startDetail(Context context,long mediaId, int type, boolean fromHome) {
		// Opens the detail screen with comments off, comment id 0 and no nickname.
		startDetailWithComment(context, mediaId, type, fromHome, false, 0L, null);
	}

	public static void startDetailWithComment(Context context,long mediaId, int type, boolean fromHome,
											  boolean hasComment, long commentId, String nickName) {
		// type 0 opens VideoDetailActivity with the video title; any other value opens
		// ArticleDetailActivity with the image-text title.
		Intent intent = new Intent(context,(type==0?VideoDetailActivity.class:ArticleDetailActivity.class))
				.putExtra("extra_key_media_id", mediaId)
				.putExtra("extra_title",context.getString(type==0?R.string.detail_title_video:R.string.detail_title_image_text))
				.putExtra("extra_key_source_from_home", fromHome)
                .putExtra("extra_key_comment_enable", hasComment)
				.putExtra("extra_key_comment_id", commentId)
				.putExtra("extra_key_comment_user_name", nickName);
		context.startActivity(intent);
	}

	/**
	 * Keys must match those written in startDetailWithComment; absent extras become 0, false or
	 * null.
	 */
	protected Bundle buildArguments() {
		Bundle args = new Bundle();
		args.putLong("extra_key_media_id",
				getIntent().getLongExtra("extra_key_media_id", 0L));
		args.putBoolean("extra_key_source_from_home",
				getIntent().getBooleanExtra("extra_key_source_from_home", false));
		args.putBoolean("extra_key_comment_enable",
				getIntent().getBooleanExtra("extra_key_comment_enable", false));
		args.putLong("extra_key_comment_id",
				getIntent().getLongExtra("extra_key_comment_id", 0L));
		args.putString("extra_key_comment_user_name",
				getIntent().getStringExtra("extra_key_comment_user_name"));
		return args;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_actionbar, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The superclass result is kept for other items and forced true for the right action item.
		boolean handled = super.onOptionsItemSelected(item);
		if (item.getItemId() == R.id.actionbar_imageview_right) {
			fragment.onActionClicked();
			handled = true;

			// One class serves both subclasses, so the runtime type picks the event name.
			if (this instanceof ArticleDetailActivity) {
				Statistics.onEvent("imgtxtpg_act", "图文详情页行为", "点击...");
			} else {
				Statistics.onEvent("videopg_act", "视频详情页行为", "点击...");
			}
		}

		return handled;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Every focus change is passed to the fragment field.
		fragment.onWindowFocus(hasFocus);
	}
}
