package io.obvibex.core.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.TextViewCompat;

import java.util.ArrayList;
import java.util.List;

import io.obvibex.core.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A row of {@code pinLength} cells for a one-time code. The typed text lives in one hidden input;
 * each cell shows one character of it (a bullet when {@code password} is set, the matching
 * {@code hint} character while empty).
 *
 * <p>Cell state: the next cell to fill is selected while the entry has focus (when
 * {@code cursorVisible}), and every cell is activated while an error is shown, so a state-list
 * {@code pinBackground} draws both.
 *
 * <p>Attributes: the {@code PinView_*} styleables of {@link R.styleable#PinView}.
 */
public class PinView extends LinearLayout {
  private static final int DEFAULT_PIN_LENGTH = 6;
  private static final int DEFAULT_PIN_SIZE_DP = 48;
  private static final int DEFAULT_SPLIT_WIDTH_DP = 8;

  private final List<TextView> cells = new ArrayList<>();
  private final EditText entry;

  private int pinLength = DEFAULT_PIN_LENGTH;
  private int pinWidth;
  private int pinHeight;
  private int splitWidth;
  private int pinBackground;
  private int textAppearance;
  private float textSize = -1f;
  private boolean password;
  private boolean cursorVisible = true;
  private boolean forceKeyboard = true;
  @Nullable
  private CharSequence hint;
  private int inputType = InputType.TYPE_CLASS_NUMBER;
  private boolean isError = false;

  @Nullable
  private Function1<String, Unit> doAfterTextChange;

  public PinView(@NonNull Context context) {
    this(context, null);
  }

  public PinView(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public PinView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setOrientation(HORIZONTAL);
    setGravity(Gravity.CENTER);

    float density = context.getResources().getDisplayMetrics().density;
    pinWidth = Math.round(DEFAULT_PIN_SIZE_DP * density);
    pinHeight = Math.round(DEFAULT_PIN_SIZE_DP * density);
    splitWidth = Math.round(DEFAULT_SPLIT_WIDTH_DP * density);

    if (attrs != null) {
      TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PinView, defStyleAttr, 0);
      try {
        pinLength = a.getInt(R.styleable.PinView_pinLength, pinLength);
        pinWidth = a.getDimensionPixelSize(R.styleable.PinView_pinWidth, pinWidth);
        pinHeight = a.getDimensionPixelSize(R.styleable.PinView_pinHeight, pinHeight);
        splitWidth = a.getDimensionPixelSize(R.styleable.PinView_splitWidth, splitWidth);
        pinBackground = a.getResourceId(R.styleable.PinView_pinBackground, 0);
        textAppearance = a.getResourceId(R.styleable.PinView_android_textAppearance, 0);
        textSize = a.getDimension(R.styleable.PinView_textSize, textSize);
        password = a.getBoolean(R.styleable.PinView_password, password);
        cursorVisible = a.getBoolean(R.styleable.PinView_cursorVisible, cursorVisible);
        forceKeyboard = a.getBoolean(R.styleable.PinView_forceKeyboard, forceKeyboard);
        hint = a.getText(R.styleable.PinView_hint);
        inputType = a.getInt(R.styleable.PinView_inputType, inputType);
      } finally {
        a.recycle();
      }
    }

    entry = new EditText(context);
    entry.setInputType(inputType);
    entry.setFilters(new InputFilter[]{new InputFilter.LengthFilter(pinLength)});
    entry.setCursorVisible(false);
    entry.setBackground(null);
    entry.setAlpha(0f);
    entry.setLongClickable(false);
    entry.setTextIsSelectable(false);
    entry.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {}

      @Override
      public void afterTextChanged(Editable s) {
        updateCells();
        if (doAfterTextChange != null) {
          doAfterTextChange.invoke(s.toString());
        }
      }
    });
    entry.setOnFocusChangeListener((v, hasFocus) -> {
      updateCells();
      if (hasFocus && forceKeyboard) {
        showKeyboard();
      }
    });

    for (int i = 0; i < pinLength; i++) {
      TextView cell = new TextView(context);
      cell.setGravity(Gravity.CENTER);
      if (textAppearance != 0) {
        TextViewCompat.setTextAppearance(cell, textAppearance);
      }
      if (textSize > 0) {
        cell.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
      }
      if (pinBackground != 0) {
        cell.setBackgroundResource(pinBackground);
      }
      LayoutParams lp = new LayoutParams(pinWidth, pinHeight);
      if (i > 0) {
        lp.setMarginStart(splitWidth);
      }
      cell.setOnClickListener(v -> requestPinEntryFocus());
      cells.add(cell);
      addView(cell, lp);
    }
    // The input itself takes no room: it only holds the text and the keyboard focus.
    addView(entry, new LayoutParams(1, 1));

    setOnClickListener(v -> requestPinEntryFocus());
    updateCells();
  }

  /** The code typed so far (at most pinLength characters). */
  @NonNull
  public String getValue() {
    Editable text = entry.getText();
    return text == null ? "" : text.toString();
  }

  /** Puts a code in the cells, cut to pinLength; doAfterTextChange is told as when typed. */
  public void setValue(@Nullable String value) {
    String code = value == null ? "" : value;
    if (code.length() > pinLength) {
      code = code.substring(0, pinLength);
    }
    entry.setText(code);
    entry.setSelection(code.length());
  }

  /** Empties the cells. */
  public void clearValue() {
    setValue("");
  }

  /** Back to the start: cells emptied and the error state cleared. */
  public void resetView() {
    setError(false);
    clearValue();
  }

  /** Focuses the entry and, when forceKeyboard is set, opens the soft keyboard on it. */
  public void requestPinEntryFocus() {
    entry.requestFocus();
    if (forceKeyboard) {
      showKeyboard();
    }
  }

  /** Shows (true) or clears (false) the error state of every cell. */
  public void setError(boolean isError) {
    this.isError = isError;
    updateCells();
  }

  @Nullable
  public Function1<String, Unit> getDoAfterTextChange() {
    return doAfterTextChange;
  }

  /** Called with the whole code after each change of the text. */
  public void setDoAfterTextChange(@Nullable Function1<String, Unit> doAfterTextChange) {
    this.doAfterTextChange = doAfterTextChange;
  }

  private void showKeyboard() {
    InputMethodManager imm =
        (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    if (imm != null) {
      entry.post(() -> imm.showSoftInput(entry, InputMethodManager.SHOW_IMPLICIT));
    }
  }

  private void updateCells() {
    String value = getValue();
    boolean focused = entry.hasFocus();
    for (int i = 0; i < cells.size(); i++) {
      TextView cell = cells.get(i);
      if (i < value.length()) {
        CharSequence ch = value.subSequence(i, i + 1);
        cell.setText(password ? new PinTransformationMethod().getTransformation(ch, cell) : ch);
        cell.setHint(null);
      } else {
        cell.setText(null);
        cell.setHint(hintAt(i));
      }
      cell.setSelected(cursorVisible && focused && i == Math.min(value.length(), pinLength - 1));
      cell.setActivated(isError);
      Drawable background = cell.getBackground();
      if (background != null) {
        background.jumpToCurrentState();
      }
    }
  }

  @Nullable
  private CharSequence hintAt(int index) {
    if (hint == null || hint.length() == 0) {
      return null;
    }
    if (hint.length() == 1) {
      return hint;
    }
    return index < hint.length() ? hint.subSequence(index, index + 1) : null;
  }
}
