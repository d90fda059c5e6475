/*
 * Stores upload drafts as Gson JSON strings in a SharedPreferences file named drafts_ plus the
 * current user id, with one entry per draft keyed by the id's decimal string. Saving stamps the
 * current time and overwrites any entry with the same id. Listing parses every entry, deletes
 * entries that fail to parse or lack a positive id, and sorts the rest newest first with
 * DraftTimeComparator.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.renvozo.zhi.beauty.app.Beautyme;
import com.renvozo.zhi.beauty.model.DraftModel;
import com.renvozo.zhi.beauty.model.UserModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class DraftUtils {

    private static final boolean debug = DebugConfig.debug;

    /**
     * 添加或更新草稿（同一个id只保留一份）
     *
     * @param draftModel 草稿实体
     */
    public static void saveDraft(DraftModel draftModel) {
        // getAllDrafts sorts on this timestamp, so each save moves the draft to the top.
        draftModel.timeStamp = System.currentTimeMillis();
        if (debug) {
            LogUtil.debug("DraftUtil:upload", "addOrUpdateDraft(): draftModel=" + draftModel);
        }
        // apply writes to disk asynchronously while updating the in-memory preferences at once, so
        // an immediate read sees the new value.
        getDraftPrefs().edit().putString(getDraftKey(draftModel.id), new Gson().toJson(draftModel))
                .apply();
    }

    /**
     * 删除草稿
     *
     * @param draftId 草稿id
     */
    public static void deleteDraft2(long draftId) {
        if (debug) {
            LogUtil.debug("DraftUtil:upload", "deleteDraft(): draftId=" + draftId);
        }
        getDraftPrefs().edit().remove(getDraftKey(draftId)).apply();
    }

    /**
     * 获取草稿
     *
     * @param draftId 草稿id
     * @return 草稿实体
     */
    public static DraftModel getDraft2(long draftId) {
        if (debug) {
            LogUtil.debug("DraftUtil:upload", "getDraft(): draftId=" + draftId);
        }
        // A missing key reads as empty and returns null; a parse failure is swallowed and also
        // returns null.
        String json = getDraftPrefs().getString(getDraftKey(draftId), "");
        DraftModel draft = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                draft = new Gson().fromJson(json, DraftModel.class);
            } catch (Exception exc) {
                if (debug) {
                    exc.printStackTrace();
                }
                //不做任何处理
            }
        }
        return draft;
    }

    /**
     * 获取所有草稿项，无效的草稿会被删除
     *
     * @return 按时间倒序的草稿列表
     */
    public static List<DraftModel> getAllDrafts() {
        Map<String, ?> draftMap = getDraftPrefs().getAll();
        List<DraftModel> draftList = new ArrayList<>();
        for (Map.Entry<String, ?> entry : draftMap.entrySet()) {
            String json;
            try {
                // A non-string value throws ClassCastException, which the catch below handles by
                // removing that entry like any other invalid draft.
                json = (String) entry.getValue();
                DraftModel draftModel = new Gson().fromJson(json, DraftModel.class);
                if (draftModel != null && draftModel.id > 0) {
                    draftList.add(draftModel);
                } else {
                    getDraftPrefs().edit().remove(entry.getKey()).apply();
                }
            } catch (Exception exc) {
                if (debug) {
                    exc.printStackTrace();
                }
                getDraftPrefs().edit().remove(entry.getKey()).apply();
            }
        }
        Collections.sort(draftList, new DraftTimeComparator());
        return draftList;
    }

    public static int getDraftCount() {
        Map<String, ?> draftMap = getDraftPrefs().getAll();
        // Counts raw entries, so invalid drafts that getAllDrafts has not yet removed are
        // included.
        return draftMap == null ? 0 : draftMap.size();
    }

    private static SharedPreferences getDraftPrefs() {
        UserModel user = UserManager.getUser();
        // With no user the id is 0, so logged-out drafts share the drafts_0 file, and a different
        // user reads a different file.
        long userId = user != null ? user.getId() : 0;
        SharedPreferences prefs = Beautyme.getInstance().getApplicationContext()
                .getSharedPreferences("drafts_" + userId,
                        Context.MODE_PRIVATE);
        return prefs;
    }

    private static String getDraftKey(long draftId) {
        return String.valueOf(draftId);
    }
}
