package com.renvozo.account.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import unnamed.ClearButtonFocusListener2;
import unnamed.ClearButtonTextWatcher2;
import unnamed.ClearTextOnClick;

/**
 * A one-line text field with a clear button that shows while the field has focus and text.
 */
public class ClearEditText extends LinearLayout {

    private final EditText editText;
    private final ImageButton clearButton;

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        editText = new EditText(context, attrs);
        editText.setId(View.NO_ID);
        editText.setSingleLine(true);
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        clearButton = new ImageButton(context);
        clearButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        clearButton.setBackgroundDrawable(null);
        clearButton.setVisibility(INVISIBLE);
        addView(clearButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        editText.setOnFocusChangeListener(new ClearButtonFocusListener2(this));
        editText.addTextChangedListener(new ClearButtonTextWatcher2(this));
        clearButton.setOnClickListener(new ClearTextOnClick(this));
    }

    public static EditText getEditText(ClearEditText view) {
        return view.editText;
    }

    public static ImageButton getClearButton(ClearEditText view) {
        return view.clearButton;
    }
}
