package com.renvozo.account.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.renvozo.MTBaseActivity;

import unnamed.R;
import unnamed.StringIds2;

/**
 * Edits the signature passed in "extra_autograph" and returns the edited text under the same key
 * when saved; back leaves without a result.
 */
public class EditAutographActivity extends MTBaseActivity implements View.OnClickListener {

    private EditText autographEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mta_edit_autograph_activity);
        setupToolbar(R.id.mta_edit_autograph_toolbar, getString(StringIds2.mta_edit_autograph));
        findViewById(R.id.mta_edit_autograph_save_tv).setOnClickListener(this);

        autographEdit = (EditText) findViewById(R.id.mta_edit_autograph_et);
        CharSequence autograph = getIntent().getCharSequenceExtra("extra_autograph");
        if (autograph != null) {
            autographEdit.setText(autograph);
            autographEdit.setSelection(autographEdit.getText().length());
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.mta_edit_autograph_save_tv) {
            Intent intent = new Intent();
            intent.putExtra("extra_autograph", autographEdit.getText().toString());
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
