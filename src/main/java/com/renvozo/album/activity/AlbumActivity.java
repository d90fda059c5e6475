/*
 * Lets the user browse media albums and pick items: an album list page and a grid page for one
 * album take turns in the same container through fragment transactions. onCreate reads the intent
 * extras, but the content is only built once storage read permission is granted, either at once or
 * later from onRequestPermissionsResult. The state field records which page is showing (0 list, 1
 * grid); onImageSelected moves to the grid, onBackPressed moves back or finishes, and
 * onSaveInstanceState with initContent keeps the page across recreation. Clicked images gather in
 * a static list shown in a bottom strip, which fragments reach through the static getters.
 */
package com.renvozo.album.activity;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import android.Manifest;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;
import android.widget.Toast;

import com.renvozo.album.entity.VideoEntity;

import java.util.ArrayList;
import java.util.List;

import unnamed.AlbumBaseFragment;
import unnamed.AlbumGridFragment;
import unnamed.AlbumIds;
import unnamed.AlbumLayout;
import unnamed.AlbumListFragment;
import unnamed.AlbumMainRes;
import unnamed.AlbumString;
import unnamed.BackClickListener;
import unnamed.DrawableRes;
import unnamed.ImageItem;
import unnamed.OnImageItemClickListener;
import unnamed.OnImageSelectedListener;
import unnamed.SelectedImageAdapter;
import unnamed.TitleCenterListener;

public class AlbumActivity extends AppCompatActivity implements OnImageSelectedListener, OnImageItemClickListener {
    /**
     * Comes from DATA_TYPE (-1 when the extra is absent), is handed to both fragments and is saved
     * and restored with the state.
     */
    private int dataType;
    private String targetClassName;
    /**
     * Resolved from the TARGET_CLASS extra in initContent; it stays null when the name is empty or
     * cannot be loaded, and then a video click starts nothing.
     */
    private Class targetClass;
    /**
     * Title of the album shown in the grid; after recreation it is put back on the action bar when
     * state is 1.
     */
    private String bucketName = "bucketName";
    /**
     * Kept because initContent may run later, from the permission callback, and still needs the
     * restored bundle.
     */
    private Bundle savedState;
    private String imageId;
    private String imageDir;
    /**
     * 0 means the album list page is showing, 1 the image grid page; onBackPressed and the restore
     * path both switch on it.
     */
    private int state = 0;
    private AlbumListFragment albumListFragment = null;
    private AlbumGridFragment albumGridFragment = null;
    private ImageLoader imageLoader;
    private FragmentTransaction fragmentTransaction;
    /**
     * 0 opens the grid directly, 1 opens the album list; the default -1 from parseIntent builds
     * neither page.
     */
    private int enterType;//入口类型
    private boolean firstInGallery;
    private boolean needReturnResult;
    /*底部按钮*/
    private View bottomBar;
    /*底部展现图片的视图*/
    private RecyclerView selectedRecyclerView;
    /*底部展现已选择图片数量*/
    private TextView selectedCountView;

    /*底部展现的已选中的图片列表*/
    private static List<ImageItem> selectedItems;

    /**
     * Wraps the same list object as selectedItems, so it must be notified after every change to
     * that list.
     */
    private static SelectedImageAdapter selectedAdapter;
    private DisplayImageOptions displayOptions;


    /**
     * Static accessors that take the activity, so fragments can reach its loader, options and
     * count view.
     */
    public static DisplayImageOptions getDisplayOptions(AlbumActivity activity) {
        return activity.displayOptions;
    }

    public static ImageLoader getImageLoader(AlbumActivity activity) {
        return activity.imageLoader;
    }

    public static TextView getSelectedCountView(AlbumActivity activity) {
        return activity.selectedCountView;
    }

    public static List getSelectedImages() {
        return selectedItems;
    }

    public static SelectedImageAdapter getSelectedImageAdapter() {
        return selectedAdapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the toolbar lookup, and parseIntent must run before
        // checkPermissionAndInit because initContent reads imageId, imageDir, dataType and
        // enterType.
        setContentView(AlbumLayout.album_main);
        setupToolbar(AlbumIds.album_toolbar, getString(AlbumString.album_name));
        savedState = savedInstanceState;
        parseIntent(getIntent());
        checkPermissionAndInit();
    }

    private void initContent(Bundle savedInstanceState) {
        selectedCountView = (TextView) findViewById(AlbumIds.text_view_selected_img_count);
        selectedRecyclerView = (RecyclerView) findViewById(AlbumIds.recycle_view_selected_image);
        bottomBar = findViewById(AlbumIds.relative_bottom);
        // A fresh list on each init drops whatever was selected before.
        selectedItems = new ArrayList<>();
        imageLoader = ImageLoader.getInstance();
        // The same drawable is passed for all three image slots of the display options.
        displayOptions = AlbumBaseFragment.buildDisplayOptions(getResources(), DrawableRes.album_line, DrawableRes.album_line, DrawableRes.album_line);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        selectedRecyclerView.setLayoutManager(linearLayoutManager);
        selectedAdapter = new SelectedImageAdapter(this, selectedItems);
        selectedRecyclerView.setAdapter(selectedAdapter);
        // initDefaults resets state to 0, so it must run before the saved bundle is read below, or
        // a restored page would be lost.
        initDefaults();

        targetClassName = getIntent().getStringExtra("TARGET_CLASS");

        if (!TextUtils.isEmpty(targetClassName)) {
            try {
                // Any failure here is swallowed and leaves targetClass null.
                targetClass = Class.forName(targetClassName);
            } catch (Exception e) {
            }
        }

        // These keys mirror the ones written in onSaveInstanceState.
        if (savedInstanceState != null) {
            imageId = savedInstanceState.getString("mBucketId");
            firstInGallery = savedInstanceState.getBoolean("isFirstInGallery");
            state = savedInstanceState.getInt("STATE");
            bucketName = savedInstanceState.getString("mBucketName");
            dataType = savedInstanceState.getInt("dataType");
        }

        // Only when neither the grid nor the list fragment was restored is a fresh page built from
        // the entry type; any other enterType value adds no fragment.
        if (getFragmentManager().findFragmentByTag("AlbumActivityI") == null
                && getFragmentManager().findFragmentByTag("AlbumActivityB") == null) {
            switch (enterType) {//分入口处理数据
                case 0:
                    // This entry skips the album list and goes straight to the grid, so back from
                    // here builds the list page for the first time.
                    state = 1;
                    //跳转到图片详情页
                    fragmentTransaction = getFragmentManager().beginTransaction();
                    if (albumGridFragment == null) {
                        albumGridFragment = new AlbumGridFragment(imageId, imageDir);
                        fragmentTransaction.add(AlbumIds.album_content, albumGridFragment, "AlbumActivityI");
                    } else {
                        albumGridFragment.setBucket(imageId, imageDir, dataType);
                        fragmentTransaction.show(albumGridFragment);
                    }
                    if (albumListFragment != null) {
                        fragmentTransaction.hide(albumListFragment);
                    }
                    fragmentTransaction.commitAllowingStateLoss();
                    // The grid opened from this entry shows the default album name rather than a
                    // bucket name.
                    bucketName = getString(AlbumString.album_name_default);
                    getSupportActionBar().setTitle(AlbumString.album_name_default);
                    // In this class only this entry makes the bottom selection bar visible.
                    bottomBar.setVisibility(View.VISIBLE);

                    break;
                case 1:
                    //跳转到相册列表页
                    albumListFragment = new AlbumListFragment(dataType);
                    fragmentTransaction = getFragmentManager().beginTransaction();
                    fragmentTransaction.add(AlbumIds.album_content, albumListFragment, "AlbumActivityB");
                    fragmentTransaction.commitAllowingStateLoss();
                    break;
            }
        } else {
            // The framework has recreated the fragments, so the fields are filled again from the
            // tags and the restored grid gets this new activity instance as its listener.
            if (savedInstanceState != null) {
                if (getFragmentManager().findFragmentByTag("AlbumActivityI") instanceof AlbumGridFragment) {
                    albumGridFragment = (AlbumGridFragment) getFragmentManager().findFragmentByTag("AlbumActivityI");
                    albumGridFragment.setListener(this);
                }
                if (getFragmentManager().findFragmentByTag("AlbumActivityB") instanceof AlbumListFragment) {
                    albumListFragment = (AlbumListFragment) getFragmentManager().findFragmentByTag("AlbumActivityB");
                }
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                AlbumBaseFragment hide = null;

                //上次退出前，在哪个页面，就显示哪个页面
                switch (state) {
                    case 0:
                        hide = albumGridFragment;
                        ft.show(albumListFragment);
                        break;
                    case 1:
                        hide = albumListFragment;
                        ft.show(albumGridFragment);
                        break;
                }
                if (hide != null) {
                    ft.hide(hide);
                }
                ft.commitAllowingStateLoss();

                //更新Actionbar
                switch (state) {
                    case 0:
                        break;
                    case 1:
                        getSupportActionBar().setTitle(bucketName);
                        break;
                }
            }
        }
    }

    /**
     * On API 23 and later without READ_EXTERNAL_STORAGE, a request with code 0 is sent and the
     * content waits for onRequestPermissionsResult; if the user refuses, the content is never
     * built.
     */
    private void checkPermissionAndInit() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
            } else {
                initContent(savedState);
            }
        } else {
            initContent(savedState);
        }
    }

    /**
     * The navigation arrow is wired to BackClickListener with this activity; the title is centred
     * first and then set as the real text.
     */
    protected Toolbar setupToolbar(int toolbarId, String title) {
        Toolbar toolbar = (Toolbar) findViewById(toolbarId);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);//左上角添加返回箭头
            setTitleCenter(title, toolbar);//文本居中
            getSupportActionBar().setTitle(title);//或者直接设置title，系统会自动处理成居左
            if (toolbar != null) {
                toolbar.setNavigationOnClickListener(new BackClickListener(this));
            }
        }
        return toolbar;
    }

    private void setTitleCenter(String title, Toolbar toolbar) {
        if (title != null && !TextUtils.isEmpty(title.trim())) {
            if (getSupportActionBar() != null) {
                // The placeholder space gives the toolbar's title TextView a known text, so the
                // loop below can pick it out among the toolbar's children.
                getSupportActionBar().setTitle(" ");//至少设置一个空格，不然搜索不到toolbar
            }
            TextView toolbarTitle = null;
            for (int i = 0; i < toolbar.getChildCount(); i++) {
                View child = toolbar.getChildAt(i);
                if (child instanceof TextView) {
                    CharSequence text = ((TextView) child).getText();
                    // If more than one child matches, the last one wins.
                    if (text != null && text.equals(" ")) {
                        toolbarTitle = (TextView) child;
                    }
                }
            }
            if (toolbarTitle != null) {

                ViewTreeObserver viewTreeObserver = toolbarTitle.getViewTreeObserver();
                // Centring is left to TitleCenterListener, which runs once layout has measured the
                // title view.
                viewTreeObserver.addOnGlobalLayoutListener(new TitleCenterListener(this, toolbarTitle));

            }
        }
    }


    /**
     * A null intent leaves the fields as they were; missing integer extras become -1.
     */
    public void parseIntent(Intent intent) {
        if (intent != null) {
            imageId = intent.getStringExtra("IMAGE_ID");
            imageDir = intent.getStringExtra("IMAGE_DIR");
            dataType = intent.getIntExtra("DATA_TYPE", -1);
            enterType = intent.getIntExtra("ENTER_TYPE", -1);
        }
    }

    private void initDefaults() {
        // Both flags default to true when the extras are absent.
        firstInGallery = getIntent().getBooleanExtra("FirstInGallery", true);
        needReturnResult = getIntent().getBooleanExtra("NeedReturnResult", true);
        state = 0;
    }

    @Override
    public void onImageSelected(String buckId, String buckName, String imageDir, int dataType) {
        imageId = buckId;
        state = 1;
        //跳转到图片列表页
        fragmentTransaction = getFragmentManager().beginTransaction();
        if (albumGridFragment == null) {
            albumGridFragment = new AlbumGridFragment(buckId, imageDir, dataType);
            fragmentTransaction.add(AlbumIds.album_content, albumGridFragment, "AlbumActivityI");
        } else {
            albumGridFragment.setBucket(buckId, imageDir, dataType);
            fragmentTransaction.show(albumGridFragment);
        }
        // The list must be hidden in the same transaction, so that only the grid is visible in the
        // shared container.
        fragmentTransaction.hide(albumListFragment);
        fragmentTransaction.commitAllowingStateLoss();
        this.bucketName = buckName;
        getSupportActionBar().setTitle(buckName);
    }

    /**
     * 多图：点击相册列表中的照片，把照片放到底部的照片列表中
     */
    @Override
    public void onImageItemClick(Object itemEntity, int imgItemType, String imagViewId) {
        if (itemEntity instanceof VideoEntity) {
            VideoEntity.setSelected((VideoEntity) itemEntity);
            if (targetClass != null) {//跳转目标Activity
                startActivity(new Intent(this, targetClass));
            }
        } else if (itemEntity instanceof ImageItem && selectedItems != null && selectedItems.size() < 9) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Only the bounds are decoded, so the width and height are read without loading the
            // pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(((ImageItem) itemEntity).getPath(), options);
            double w = options.outWidth;
            double h = options.outHeight;
            // Both bounds are exclusive. For example, 1200x1600 gives 0.75 and is added, while
            // 1080x1920 gives exactly 0.5625 and 1920x1080 gives exactly the upper bound, so both
            // show the size toast.
            if (w / h > 0.5625d && w / h < 1.7777777777777777d) {
                // Nothing checks for duplicates, so clicking the same image twice adds it twice.
                selectedItems.add((ImageItem) itemEntity);
                selectedCountView.setText(String.valueOf(selectedItems.size()));
                selectedCountView.setVisibility(View.VISIBLE);
                selectedAdapter.notifyDataSetChanged();
                // From the fifth item on, the strip scrolls to the newest item.
                if (selectedItems.size() >= 5) {
                    selectedRecyclerView.scrollToPosition(selectedItems.size() - 1);
                }
            } else {
                Toast.makeText(this, getString(AlbumString.album_photo_out_of_size), Toast.LENGTH_SHORT).show();
            }
        } else if (itemEntity instanceof ImageItem && selectedItems != null && selectedItems.size() >= 9) {
            Toast.makeText(this, getString(AlbumString.selected_img_count), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(AlbumMainRes.album_main, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The share item closes the page, but the value returned is still the one from the
        // superclass.
        boolean retVal = super.onOptionsItemSelected(item);

        switch (item.getItemId()) {
            case AlbumIds.album_fragment_topic_share:
                closeActivity();
                break;
        }
        return retVal;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through onBackPressed, and every key press returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
        }
        return false;
    }

    @Override
    public void onBackPressed() {

        switch (state) {
            // The list fragment is reused and reloaded if it exists; otherwise it is created and
            // added under its tag.
            case 1://图片列表页，返回到相册列表页
                state = 0;
                fragmentTransaction = getFragmentManager().beginTransaction();
                if (albumListFragment == null) {
                    albumListFragment = new AlbumListFragment(dataType);
                    fragmentTransaction.add(AlbumIds.album_content, albumListFragment, "AlbumActivityB");
                } else {
                    albumListFragment.reloadAlbums();
                    fragmentTransaction.show(albumListFragment);
                }
                fragmentTransaction.hide(albumGridFragment);
                fragmentTransaction.commitAllowingStateLoss();
                // Resets the bar to the app's album title, replacing the bucket name.
                getSupportActionBar().setTitle(AlbumString.album_name);
                break;
            default://相册列表页，直接关闭页面
                closeActivity();
                break;
        }
    }


    private void closeActivity() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString("mBucketId", imageId);
        outState.putString("mBucketName", bucketName);
        outState.putInt("STATE", state);
        outState.putBoolean("isFirstInGallery", firstInGallery);
        outState.putInt("dataType", dataType);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Opens the album list first (entry type 1) with data type 1, and passes the class name that a
     * video click will start.
     */
    public static void start(Context context, String targetClass) {
        Intent intent = new Intent(context, AlbumActivity.class);
        intent.putExtra("TARGET_CLASS", targetClass);
        intent.putExtra("ENTER_TYPE", 1);
        intent.putExtra("DATA_TYPE", 1);
        context.startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Code 0 matches the request sent in checkPermissionAndInit; if it is refused, initContent
        // is not called and the page stays empty.
        switch (requestCode) {
            case 0:
                // results are empty when the request was interrupted
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    initContent(savedState);
                }
                break;
        }
    }


}
