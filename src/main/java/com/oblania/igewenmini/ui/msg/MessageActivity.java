package com.oblania.igewenmini.ui.msg;

import android.app.Activity;
import android.os.Bundle;

// TODO(issue 3): the student's recent conversations.
public class MessageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
