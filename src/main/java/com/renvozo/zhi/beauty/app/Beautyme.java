package com.renvozo.zhi.beauty.app;

import com.renvozo.library.application.BaseApplication;

public class Beautyme extends BaseApplication {

    public static Beautyme getInstance() {
        return (Beautyme) BaseApplication.getInstance();
    }
}
