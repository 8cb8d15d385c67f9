package com.oblania.igewenmini.ui.set;

import android.content.Context;

// TODO(issue 3): clear cache and log out.
public class SetPresenter {

    public void clearCache(Context context) {
    }

    public void outLogin(Context context) {
    }
}
