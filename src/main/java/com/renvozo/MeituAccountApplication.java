/*
 * Application class that runs the DBHelper setup with the application context once the base
 * application has been created.
 */
package com.renvozo;

import com.renvozo.account.bean.DBHelper;
import com.renvozo.library.application.BaseApplication;

public class MeituAccountApplication extends BaseApplication{

    @Override
    public void onCreate() {
        super.onCreate();
        DBHelper.init(getApplicationContext());
    }

}
