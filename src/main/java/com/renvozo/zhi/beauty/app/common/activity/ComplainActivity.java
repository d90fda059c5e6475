/*
 * Report screen. start lets only a logged-in user in and passes the target type and id; onCreate
 * reads them, shows any reason list cached in preferences, then asks the server for fresh reasons.
 * Results come back over the event bus: AccuseResult refreshes the cache and fills the list only
 * if it is still empty, and ActionCompletedEvent closes the screen. The user picks exactly one
 * reason, and confirming sends the user, media or comment report that matches type.
 */
package com.renvozo.zhi.beauty.app.common.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.renvozo.zhi.beauty.R;
import com.renvozo.zhi.beauty.app.Beautyme;
import com.renvozo.zhi.beauty.model.AccuseModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.UserManager;
import unnamed.ActionCompletedEvent;
import unnamed.RequestManager;
import unnamed.ClickUtils;
import unnamed.AccuseResult;
import unnamed.PreferenceStore;
import org.greenrobot.eventbus.Subscribe;

/**
 * 举报界面
 */
public class ComplainActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private GridView gridView;
    private ComplainAdapter adapter;
    private String type;
    private String typeId;
    private String reasonId;
    private List<AccuseModel> complainModels;
    private Gson gson;
    /**
     * Fast repeated taps are dropped; a visitor who is not logged in is sent to the login dialog
     * instead of this screen.
     */
    public static void start(Activity fromActivity, String type, String id) {
        if (ClickUtils.isFastDoubleClick()) return;
        if (UserManager.hasUser()) {
            Intent i = new Intent(fromActivity, ComplainActivity.class);
            i.putExtra("type", type);
            i.putExtra("type_id", id);
            fromActivity.startActivity(i);
        } else {
            LoginDialogActivity.start2(fromActivity);
        }
    }

    public ComplainActivity() {
        // The flag is set in the constructor so it is already in place when the base Activity
        // lifecycle starts; the @Subscribe handlers depend on event delivery.
        registerEventBus = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // readIntent and initViews run before the request, so type, gson and the adapter already
        // exist when a result event arrives.
        readIntent(getIntent());
        initViews();
        requestComplainList();
    }

    private void readIntent(Intent intent) {
        if (intent != null) {
            type = intent.getStringExtra("type");
            typeId = intent.getStringExtra("type_id");
        }
    }

    private void initViews() {
        setContentView(R.layout.activity_complain);
        initToolbar(R.id.complain_toolbar, getString(R.string.complain));
        gson = new GsonBuilder().create();
        gridView = (GridView) findViewById(R.id.complain_gv);
        findViewById(R.id.btn_sure).setOnClickListener(this);
        complainModels = new ArrayList<>();
        adapter = new ComplainAdapter(this, complainModels);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
        //init list local
        String json = PreferenceStore.getString("accuse_table", "accuse_list", "");
        // When nothing usable is stored, completed is null or empty and the list stays empty until
        // the server answers.
        List<AccuseModel> completed = gson.fromJson(json, new TypeToken<List<AccuseModel>>() {
        }.getType());
        if (completed != null && completed.size() > 0) {
            complainModels.addAll(completed);
            adapter.notifyDataSetChanged();
        }
    }

    private void requestComplainList() {
        RequestManager.getInstance().getAccuseReasons();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleComplainList(AccuseResult event) {
        // The response is cached before it is checked, so even an empty result replaces the stored
        // list for the next visit.
        PreferenceStore.putString("accuse_table", "accuse_list", gson.toJson(event.accuses));
        if (event.accuses != null && event.accuses.size() > 0) {
            // Fresh reasons are shown only when the list is still empty; if the cache already
            // filled it, the new list is only saved for next time.
            if (complainModels.size() == 0) {
                complainModels.clear();
                complainModels.addAll(event.accuses);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleComplain(ActionCompletedEvent addComplainEvent) {
        // Any ActionCompletedEvent closes the screen; the event's origin is not checked.
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sure:
                // Without a chosen reason, a toast is shown; a type other than user, media or
                // comment, or an empty typeId, sends nothing and leaves the screen open.
                if (TextUtils.isEmpty(reasonId)) {
                    Toast.makeText(Beautyme.getInstance(), R.string.please_select_complain_reason, Toast.LENGTH_SHORT).show();
                    return;
                }
                if ("user".equals(type) && !TextUtils.isEmpty(typeId) && !TextUtils.isEmpty(reasonId)) {
                    RequestManager.getInstance().accuseUser(typeId, reasonId);
                } else if ("media".equals(type) && !TextUtils.isEmpty(typeId) && !TextUtils.isEmpty(reasonId)) {
                    RequestManager.getInstance().accuseMedia(typeId, reasonId);
                } else if ("comment".equals(type) && !TextUtils.isEmpty(typeId) && !TextUtils.isEmpty(reasonId)) {
                    RequestManager.getInstance().accuseComment(typeId, reasonId);
                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Single selection: every model is unchecked, then the tapped one is checked, and reasonId
        // follows it, so only the last tap is sent.
        AccuseModel model = complainModels.get(position);
        if (model != null) {
            for (AccuseModel complainModel : complainModels) {
                complainModel.isChecked = false;
            }
            model.isChecked = true;
            reasonId = model.reason_id;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The adapter keeps the Activity's list by reference, so adding to complainModels and calling
     * notifyDataSetChanged is enough to refresh the grid.
     */
    public static class ComplainAdapter extends BaseAdapter {

        private Context context;
        private List<AccuseModel> models;

        public ComplainAdapter(Context context, List<AccuseModel> models) {
            this.context = context;
            this.models = models;
        }

        @Override
        public int getCount() {
            return models.size();
        }

        @Override
        public Object getItem(int position) {
            return getModel(position);
        }

        public AccuseModel getModel(int position) {
            return models.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Item ids are simply list positions.
            return position;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            ViewHolder holder;
            // A recycled row reuses the ViewHolder stored in its tag, so findViewById runs only
            // when a new row is inflated.
            if(convertView==null){
                holder=new ViewHolder();
                view= LayoutInflater.from(context).inflate(R.layout.layout_complain_item,null);
                holder.reasonView= (TextView) view.findViewById(R.id.complain_item_reason_tv);
                holder.checkView= (ImageView) view.findViewById(R.id.complain_item_check_iv);
                view.setTag(holder);
            }else {
                view=convertView;
                holder= (ViewHolder) view.getTag();
            }
            AccuseModel model=getModel(position);
            if(model!=null){
                holder.reasonView.setText(model.reason);
                // The icon is set on every bind in both branches, because a recycled row would
                // otherwise keep the previous row's check state.
                if(model.isChecked)
                    holder.checkView.setImageResource(R.drawable.common_selected_ic);
                else
                    holder.checkView.setImageResource(R.drawable.common_unselected_ic);
            }
            return view;
        }
    }

    private static class ViewHolder {
        TextView reasonView;
        ImageView checkView;
    }
}
