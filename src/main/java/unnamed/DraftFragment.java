/*
 * Shows the user's saved video drafts and keeps each row in step with upload progress. The drafts
 * list is loaded from DraftUtils and shared with DraftAdapter, which reads it directly. It is
 * reloaded when the view is created and on every later resume. A tap opens the draft in the
 * publisher unless an upload task exists for it, and a long press asks before deleting.
 * UploadStatusManager events arriving on the main thread either reload the whole list, when a
 * draft's upload finished without saveToDraft, or re-bind just the affected row.
 */
package unnamed;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.renvozo.zhi.beauty.app.videocapture.activity.PublishVideoActivity;
import com.renvozo.zhi.beauty.model.DraftModel;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class DraftFragment extends EventRegisteringFragment implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    private static final boolean DEBUG = DebugConfig.debug;
    View emptyView;
    /**
     * Also used by DraftAdapter to print each draft's timestamp.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
    private ListView listView;
    /**
     * Replaced wholesale on each reload, while DraftDeleteListener removes items from it in place.
     * In both cases the adapter must be notified afterwards.
     */
    List<DraftModel> drafts;
    DraftAdapter adapter;
    private DisplayImageOptions placeholder;
    /**
     * onViewCreated already loads the drafts, so the first onResume skips reloading and later
     * resumes reload.
     */
    private boolean firstResume = true;

    public DraftFragment() {
        // The @Subscribe handler below only receives events while the fragment is registered with
        // EventBus.
        eventBusEnabled = true;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (placeholder == null) {
            placeholder = AlbumBaseFragment.buildDisplayOptions(getResources(), R.drawable.draft_placeholder, R.drawable.draft_placeholder,
                    R.drawable.draft_placeholder);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (firstResume) {
            firstResume = false;
        } else {
            refreshDrafts();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_draft, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        listView = (ListView) view.findViewById(R.id.list_view);
        emptyView = view.findViewById(R.id.empty_view);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
        refreshDrafts();
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (DEBUG) {
            LogUtil.debug("DraftFragment:upload", "onItemLongClick() = " + position);
        }
        // The listener records the draft id at this position now and looks it up again on confirm.
        new DialogBuilder(getActivity())
                .setTitle(R.string.ask_delete_draft)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.confirm, new DraftDeleteListener(this, position))
                .show();

        // Returning true consumes the long press, so no item click follows it.
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (DEBUG) {
            LogUtil.debug("DraftFragment:upload", "onItemClick = " + position);
        }
        // The check uses the adapter's id for the tapped row, which is the draft's id.
        if (VideoUploadManager.getInstance().hasTask(adapter.getItemId(position))) {
            new DialogBuilder(getActivity())
                    .setTitle(R.string.draft_uploading_tips)
                    .setPositiveButton(R.string.ok, null)
                    .show();
        } else {
            PublishVideoActivity.launchForDraft(getActivity(), drafts.get(position));

        }
    }

    /**
     * Each entry pairs a draft id (keyAt) with its UploadStatus (valueAt). Reloading replaces
     * drafts mid-loop, and later entries are then looked up in the new list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handle(UploadStatusManager event) {
        int n = event.size();
        for (int i = 0; i < n; i++) {
            UploadStatus info = event.valueAt(i);
            // 3：上传成功
            if (info.status == 3
                    && !info.saveToDraft) {
                long draftId = event.keyAt(i);
                if (indexOfDraft(draftId) != -1) {
                    if (DEBUG) {
                        LogUtil.info("DraftFragment:upload", "handle(UploadStatusManager event): STATUS_SUCCESS，不保留在草稿箱");
                    }
                    // The whole list is reloaded because a successful upload without saveToDraft
                    // removes the draft from storage.
                    drafts = DraftUtils.getAllDrafts();
                    adapter.notifyDataSetChanged();
                }
            } else {
                // Any other status, or a success kept as a draft, refreshes only the row showing
                // that draft.
                refreshItem(event.keyAt(i));
            }

        }

    }

    /**
     * The adapter is attached only once there is at least one draft. setAdapter runs on every
     * non-empty reload, so the list rebinds its rows from the new drafts.
     */
    private void refreshDrafts() {
        drafts = DraftUtils.getAllDrafts();
        // With no drafts the adapter is not attached, but a previously set adapter is notified
        // so it shows the empty list.
        if (drafts.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } else {
            emptyView.setVisibility(View.GONE);
            if (adapter == null) {
                adapter = new DraftAdapter(this);
            }
            listView.setAdapter(adapter);
        }

    }

    /**
     * Does nothing when there is no adapter yet, when no row shows the draft, or when the draft is
     * no longer in drafts.
     */
    private void refreshItem(long id) {

        if (adapter != null) {
            DraftViewHolder holder = adapter.findViewHolder(id);
            if (holder != null) {
                int position = indexOfDraft(id);
                if (position >= 0) {
                    adapter.bindViewHolder(holder, position);
                }
            }
        }

    }

    /**
     * Returns the index of the first draft with this id, or -1 when drafts is null, empty or lacks
     * the id.
     */
    protected int indexOfDraft(long draftId) {
        if (drafts == null || drafts.size() == 0) {
            return -1;
        }
        for (int i = 0; i < drafts.size(); i++) {
            if (drafts.get(i).getId() == draftId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Takes milliseconds and prints whole minutes and seconds, truncating the rest. For example,
     * 125000 gives 125 seconds and "02:05", while 3725000 gives "62:05" because minutes are not
     * wrapped into hours. A null duration gives "00:00".
     */
    String formatDuration(Long duration) {
        String result;
        if (duration == null) {
            result = "00:00";
        } else {
            long d = duration / 1000L;
            int minute = (int) (d / 60);
            int second = (int) (d % 60);
            result = String.format(Locale.getDefault(), "%02d:%02d", minute, second);
        }
        return result;
    }
}
