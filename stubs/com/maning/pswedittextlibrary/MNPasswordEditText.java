// Replacement for MNPasswordEditText (com.maning.pswedittextlibrary), which no registry serves: a
// password field that tells its listener the text on each change and whether it has reached its
// length (android:maxLength, 6 when none is given).
package com.maning.pswedittextlibrary;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class MNPasswordEditText extends AppCompatEditText {

  public interface OnTextChangeListener {
    void onTextChange(String text, boolean isComplete);
  }

  public MNPasswordEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public int getMaxLength() {
    for (InputFilter filter : getFilters()) {
      if (filter instanceof InputFilter.LengthFilter) return ((InputFilter.LengthFilter) filter).getMax();
    }
    return 6;
  }

  public void setOnTextChangeListener(OnTextChangeListener listener) {
    addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}

      @Override public void afterTextChanged(Editable s) {
        listener.onTextChange(s.toString(), s.length() == getMaxLength());
      }
    });
  }
}
