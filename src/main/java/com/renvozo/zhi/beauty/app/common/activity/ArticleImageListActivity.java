/*
 * Shows a list of article image URLs in a ViewPager, keeps a "current of total" label in step with
 * the page, and saves the current image on request. GIF URLs are downloaded with OkHttp and
 * written into a DCIM folder, after a runtime storage permission request on Android M and later.
 * Other images are saved from the adapter's cached bitmap through MediaStore. Every outcome ends
 * in onGifSaved or onGifDownloadFailed, which post their result to the UI thread. The static
 * accessors let the listener, adapter and callback classes reach this activity's private state.
 */
package com.renvozo.zhi.beauty.app.common.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.View;
import android.widget.TextView;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import unnamed.DebugConfig;
import unnamed.ArticleImageClickListener;
import unnamed.ArticleImageGestureListener;
import unnamed.ArticleImagePagerAdapter;
import unnamed.GifDownloadCallback;
import unnamed.GifDownloadFailedRunnable;
import unnamed.GifSavedRunnable;
import unnamed.Logger;

public class ArticleImageListActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

	private static final boolean DEBUG = DebugConfig.debug;

	// ------------intent参数------------
	private static final String EXTRA_IMAGE_LIST = "extra_image_list";
	private static final String EXTRA_CURRENT_INDEX = "extra_current_index";

	/**
	 * -1 means no pending page; otherwise it holds an index waiting for the pager to exist.
	 */
	private int pendingIndex = -1;

	// ------------成员变量------------
	private ViewPager viewPager;
	private ArticleImagePagerAdapter adapter;
	private TextView indexText, saveButton;
	private ArrayList<String> imageList;
	/**
	 * URL awaiting permission before download; read again in onRequestPermissionsResult and
	 * cleared on failure.
	 */
	private String pendingGifUrl;
	private static final String[] STORAGE_PERMISSIONS = new String[] {
		Manifest.permission.READ_EXTERNAL_STORAGE,
		Manifest.permission.WRITE_EXTERNAL_STORAGE
	};

	private View.OnClickListener clickListener = new ArticleImageClickListener(this);
	private GestureDetector.SimpleOnGestureListener gestureListener = new ArticleImageGestureListener(this);


	// 打开图片列表页，index 小于 0 时从第一张开始
	public static void start(Context activityContext, ArrayList<String> imageUrls, int index) {
		Intent intent = new Intent(activityContext, ArticleImageListActivity.class);
		intent.putExtra(EXTRA_IMAGE_LIST, imageUrls);
		intent.putExtra(EXTRA_CURRENT_INDEX, index >= 0 ? index : 0);
		activityContext.startActivity(intent);
	}

	/**
	 * Static accessors give the helper classes access to private members without widening their
	 * visibility.
	 */
	public static ArrayList<String> getImageList(ArticleImageListActivity activity) {
		return activity.imageList;
	}

	public static View.OnClickListener getClickListener(ArticleImageListActivity activity) {
		return activity.clickListener;
	}

	public static void saveGif(ArticleImageListActivity activity, Response response, String url) throws IOException {
		activity.saveGifToDcim(response, url);
	}

	public static void gifDownloadFailed(ArticleImageListActivity activity) {
		activity.onGifDownloadFailed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_article_image_list);

		viewPager = (ViewPager) findViewById(R.id.vp_article_image_list);
		indexText = (TextView) findViewById(R.id.tv_article_image_list_index);
		saveButton = (TextView) findViewById(R.id.tv_article_image_list_save);

		saveButton.setOnClickListener(this);
		viewPager.addOnPageChangeListener(this);

		imageList = getIntent().getStringArrayListExtra(EXTRA_IMAGE_LIST);
		adapter = new ArticleImagePagerAdapter(this);
		viewPager.setAdapter(adapter);

		// pendingIndex is set only by onRestoreInstanceState when the pager was still null.
		if (pendingIndex != -1) {
			viewPager.setCurrentItem(pendingIndex, false);
			showPageIndex(pendingIndex);
			pendingIndex = -1;
		} else {
			final int index = getIntent().getIntExtra(EXTRA_CURRENT_INDEX, 0);
			if (index != -1) {
				// Overwriting the extra with -1 means a recreation that reuses this intent does
				// not jump back to the launch page; it shows index 0 until a restored position
				// moves the pager.
				getIntent().putExtra(EXTRA_CURRENT_INDEX, -1);
				viewPager.setCurrentItem(index, false);
				showPageIndex(index);
			} else {
				showPageIndex(0);
			}
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt(EXTRA_CURRENT_INDEX, viewPager.getCurrentItem());
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Missing key gives -1, which leaves the pager where it is.
		final int currentIndex = savedInstanceState.getInt(EXTRA_CURRENT_INDEX, -1);
		if (viewPager != null && currentIndex != -1) {
			viewPager.setCurrentItem(currentIndex, false);
		} else {
			pendingIndex = currentIndex;
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		showPageIndex(position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Both grants are read by index, so the length must equal 2; an empty array from a
		// cancelled request fails this check and reports failure.
		if (requestCode == 101 && grantResults != null && grantResults.length == STORAGE_PERMISSIONS.length
				&& grantResults[0] == PackageManager.PERMISSION_GRANTED
				&& grantResults[1] == PackageManager.PERMISSION_GRANTED) {
			if (DEBUG) {
				Logger.debug("ArticleImageListActivity:gif", "申请存储读写权限成功！");
			}
			// Without a stored URL there is nothing to download, so the grant still ends as a
			// failure.
			if (!TextUtils.isEmpty(pendingGifUrl)) {
				downloadGif(pendingGifUrl);
			} else {
				onGifDownloadFailed();
			}
		} else {
			if (DEBUG) {
				Logger.info("ArticleImageListActivity:gif", "申请存储读写权限失败:(");
			}
			onGifDownloadFailed();
		}
	}

	@Override
	public void onClick(View view) {
		// adapter is null before onCreate has set it, so clicks are ignored then.
		if (view == saveButton && adapter != null) {
			final int currentIndex = viewPager.getCurrentItem();
			// Guards against a pager position beyond the list, for example position 3 with only 3
			// URLs.
			if (currentIndex < imageList.size()) {
				final String url = imageList.get(currentIndex);
				// The check is case-sensitive on the raw URL, so "x/cat.GIF" or "x/cat.gif?w=1"
				// takes the bitmap path.
				if (url.endsWith("gif")) {
					if (DEBUG) {
						Logger.info("ArticleImageListActivity:gif", "下载gif图");
					}
					pendingGifUrl = url;
					// From Android M the storage permission is requested at runtime and the
					// download starts from onRequestPermissionsResult; older versions download at
					// once.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
						if (DEBUG) {
							Logger.info("ArticleImageListActivity:gif", "申请外置存储读写权限");
						}
						requestPermissions(STORAGE_PERMISSIONS, 101);
					} else {
						downloadGif(url);
					}
				} else {
					// The adapter caches one bitmap per page; null means that page has no bitmap
					// yet, which is reported as a failure.
					Bitmap bitmap = adapter.bitmaps[currentIndex];
					if (bitmap != null) {
						try {
							// Saved with an empty title and description; success and failure reuse
							// the GIF callbacks.
							MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "", "");
							onGifSaved();
						} catch (Exception e) {
							e.printStackTrace();
							onGifDownloadFailed();
						}
					} else {
						onGifDownloadFailed();
					}
				}
			} else {
				onGifDownloadFailed();
			}
		}
	}

	/**
	 * The request runs asynchronously on OkHttp's thread and its outcome goes to
	 * GifDownloadCallback along with the URL; a new client is built for each call.
	 */
	protected void downloadGif(String url) {
		if (DEBUG) {
			Logger.info("ArticleImageListActivity:gif", "开始下载gif (" + url + ")");
		}
		// 根据图片地址获取图片
		new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new GifDownloadCallback(this, url));
	}

	private void saveGifToDcim(Response response, String url) throws IOException {
		// 先获取到外置存储的下载文件夹“BeautyMe”
		File fileSD = new File(
				Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
				"BeautyMe"
		);
		// 如果没有改文件夹就新建一个
		if (!fileSD.exists()) {
			// mkdir creates only the last folder level and does not create DCIM if it is absent.
			if (!fileSD.mkdir()) {
				onGifDownloadFailed();
				return;
			}
		}
		// The file name is the last path segment, for example "x/y/cat.gif" gives "cat.gif";
		// because split drops trailing empty strings, "x/y/" gives "y".
		String[] split = url.split("/");
		String fileName = split[split.length - 1];
		// 新建该文件
		File fileIcon = new File(fileSD.getAbsolutePath() + File.separator + fileName);
		// An existing file is reused and FileOutputStream truncates it, so a second save of the
		// same name overwrites it.
		if (!fileIcon.exists()) {
			if (!fileIcon.createNewFile()) {
				onGifDownloadFailed();
				return;
			}
		}
		// 将下载的数据存入该文件
		BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(fileIcon));
		BufferedInputStream bis = new BufferedInputStream(response.body().byteStream());
		byte[] buff = new byte[2048];

		// Read errors are logged and reported through onGifDownloadFailed.
		try {
			int read;
			// read returns -1 at end of stream, which ends the loop.
			while ((read = bis.read(buff)) > 0) {
				bos.write(buff, 0, read);
			}
		} catch (IOException e) {
			e.printStackTrace();
			onGifDownloadFailed();
			// The return still runs the finally block that closes both streams, and it skips
			// onGifSaved.
			return;
		} finally {
			try {
				bis.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				bos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		// Reached only after the whole body was copied without a read or write error.
		onGifSaved();
	}

	private void onGifSaved() {
		if (DEBUG) {
			Logger.debug("ArticleImageListActivity:gif", "下载gif成功 (" + pendingGifUrl + ")");
		}
		// Callers may run on OkHttp's thread, so the UI update is posted to the main thread.
		runOnUiThread(new GifSavedRunnable(this));
	}

	private void onGifDownloadFailed() {
		if (DEBUG) {
			Logger.info("ArticleImageListActivity:gif", "下载gif失败 (" + pendingGifUrl + ")");
		}
		// Clearing it means a later permission result with no new click reports failure instead of
		// repeating this download.
		pendingGifUrl = null;
		runOnUiThread(new GifDownloadFailedRunnable(this));
	}

	private void showPageIndex(int index) {
		// Positions are 0-based, so index 0 of 5 images is formatted with 1 and 5.
		indexText.setText(getString(R.string.fmt_article_image_list_index, index + 1, imageList.size()));
	}
}
