package unnamed;

import android.content.DialogInterface;

import com.renvozo.zhi.beauty.model.DraftModel;
import org.greenrobot.eventbus.EventBus;

/**
 * Confirm action of the delete dialog; it holds the list position captured at long-press time.
 */
class DraftDeleteListener implements DialogInterface.OnClickListener {
    final int position;
    final DraftFragment fragment;
    private final long draftId;

    DraftDeleteListener(DraftFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
        this.draftId = fragment.drafts.get(position).getId();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The list may have been reloaded while the dialog was open, so the draft's current position
        // is looked up again. The item id is read before removal, because after remove the position
        // points at another draft or is out of range.
        int current = fragment.indexOfDraft(draftId);
        if (current < 0) {
            return;
        }
        VideoUploadManager.getInstance().markCoverUploaded(fragment.adapter.getItemId(current));
        DraftModel draft = fragment.drafts.remove(current);
        DraftUtils.deleteDraft2(draft.getId());
        fragment.adapter.notifyDataSetChanged();
        // Posting a user info event lets listeners such as the me page refresh the draft count.
        EventBus.getDefault().post(new UserInfoEvent(null));
    }
}
