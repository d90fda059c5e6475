package com.renvozo.zhi.beauty.app.startup;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.renvozo.zhi.beauty.R;

import unnamed.EnterMainClickListener;
import unnamed.WelcomePagerAdapter;

/**
 * The first-run introduction: three pages and a button that enters the main screen.
 */
public class WelcomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        ViewPager pager = (ViewPager) findViewById(R.id.welcome_pager);
        pager.setAdapter(new WelcomePagerAdapter(this));
        findViewById(R.id.welcome_enter).setOnClickListener(new EnterMainClickListener(this));
    }
}
