package com.renvozo.account.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renvozo.MTBaseActivity;
import com.renvozo.account.bean.UserInfoParameters;
import com.renvozo.account.oauth.OauthBean;
import com.renvozo.account.widget.ClearEditText;
import com.renvozo.zhi.beauty.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Calendar;

import com.renvozo.account.oauth.AccessTokenKeeper;
import unnamed.AccountApi;
import unnamed.BirthdayDateSetListener;
import unnamed.DatePickerHelper;
import unnamed.DebugConfig;
import unnamed.NetworkUtil;
import unnamed.PerfectInfoLoginCallback;
import unnamed.Place;
import unnamed.StringIds2;
import unnamed.UserHolder2;

/**
 * A new account's profile: name, gender, birthday, city and avatar. Saving it creates the user
 * and signs in.
 */
public class PerfectInformationActivity extends MTBaseActivity implements View.OnClickListener {

    private final UserInfoParameters userInfo = new UserInfoParameters();
    private OauthBean pendingOauthBean;
    private EditText nicknameEdit;
    private RadioGroup genderGroup;
    private TextView birthdayText;
    private TextView cityText;
    private ImageView avatarImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perfect_information);
        nicknameEdit = ClearEditText.getEditText((ClearEditText) findViewById(R.id.perfect_info_name));
        genderGroup = (RadioGroup) findViewById(R.id.perfect_info_gender);
        birthdayText = (TextView) findViewById(R.id.perfect_info_birthday);
        cityText = (TextView) findViewById(R.id.perfect_info_city);
        avatarImage = (ImageView) findViewById(R.id.perfect_info_avatar);
        birthdayText.setOnClickListener(this);
        cityText.setOnClickListener(this);
        avatarImage.setOnClickListener(this);
        findViewById(R.id.perfect_info_submit).setOnClickListener(this);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handle(UserHolder2 holder) {
        if (holder != null && holder.getUser() != null) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        if (isRapidRepeat(500)) {
            return;
        }
        int id = v.getId();
        if (id == R.id.perfect_info_birthday) {
            Calendar today = Calendar.getInstance();
            DatePickerHelper.showDatePicker(this, today.get(Calendar.YEAR) - 20, today.get(Calendar.MONTH),
                    today.get(Calendar.DAY_OF_MONTH), false, new BirthdayDateSetListener(this, today));
        } else if (id == R.id.perfect_info_city) {
            startActivityForResult(new Intent(this, ChooseCityActivity.class), 4097);
        } else if (id == R.id.perfect_info_avatar) {
            startActivityForResult(new Intent(this, AddAvatarActivity.class), 101);
        } else if (id == R.id.perfect_info_submit) {
            submit();
        }
    }

    private void submit() {
        String name = nicknameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, StringIds2.mta_nick_name_not_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!NetworkUtil.isNetworkAvailable(this)) {
            showNetworkError();
            return;
        }
        userInfo.setName(name);
        int checked = genderGroup.getCheckedRadioButtonId();
        userInfo.setGender(checked == R.id.perfect_info_female ? 2 : checked == R.id.perfect_info_male ? 1 : 0);
        new AccountApi(AccessTokenKeeper.readAccessToken(this)).createUserInInitialLogin(userInfo, false,
                new PerfectInfoLoginCallback(this, getSupportFragmentManager()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == 101 && data.getStringExtra("save_path") != null) {
            userInfo.setAvatar(data.getStringExtra("save_path"));
            ImageLoader.getInstance().displayImage("file://" + userInfo.getAvatar(), avatarImage);
        } else if (requestCode == 4097) {
            Place place = (Place) data.getSerializableExtra(ChooseCityActivity.placeKey);
            if (place != null) {
                userInfo.setCountry_id(place.country != null ? place.country.id : null);
                userInfo.setProvince_id(place.province != null ? place.province.id : null);
                userInfo.setCity_id(place.city != null ? place.city.id : null);
                cityText.setText(place.getAddress());
            }
        }
    }

    public static TextView getBirthdayText(PerfectInformationActivity activity) {
        return activity.birthdayText;
    }

    public static EditText getNicknameEdit(PerfectInformationActivity activity) {
        return activity.nicknameEdit;
    }

    public static UserInfoParameters getUserInfo(PerfectInformationActivity activity) {
        return activity.userInfo;
    }

    public static boolean isDebug() {
        return DebugConfig.debug;
    }

    public static void setPendingOauthBean(PerfectInformationActivity activity, OauthBean bean) {
        activity.pendingOauthBean = bean;
    }
}
