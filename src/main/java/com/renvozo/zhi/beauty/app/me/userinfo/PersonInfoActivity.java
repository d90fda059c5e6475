package com.renvozo.zhi.beauty.app.me.userinfo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renvozo.zhi.beauty.R;
import com.renvozo.zhi.beauty.app.common.activity.BaseActivity;
import com.renvozo.zhi.beauty.model.UserModel;

import unnamed.CityCodeLoader;
import unnamed.Place;

/**
 * Details of the user passed in "extra_user": avatar, name, gender, birthday, region and
 * description.
 */
public class PersonInfoActivity extends BaseActivity {

    private static final String EXTRA_USER = "extra_user";

    public static void start(Activity activity, UserModel user) {
        Intent intent = new Intent(activity, PersonInfoActivity.class);
        intent.putExtra(EXTRA_USER, user);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_info);
        initToolbar(R.id.toolbar, "");
        UserModel user = getIntent().getParcelableExtra(EXTRA_USER);
        if (user == null) {
            finish();
            return;
        }
        if (user.avatar != null) {
            ((SimpleDraweeView) findViewById(R.id.avatar_image_view)).setImageURI(Uri.parse(user.avatar));
        }
        ((TextView) findViewById(R.id.name_text_view)).setText(user.name);
        // 1 male, 2 female; any other value shows nothing.
        TextView genderView = (TextView) findViewById(R.id.gender_text_view);
        if (user.gender == 1) {
            genderView.setText(R.string.layout_label_male);
        } else if (user.gender == 2) {
            genderView.setText(R.string.layout_label_female);
        }
        ((TextView) findViewById(R.id.birthday_text_view)).setText(user.birthday);
        Place place = new Place(user.country_id, user.province_id, user.city_id);
        CityCodeLoader.fillLocationNames(this, place);
        ((TextView) findViewById(R.id.region_text_view)).setText(place.getAddress());
        ((TextView) findViewById(R.id.description_text_view)).setText(user.description);
    }
}
