/*
 * Quantity picker widget with minus and plus buttons around a text field. In number mode, clicks
 * step the field by step inside [minValue, buyMax]. Typed text is cleaned by afterTextChanged and
 * clamped by validateNumber when focus leaves or the soft keyboard closes. In string mode, the
 * buttons move strIndex through strValues. Results go to OnChangeValueListener and limit hits go
 * to OnWarnListener. Setters return this so calls can chain, and child views exist only when the
 * constructor received a non-null AttributeSet.
 */
package com.common.framework.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.common.framework.R;

import app.util.Logger;
import app.util.StringUtils;

import java.util.List;

/**
 * The view is its own click listener for both buttons and its own TextWatcher on the input field.
 */
public class AddSubView extends LinearLayout implements View.OnClickListener, TextWatcher {

    public boolean editable;
    public boolean numberMode = true;
    public double buyMax = Double.MAX_VALUE;// Maximum purchase limit
    public double currentValue = 1;
    /**
     * Only compared with buyMax to choose between the inventory warning and the max warning; it
     * never bounds the value itself.
     */
    public double inventory = Double.MAX_VALUE;
    public double minValue = 1;
    public double step = 1;
    public int strIndex;//index of the current value in string mode
    public ImageView plusView;
    public ImageView minusView;
    public TextEditTextView inputView;
    public SoftKeyboardStateHelper keyboardHelper;
    public OnWarnListener warnListener;
    /**
     * Digits kept after the decimal point, used by setValue rounding and by the truncation in
     * afterTextChanged; the default is 0.
     */
    public int decimalPlaces;
    /**
     * Passed unchanged with every onChangeValue call.
     */
    public int position = 0;
    public String lastValue;//record last value
    public OnChangeValueListener valueListener;

    /**
     * Static entry used by the focus and keyboard callbacks to run validateNumber on the given
     * view.
     */
    public static void validateView(AddSubView addSubView) {
        addSubView.validateNumber();
    }

    public AddSubView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AddSubView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // All setup happens in initAttrs; with a null AttributeSet nothing is inflated and
        // plusView, minusView and inputView stay null.
        initAttrs(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public final void initAttrs(Context context, AttributeSet attrs, int defStyleAttr) {
        if (attrs != null) {
            final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.AddSubView);
            boolean editable = a.getBoolean(R.styleable.AddSubView_editable, true);
            String location = a.getString(R.styleable.AddSubView_location);
            int iwidth = a.getDimensionPixelSize(R.styleable.AddSubView_ImageWidth, -1);
            int cwidth = a.getDimensionPixelSize(R.styleable.AddSubView_contentWidth, -1);
            int ctextSize = a.getDimensionPixelSize(R.styleable.AddSubView_contentTextSize, -1);
            // Defaults to opaque black when the attribute is absent.
            int ctextcolor = a.getColor(R.styleable.AddSubView_contentTextColor, 0xFF000000);
            Drawable background = a.getDrawable(R.styleable.AddSubView_all_background);
            Drawable left_background = a.getDrawable(R.styleable.AddSubView_lBackground);
            Drawable right_background = a.getDrawable(R.styleable.AddSubView_rBackground);
            Drawable content_background = a.getDrawable(R.styleable.AddSubView_contentBackground);
            Drawable left_res = a.getDrawable(R.styleable.AddSubView_leftResources);
            Drawable right_res = a.getDrawable(R.styleable.AddSubView_rightResources);
            a.recycle();
            // The location attribute picks the layout; anything other than start or end, including
            // no value, uses the default layout. Each layout must contain ic_plus, ic_minus and
            // et_input.
            if ("start".equals(location)) {
                LayoutInflater.from(context).inflate(R.layout.add_sub_start_layout, this);
            } else if ("end".equals(location)) {
                LayoutInflater.from(context).inflate(R.layout.add_sub_end_layout, this);
            } else {
                LayoutInflater.from(context).inflate(R.layout.add_sub_layout, this);
            }

            plusView = (ImageView) findViewById(R.id.ic_plus);
            minusView = (ImageView) findViewById(R.id.ic_minus);
            inputView = (TextEditTextView) findViewById(R.id.et_input);
            plusView.setOnClickListener(this);
            minusView.setOnClickListener(this);
            inputView.addTextChangedListener(this);
            this.editable = editable;
            setEditable(editable);
            inputView.setTextColor(ctextcolor);
            inputView.setOnFocusChangeListener(new OnFocusChangeListener() {

                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Losing focus is one of two triggers for clamping typed input; the other is
                    // the keyboard-closed callback set up in setKeyboardHelper.
                    if (!hasFocus) {
                        validateView(AddSubView.this);
                    }
                }
            });
            inputView.setOnKeyBoardHideListener(new TextEditTextView.OnKeyBoardHideListener() {
                @Override
                public void onKeyHide(int i, KeyEvent keyEvent) {
                    Logger.debug("AddSubView", "onKeyHide");
                }
            });
            // A size of -1 marks an absent attribute, so overrides apply only to positive values;
            // one LayoutParams object is shared by both buttons.
            if (iwidth > 0) {
                LayoutParams vl = new LayoutParams(iwidth, LayoutParams.MATCH_PARENT);
                plusView.setLayoutParams(vl);
                minusView.setLayoutParams(vl);
            }
            if (cwidth > 0) {
                LayoutParams vl = new LayoutParams(cwidth, LayoutParams.MATCH_PARENT);
                inputView.setLayoutParams(vl);
            }
            if (ctextcolor > 0) {
                inputView.setTextColor(ctextcolor);
            }
            if (ctextSize > 0) {
                inputView.setTextSize(ctextSize);
            }
            if (background != null) {
                setBackgroundDrawable(background);
            }
            if (content_background != null) {
                inputView.setBackground(content_background);
            }
            if (left_background != null) {
                minusView.setBackground(left_background);
            }
            if (right_background != null) {
                plusView.setBackground(right_background);
            }
            if (left_res != null) {
                minusView.setImageDrawable(left_res);
            }
            if (right_res != null) {
                plusView.setImageDrawable(right_res);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Pressing plus first re-enables minus, since any increase leaves room to decrease again.
        if (id == R.id.ic_plus) {
            minusView.setEnabled(true);
            if (isNumberMode()) {
                // Reads the field rather than the cached value, so typed text counts, and
                // getNumber replaces unparsable text with minValue. Example: 9 with step 2 and
                // buyMax 10 gives min(11, 10) = 10.
                currentValue = getNumber();
                if (currentValue < buyMax) {
                    currentValue = Math.min(currentValue + step, buyMax);
                    setValue("" + currentValue);
                } else {
                    // At the limit, the warning names whichever bound is tighter, and plus stays
                    // disabled until minus is pressed.
                    if (inventory < buyMax) {
                        warnInventory();
                    } else {
                        warnMax();
                    }
                    plusView.setEnabled(false);
                }
            } else {
                // The index is advanced first and stepped back if it leaves strValues. For
                // example, with three entries at index 2, it moves to 3, fails the check and
                // returns to 2.
                strIndex++;
                if (strValues == null || (strIndex < 0 || strValues.size() <= strIndex)) {
                    strIndex--;
                    plusView.setEnabled(false);
                } else {
                    selectStrValue(strIndex);
                    if (valueListener != null) {
                        valueListener.onChangeStrValue(getValue(), strIndex);
                    }
                }
            }
        } else if (id == R.id.ic_minus) {
            plusView.setEnabled(true);
            if (isNumberMode()) {
                currentValue = getNumber();
                if (currentValue > minValue) {
                    // Example: 2 with step 1.5 and minValue 1 gives max(0.5, 1) = 1.
                    currentValue = Math.max(currentValue - step, minValue);
                    setValue("" + currentValue);
                } else {
                    warnMin();
                    minusView.setEnabled(false);
                }
            } else {
                strIndex--;
                // Same bounds check as plus, but reaching the start only restores the index; minus
                // is not disabled in string mode.
                if (strValues == null || (strIndex < 0 || strValues.size() <= strIndex)) {
                    strIndex++;
                } else {
                    selectStrValue(strIndex);
                    if (valueListener != null) {
                        valueListener.onChangeStrValue(getValue(), strIndex);
                    }
                }
            }
        } else if (id == R.id.et_input) {
            // Clicking the field itself puts the cursor after the last character.
            inputView.setSelection(inputView.getText().toString().length());
        }
    }

    /**
     * The helper must be non-null; its keyboard-closed event runs validateNumber, while the opened
     * event is only logged.
     */
    public AddSubView setKeyboardHelper(SoftKeyboardStateHelper keyboardHelper) {
        this.keyboardHelper = keyboardHelper;
        this.keyboardHelper.addListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {
                Logger.debug("AddSubView", "---onSoftKeyboardOpened");
            }

            @Override
            public void onSoftKeyboardClosed() {
                Logger.debug("AddSubView", "---onSoftKeyboardClosed");
                validateView(AddSubView.this);
            }
        });
        return this;
    }

    // clamps a typed number into [minValue, buyMax] and notifies the listener
    public final void validateNumber() {
        if (!isNumberMode()) {
            return;
        }
        // getNumber may already have replaced unparsable text with minValue before the checks
        // below.
        double temp = getNumber();
        Logger.debug("AddSubView", "---onNumberInput:" + temp);
        // A value exactly on either bound is taken as it is and the listener is notified.
        if (temp == buyMax || temp == minValue) {
            currentValue = temp;
            if (valueListener != null) {
                valueListener.onChangeValue(currentValue, position);
            }
            return;
        }
        // Below minValue the text is rewritten; for example, typed 0 with minValue 1 becomes 1.
        if (temp < minValue) {
            currentValue = minValue;
            setValue("" + currentValue);
            if (valueListener != null) {
                valueListener.onChangeValue(currentValue, position);
            }
            return;
        }
        // Above buyMax, a warning fires, the text shows buyMax, currentValue becomes buyMax and
        // the listener is notified.
        if (temp > buyMax) {
            // Example: typed 15 with buyMax 10 and inventory at its default fires warnMax and
            // shows 10.
            if (inventory < buyMax) {
                warnInventory();
            } else {
                warnMax();
            }
            setValue("" + buyMax);
            currentValue = buyMax;
            if (valueListener != null) {
                valueListener.onChangeValue(currentValue, position);
            }
        } else {
            // Inside the range the typed text stays as it is; only currentValue and the listener
            // are updated.
            currentValue = temp;
            if (valueListener != null) {
                valueListener.onChangeValue(currentValue, position);
            }
        }
    }

    public AddSubView setEditable(boolean editable) {
        this.editable = editable;
        // The no-argument DigitsKeyListener accepts digits only, so calling setEditable(true)
        // after setDecimalPlaces drops decimal-point input. Non-editable mode removes focus and
        // the key listener, leaving only the buttons to change the value.
        if (editable) {
            inputView.setFocusable(true);
            inputView.setKeyListener(new DigitsKeyListener());
        } else {
            inputView.setFocusable(false);
            inputView.setKeyListener(null);
        }
        return this;
    }

    public boolean isNumberMode() {
        return numberMode;
    }

    public AddSubView setNumberMode(boolean numberMode) {
        this.numberMode = numberMode;
        return this;
    }

    /**
     * Parses the field as a double. On a NumberFormatException, such as for empty text, it writes
     * minValue into the field and lastValue and returns minValue.
     */
    public double getNumber() {
        try {
            String temp = inputView.getText().toString();
            return Double.parseDouble(temp);
        } catch (NumberFormatException nfe) {
            inputView.setText("" + minValue);
            lastValue = "" + minValue;
            return minValue;
        }
    }

    public double getBuyMax() {
        return buyMax;
    }

    public AddSubView setBuyMax(double buyMax) {
        this.buyMax = buyMax;
        return this;
    }

    public double getInventory() {
        return inventory;
    }

    public double getStep() {
        return step;
    }

    public int getStrValueIndex() {
        return strIndex;
    }

    public String getValue() {
        return inputView.getText().toString();
    }

    public AddSubView setStep(double step) {
        this.step = step;
        return this;
    }

    /**
     * Only stores the list; setNumberMode(false) makes the buttons and validation use it, and
     * setStrIndex or selectStrValue shows an entry.
     */
    public AddSubView setStrValues(List<String> strValues) {
        this.strValues = strValues;
        return this;
    }

    public List<String> strValues;

    public AddSubView setMinValue(double minValue) {
        this.minValue = minValue;
        return this;
    }

    public AddSubView setStrIndex(int index) {
        this.strIndex = index;
        selectStrValue(index);
        return this;
    }

    /**
     * In number mode, value is parsed with Double.valueOf and rounded to decimalPlaces, so it must
     * be numeric. The cursor moves to the end only when editable, and selection errors are
     * swallowed.
     */
    public AddSubView setValue(String value) {
        if (inputView == null || value == null)
            return this;
        if (isNumberMode()) {
            value = StringUtils.roundToString(Double.valueOf(value), decimalPlaces);
            inputView.setText(value);
            lastValue = value;
        } else {
            inputView.setText(value);
            lastValue = value;
        }
        String temp = getValue();
        try {
            if (this.editable && !TextUtils.isEmpty(temp)) {
                inputView.setSelection(temp.length());
            }
        } catch (Exception e) {
        }
        return this;
    }

    public int getPosition() {
        return position;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (editable == null) {
            return;
        }
        // Only number mode is cleaned up; text in string mode passes untouched.
        if (!isNumberMode()) {
            return;
        }
        String value = editable.toString();
        Logger.debug("AddSubView", "---onTextChanged:" + value + " value:" + lastValue);
        if (value != null) {
            Logger.debug("AddSubView", "---onTextChanged is equals value:" + value.equals(lastValue));
            // Text equal to lastValue, the text last recorded by setValue or getNumber, needs no
            // cleanup.
            if (value.equals(lastValue)) {
                return;
            }
        }
        // cut off digits beyond the allowed decimal places
        if (value.toString().contains(".")) {
            // Example with decimalPlaces 2: "1.234" has 3 digits after the point, so it is cut to
            // substring(0, 1 + 3) = "1.23". With decimalPlaces 0, "1.5" is cut to "1".
            int diff = value.length() - 1 - value.indexOf(".");
            if (diff > decimalPlaces) {
                int num = value.indexOf(".");
                if (decimalPlaces > 0) {
                    num += decimalPlaces + 1;
                }
                value = value.substring(0, num);
                // setText runs this watcher again on the shortened text before the return below.
                inputView.setText(value);
                try {
                    inputView.setSelection(value.length());
                } catch (Exception e) {
                }
                return;
            }
        }
        String temp = value.trim().substring(0);
        // A lone decimal point gets a leading zero, and the cursor goes after it.
        if (temp.equals(".")) {
            temp = "0" + value;
            inputView.setText(temp);
            inputView.setSelection(2);
        } else {
            // drop leading zeros that are not followed by a decimal point
            if (value.startsWith("0") && !(value.trim().length() <= 1)) {
                // Example: for "05" the second character is "5", so the text is reset to its first
                // character "0" with the cursor after it. For "0.5" it is left alone.
                temp = value.substring(1, 2);
                if (!temp.equals(".")) {
                    inputView.setText(value.subSequence(0, 1));
                    inputView.setSelection(1);
                }
            }
        }
    }

    /**
     * Negative or too-large indices and a missing list are ignored. A valid index updates strIndex
     * and shows that entry through setValue, which in number mode would parse it as a number.
     */
    public AddSubView selectStrValue(int index) {
        if (inputView == null || index < 0 || strValues == null) {
            return this;
        }
        if (strValues.size() > index) {
            this.strIndex = index;
            setValue(strValues.get(index));
        }
        return this;
    }

    public AddSubView setDecimalPlaces(int decimalPlaces) {
        this.decimalPlaces = decimalPlaces;
        // The decimal key listener is installed only for positive values and only once child views
        // exist; DigitsKeyListener(false, true) accepts digits and a decimal point but no sign.
        if (inputView != null && decimalPlaces > 0) {
            inputView.setInputType(8192);
            inputView.setKeyListener(new DigitsKeyListener(false, true));
        }
        return this;
    }

    /**
     * Each warning is sent only when warnListener is set; otherwise hitting a limit gives no
     * feedback besides the disabled button.
     */
    public final void warnMax() {
        if (warnListener != null) {
            warnListener.onWarningForMax(buyMax);
        }
    }

    // 产品性提醒，点到最小值
    public final void warnMin() {
        if (warnListener != null) {
            warnListener.onWarningForMin(minValue);
        }
    }

    public final void warnInventory() {
        if (warnListener != null) {
            warnListener.onWarningForInventory(inventory);
        }
    }

    public AddSubView setOnChangeValueListener(OnChangeValueListener listener) {
        this.valueListener = listener;
        return this;
    }


    /**
     * Within this class, onChangeValue is called only from validateNumber, so button steps in
     * number mode reach it only at the next validation. onChangeStrValue is called from
     * string-mode clicks with the shown text and its index.
     */
    public interface OnChangeValueListener {
        void onChangeValue(double newValue, int position);

        void onChangeStrValue(String strValue, int strIndex);
    }

    /**
     * Each callback receives the bound that blocked the change: buyMax, inventory or minValue.
     */
    public interface OnWarnListener {

        void onWarningForMax(double buyMax);

        void onWarningForInventory(double inventory);

        void onWarningForMin(double minValue);
    }
}
