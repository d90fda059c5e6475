package com.renvozo.zhi.beauty.app.videocapture.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.renvozo.zhi.beauty.R;
import com.renvozo.zhi.beauty.event.SelectedTagEvent;
import com.renvozo.zhi.beauty.model.TagModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.RequestManager;
import unnamed.TagGridFragment;
import unnamed.TagGridPagerAdapter;
import unnamed.TagsRefreshEvent;

/**
 * Picks at most three tags for a video from the server's tag list, shown as pages of 21 in a grid; the picked
 * tags are in {@link #selectedTags} when the screen returns RESULT_OK.
 */
public class AddTagActivity extends AppCompatActivity {

    public static List<TagModel> selectedTags;

    private List<TagModel> allTags = new ArrayList<>();
    private TagGridFragment[] pageFragments = new TagGridFragment[0];
    private TextView selectedView;
    private ViewPager pager;

    /** Opens the picker with the tags already picked for the video. */
    public static void startForResult(Activity activity, List<TagModel> picked, int requestCode) {
        selectedTags = new ArrayList<>(picked == null ? new ArrayList<TagModel>() : picked);
        activity.startActivityForResult(new Intent(activity, AddTagActivity.class), requestCode);
    }

    public static TagGridFragment[] getPageFragments(AddTagActivity activity) {
        return activity.pageFragments;
    }

    public static int getPageCount(AddTagActivity activity) {
        return activity.pageFragments.length;
    }

    public static List<TagModel> getAllTags(AddTagActivity activity) {
        return activity.allTags;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_tag);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        if (selectedTags == null) {
            selectedTags = new ArrayList<>();
        }
        selectedView = (TextView) findViewById(R.id.add_tag_selected);
        pager = (ViewPager) findViewById(R.id.add_tag_pager);
        findViewById(R.id.add_tag_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                finish();
            }
        });
        showSelected();
        EventBus.getDefault().register(this);
        RequestManager.getInstance().getTagList();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handle(TagsRefreshEvent event) {
        if (event.tags == null) {
            return;
        }
        // Tags picked before keep their check mark in the new list.
        allTags = event.tags;
        for (TagModel tag : allTags) {
            for (TagModel picked : selectedTags) {
                tag.is_checked |= picked.tag_id == tag.tag_id;
            }
        }
        pageFragments = new TagGridFragment[(allTags.size() + 20) / 21];
        pager.setAdapter(new TagGridPagerAdapter(this, getSupportFragmentManager()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handle(SelectedTagEvent event) {
        showSelected();
    }

    private void showSelected() {
        List<String> names = new ArrayList<>();
        for (TagModel tag : selectedTags) {
            names.add(tag.tag_name);
        }
        selectedView.setText(TextUtils.join("  ", names));
    }
}
