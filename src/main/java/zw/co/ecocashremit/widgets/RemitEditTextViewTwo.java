/*
 * Builds a form input whose hint, optional flag, icon flag, numeric-keypad flag and type code all
 * come from the timeTypeText styleable; only type code 0 is configured. For that code,
 * configureField sets either a number keyboard or a capitalised-words keyboard, applies the hint
 * text, and shows the required or not-required icon. Any other code returns early and leaves the
 * layout defaults. setValid swaps the holder background, and any edit resets it to valid. Dates
 * picked through setupDatePicker land in selectedDate and in the text as yyyy-MM-dd, which getDate
 * reads back.
 */
package zw.co.ecocashremit.widgets;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.res.ResourcesCompat;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.StringTokenizer;

import zw.co.ecocashremit.za.production.R;

/**
 * RemitEditTextView variant whose hint, keypad and icon come from layout attributes.
 */
public class RemitEditTextViewTwo extends LinearLayoutCompat {

    private boolean initialized = false;
    private boolean valid = true;
    /**
     * Decides the icon in configureField, and setFieldIsOptional changes it later.
     */
    private boolean optional = false;
    private boolean forcesIcon = true;
    private String errorMessage = "";
    private String occupationPattern = "^[a-z A-Z]{4,}$";
    private String idNumberPattern = "^\\d{2}(-?–?|\\s?)\\d{6,7}(-?|\\s?)[a-z,A-Z](-?|\\s?)\\d{2}$";
    /**
     * Read from textTwoPad. When true, type 0 gets a number keyboard instead of capitalised text.
     */
    private boolean numericKeypad = false;
    /**
     * Read from textTwoHint and passed to setHint unchanged.
     */
    private String hintText = "";


    TextView phoneCodeView;
    EditText editText;
    ImageView iconView;
    private LinearLayoutCompat inputHolder;
    /**
     * Set only for code 0, which is also the int default.
     */
    int fieldType;

    Date selectedDate;

    public RemitEditTextViewTwo(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Reads every attribute from one TypedArray and recycles it before parsing. textTwoType must
     * hold a decimal number, or Integer.parseInt throws.
     */
    private void init(Context context, AttributeSet attrs) {
        View.inflate(context, R.layout.component_text_input_two, this);
        // These indices are the attribute positions in the timeTypeText styleable
        // array: 0 hint, 1 forcesIcon, 2 optional, 3 numericKeypad, 4 field type.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.timeTypeText);
        final String fieldType = a.getString(R.styleable.timeTypeText_textTwoType);
        this.optional = a.getBoolean(R.styleable.timeTypeText_textTwoOptional, false);
        this.forcesIcon = a.getBoolean(R.styleable.timeTypeText_textTwoIcon, true);
        this.hintText = a.getString(R.styleable.timeTypeText_textTwoHint);
        this.numericKeypad = a.getBoolean(R.styleable.timeTypeText_textTwoPad, false);
        a.recycle();

        int fieldTypeIndex = Integer.parseInt(fieldType);

        configureField(fieldTypeIndex, context);
    }

    private void configureField(int fieldType, Context context) {
        editText = findViewById(R.id.edit_text_view);
        phoneCodeView = findViewById(R.id.phone_code_view);
        iconView = findViewById(R.id.icon_view);
        inputHolder = findViewById(R.id.input_holder);

        // Any text change clears a shown invalid state, as in RemitEditTextView.
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                /*Callback on user text input */
                if (!valid) {
                    setValid(true);
                }
            }
        });

        // Only field type 0 is supported by this view
        switch (fieldType) {
            case 0:
                // The keypad flag picks between a plain number keyboard and text that capitalises
                // each word.
                int dataType = numericKeypad ? InputType.TYPE_CLASS_NUMBER :
                        InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS;
                editText.setInputType(dataType);
                break;
            default:
                // Other codes return here, so the hint, icon and fieldType are never set for them.
                return;
        }

        int drawableId = 0;

        // Without forcesIcon, drawableId stays 0 and the layout's own icon is kept.
        if (this.forcesIcon) {
            if (this.optional) {
                drawableId = R.drawable.icon_textfield_not_required;
            } else {
                drawableId = R.drawable.icon_textfield_required;
            }
        }

        this.fieldType = fieldType;

        editText.setHint(hintText);
        if (drawableId != 0) {
            iconView.setImageDrawable(ResourcesCompat.getDrawable(getResources(), drawableId, null));
        }
    }




    public void setValid(boolean valid) {
        // Besides storing the flag, this swaps the holder background; the watcher calls it with
        // true after any edit.
        this.valid = valid;
        int drawable = (valid) ? R.drawable.bg_input_field_holder :
                R.drawable.bg_input_field_holder_invalid;
        inputHolder.setBackground(ResourcesCompat.getDrawable(getResources(),
                drawable, null));
    }

    public void clearFocus() {
        editText.clearFocus();
    }

    /**
     * Prefers the picked date. Otherwise it parses yyyy-MM-dd text, with the current time of day,
     * and returns null for empty text. Text not in that form throws.
     */
    public Date getDate() {

        if (selectedDate != null) {
            return selectedDate;
        } else {
            if (getText().length() > 0) {
                StringTokenizer parts = new StringTokenizer(getText().toString(), "-");
                Calendar calendar = Calendar.getInstance();
                // Calendar months are zero-based, the text holds yyyy-MM-dd
                calendar.set(Integer.valueOf(parts.nextToken()), Integer.valueOf(parts.nextToken
                        ()) - 1, Integer.valueOf(parts.nextToken()));
                return calendar.getTime();
            } else {
                return null;
            }

        }

    }

    public EditText getEditText() {
        return editText;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public CharSequence getText() {
        return editText.getText();
    }

    public boolean hasFocus() {
        return editText.hasFocus();
    }

    public void setDatePickerClickListener(OnClickListener listener) {
        setOnClickListener(listener);
    }

    public void setFieldIsOptional(boolean isOptional) {
        // An optional field has its icon hidden rather than switched to the not-required icon.
        this.optional = isOptional;
        this.iconView.setVisibility((isOptional) ? GONE : VISIBLE);
    }

    public void setPhoneCodeViewText(String text) {
        this.phoneCodeView.setText(text);
    }

    public void setText(String text) {
        // Setting text fires the watcher, so an invalid highlight is cleared.
        editText.setText(text, TextView.BufferType.EDITABLE);
    }

    /**
     * Makes the box open a date dialog with no range limits. The shared Calendar c means each
     * reopening starts at the previous pick, and the box is made non-focusable so that taps reach
     * the listener.
     */
    public void setupDatePicker(final Context context) {
        // Use the current date as the default date in the picker
        final Calendar c = Calendar.getInstance();

        // Define a listener that responds to selection of a date.
        final DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {
                c.set(Calendar.YEAR, year);
                c.set(Calendar.MONTH, monthOfYear);
                c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                selectedDate = c.getTime();
                DateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                setText(df.format(c.getTime()));
            }
        };

        editText.setFocusable(false);
        editText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog datePickerDialog =
                        new DatePickerDialog(context, android.R.style.Theme_Holo_Light_Dialog,
                                dateSetListener, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                                c.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.show();
            }
        });

    }
}
