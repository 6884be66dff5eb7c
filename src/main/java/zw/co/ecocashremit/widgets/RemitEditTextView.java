/*
 * Builds a form input whose keyboard, filters, hint, icon, phone prefix or date-picker behaviour
 * is chosen by a numeric code from a layout attribute. init inflates the layout and reads the code
 * plus the optional and icon flags, then configureField applies the settings for that code. The
 * code is kept in fieldType so that validate can apply matching checks. validate writes
 * errorMessage, which callers read through getErrorMessage after a false result. setValid swaps
 * the holder background between normal and invalid, and any later edit sets it back to valid. Date
 * codes make the box open a dialog; the pick goes into selectedDate and into the text as
 * yyyy-MM-dd, which getDate reads back.
 */
package zw.co.ecocashremit.widgets;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Patterns;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import zw.co.ecocashremit.za.production.R;

/**
 * RemitEditTextView with icons and hint text chosen by its input category.
 */
public class RemitEditTextView extends LinearLayoutCompat {

    private boolean initialized = false;
    /**
     * Starts true and changes only through setValid, including the automatic reset to true after
     * any text edit.
     */
    private boolean valid = true;
    /**
     * When true, validate passes the field without looking at its text, and configureField picks
     * the not-required icon.
     */
    private boolean optional = false;
    /**
     * Read from fieldForcesIcon. When true, the per-code icon is replaced by a required or
     * not-required marker.
     */
    private boolean forcesIcon = true;
    /**
     * Written by validate and validateIdNumber just before they return false. It keeps the last
     * message until the next failure overwrites it.
     */
    private String errorMessage = "";
    /**
     * Letters and spaces only, at least four of them. validate uses it for code 22.
     */
    private String occupationPattern = "^[a-z A-Z]{4,}$";
    private String idNumberPattern = "^\\d{2}(-?–?|\\s?)\\d{6,7}(-?|\\s?)[a-z,A-Z](-?|\\s?)\\d{2}$";

    TextView phoneCodeView;
    EditText editText;
    ImageView iconView;
    private LinearLayoutCompat inputHolder;
    /**
     * Holds the attribute code, but only when configureField recognises it; otherwise it stays at
     * the int default of 0.
     */
    int fieldType;

    /**
     * Set by the date-picker listeners. getDate returns it in preference to parsing the text.
     */
    Date selectedDate;


    public RemitEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Luhn checksum. Digits are copied into ints in reverse, so index 0 holds the last digit.
     * Every second digit from the right is doubled, less 9 if above 9, and the total must be a
     * multiple of 10. For 79927398713, the kept digits give 3+7+9+7+9+7=42 and the doubled ones
     * give 2+7+6+4+9=28. That is 70 in all, so it passes.
     */
    private static boolean isLuhnValid(String IDnumber) {
        int[] ints = new int[IDnumber.length()];
        for (int i = 0; i < IDnumber.length(); i++) {
            ints[IDnumber.length() - i - 1] = Character.getNumericValue(IDnumber.charAt(i));
        }
        int sum = 0;
        for (int i = 0; i < IDnumber.length(); i++) {
            int k;
            // Because ints is reversed, an even (i + 1) means the 2nd, 4th and so on digit counted
            // from the right.
            if ((i + 1) % 2 == 0) { /*Even position*/
                k = ints[i] * 2;
                // Subtracting 9 from a product between 10 and 18 equals adding its two digits; for
                // example 8*2=16 becomes 7.
                k = (k > 9) ? k - 9 : k;
            } else { /*Odd position*/
                k = ints[i];
            }
            sum += k;
        }
        return sum % 10 == 0;
    }

    private void init(Context context, AttributeSet attrs) {
        // Inflation must come first so that the findViewById calls in configureField find the
        // child views.
        View.inflate(context, R.layout.component_text_input, this);

        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{R.attr.inputTypeDescription});
        // The inputTypeDescription attribute must be present and hold a decimal number, because
        // its text is dereferenced here and parsed with Integer.parseInt below.
        String fieldType = a.getText(0).toString();
        // The finally block recycles a even if reading fieldForcesIcon throws.
        try {
            TypedArray c = context.obtainStyledAttributes(attrs, new int[]{R.attr.fieldForcesIcon});
            this.forcesIcon = c.getBoolean(0, true);
            c.recycle();
        } finally {
            a.recycle();
        }

        int fieldTypeIndex = Integer.parseInt(fieldType);

        // The optional flag has to be read before configureField runs, because the icon choice
        // depends on it.
        TypedArray b = context.obtainStyledAttributes(attrs, new int[]{R.attr.fieldIsOptional});
        try {
            this.optional = b.getBoolean(0, false);
        } finally {
            b.recycle();
        }

        configureField(fieldTypeIndex, context);
    }


    /**
     * Finds the child views, adds the watcher, then applies one switch case per code. textHintId
     * starts as the phone hint and drawableId as 0 (no icon), so a case that sets neither keeps
     * those defaults; for example, codes 1, 24 and 27 show the phone hint.
     */
    private void configureField(int fieldType, Context context) {
        int drawableId = 0;
        int textHintId = R.string.input_field_hint_phone;
        editText = findViewById(R.id.edit_text_view);
        phoneCodeView = findViewById(R.id.phone_code_view);
        iconView = findViewById(R.id.icon_view);
        inputHolder = findViewById(R.id.input_holder);

        // Any text change clears a shown invalid state, so an error highlight lasts only until the
        // user edits.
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

        // Field type codes come from the inputTypeDescription attribute
        switch (fieldType) {
            case 0:
                editText.setInputType(InputType.TYPE_CLASS_TEXT |
                        InputType.TYPE_TEXT_FLAG_CAP_WORDS);
                textHintId = R.string.input_field_hint_firstname;
                drawableId = R.drawable.icon_textfield_name;
                break;
            case 1:
                drawableId = R.drawable.icon_textfield_phone;
                editText.setInputType(InputType.TYPE_CLASS_PHONE);
                // Nine characters is also the exact length validate requires for code 1, so only
                // shorter input can fail that check.
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9)});
                phoneCodeView.setVisibility(VISIBLE);
                // The prefix is a separate view and not part of the edit text, so getText returns
                // the number without it.
                phoneCodeView.setText("+27");
                break;
            case 2:
                editText.setInputType(InputType.TYPE_CLASS_TEXT |
                        InputType.TYPE_TEXT_VARIATION_PASSWORD);
                textHintId = R.string.input_field_hint_password;
                drawableId = R.drawable.icon_textfield_password;
                break;
            case 3:
                editText.setInputType(InputType.TYPE_CLASS_TEXT |
                        InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                textHintId = R.string.input_field_hint_email;
                drawableId = R.drawable.icon_textfield_email;
                break;
            case 4:
                editText.setInputType(InputType.TYPE_CLASS_TEXT |
                        InputType.TYPE_TEXT_FLAG_CAP_WORDS);
                textHintId = R.string.input_field_hint_city;
                drawableId = R.drawable.icon_textfield_name;
                break;
            case 5:
                editText.setInputType(InputType.TYPE_CLASS_TEXT |
                        InputType.TYPE_TEXT_FLAG_CAP_WORDS);
                textHintId = R.string.input_field_hint_middle_name;
                break;
            case 6:
                editText.setInputType(InputType.TYPE_CLASS_TEXT |
                        InputType.TYPE_TEXT_FLAG_CAP_WORDS);
                textHintId = R.string.input_field_hint_surname;
                drawableId = R.drawable.icon_textfield_name;
                break;
            case 7:
                editText.setInputType(InputType.TYPE_CLASS_TEXT |
                        InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
                textHintId = R.string.input_field_hint_street;
                break;
            case 8:
                editText.setInputType(InputType.TYPE_CLASS_TEXT |
                        InputType.TYPE_TEXT_FLAG_CAP_WORDS);
                textHintId = R.string.input_field_hint_flat;
                break;
            case 9:
                editText.setInputType(InputType.TYPE_CLASS_TEXT |
                        InputType.TYPE_TEXT_FLAG_CAP_WORDS);
                textHintId = R.string.input_field_hint_building;
                break;
            case 10:
                textHintId = R.string.input_field_hint_postcode;
                break;
            case 11:
                editText.setInputType(InputType.TYPE_CLASS_TEXT |
                        InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
                textHintId = R.string.input_field_hint_address_1;
                break;
            case 12:
                editText.setInputType(InputType.TYPE_CLASS_TEXT |
                        InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
                textHintId = R.string.input_field_hint_address_2;
                break;
            case 13:
                // Codes 13, 16 and 18 upper-case every typed letter through an added AllCaps
                // filter.
                forceAllCaps();
                textHintId = R.string.input_field_hint_id_number;
                break;
            case 14:
                textHintId = R.string.input_field_hint_id_type;
                break;
            case 15:
                // Code 15 restricts the dialog to birth dates between 100 and 18 years ago; code
                // 17 allows only dates from tomorrow onwards.
                showDatePicker(context, true);
                textHintId = R.string.input_field_hint_dob;
                break;
            case 16:
                forceAllCaps();
                textHintId = R.string.input_field_hint_document_number;
                break;
            case 17:
                showDatePicker(context, false);
                textHintId = R.string.input_field_hint_expiry_date;
                break;
            case 18:
                forceAllCaps();
                textHintId = R.string.input_field_hint_customer_id;
                drawableId = R.drawable.icon_textfield_name;
                break;
            case 19:
                textHintId = R.string.input_field_hint_nationality;
                drawableId = R.drawable.icon_textfield_name;
                break;
            case 20:
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                textHintId = R.string.input_field_hint_otp;
                drawableId = R.drawable.icon_textfield_password;
                break;
            case 21:
                editText.setInputType(InputType.TYPE_CLASS_TEXT |
                        InputType.TYPE_TEXT_VARIATION_PASSWORD);
                // falls through
            case 22:
                editText.setInputType(InputType.TYPE_CLASS_TEXT |
                        InputType.TYPE_TEXT_FLAG_CAP_WORDS);
                textHintId = R.string.input_field_hint_occupation;
                drawableId = R.drawable.icon_textfield_name;
                break;
            case 23:
                editText.setInputType(InputType.TYPE_CLASS_TEXT |
                        InputType.TYPE_TEXT_VARIATION_PASSWORD);
                textHintId = R.string.input_field_hint_confirm_password;
                drawableId = R.drawable.icon_textfield_password;
                break;
            case 24:
                drawableId = R.drawable.icon_textfield_phone;
                editText.setInputType(InputType.TYPE_CLASS_PHONE);
                // Unlike codes 1 and 27, no length filter is set here. validate enforces nine
                // characters starting with 7 instead.
                phoneCodeView.setVisibility(VISIBLE);
                phoneCodeView.setText("+263");
                break;
            case 25:
                // Codes 25 and 26 open a date dialog with no minimum or maximum date.
                setupDatePicker(context);
                textHintId = R.string.input_field_hint_from_date;
                break;
            case 26:
                setupDatePicker(context);
                textHintId = R.string.input_field_hint_to_date;
                break;
            case 27:
                drawableId = R.drawable.icon_textfield_phone;
                editText.setInputType(InputType.TYPE_CLASS_PHONE);
                // Allows up to eleven characters. validate has no case for code 27, so any
                // non-empty text passes.
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                phoneCodeView.setVisibility(VISIBLE);
                phoneCodeView.setText("+44");
                break;
            default:
                // Unknown codes return before the hint, icon and fieldType are set, which leaves
                // the layout defaults and a fieldType of 0.
                return;
        }

        // With forcesIcon set, the per-code icon chosen above is discarded for a required or
        // not-required marker.
        if (this.forcesIcon) {
            if (this.optional) {
                drawableId = R.drawable.icon_textfield_not_required;
            } else {
                drawableId = R.drawable.icon_textfield_required;
            }
        }

        this.fieldType = fieldType;

        editText.setHint(textHintId);
        // A drawableId of 0 leaves whatever icon the layout already shows.
        if (drawableId != 0) {
            iconView.setImageDrawable(ResourcesCompat.getDrawable(getResources(), drawableId, null));
        }
    }

    /**
     * Copies the current filters into an array one slot longer and puts AllCaps last, so earlier
     * filters such as a length limit stay active.
     */
    private void forceAllCaps() {
        InputFilter[] filters = editText.getFilters();
        InputFilter[] newFiltersArray = new InputFilter[filters.length + 1];
        System.arraycopy(filters, 0, newFiltersArray, 0, filters.length);
        newFiltersArray[filters.length] = new InputFilter.AllCaps();
        editText.setFilters(newFiltersArray);
    }

    /**
     * Checks a 13-character identity number in order: length, digits only, first six digits
     * against the birth date, then the Luhn checksum. It stops at the first failure and writes the
     * matching message into idNumberField. date must be yyyy-MM-dd text of at least ten
     * characters, the form written by the date picker.
     */
    public static boolean validateIdNumber(String idNumberText,
                                           RemitEditTextView idNumberField, String date) {

        /* Validate identity number first */
        if (idNumberText.length() != 13) {
            idNumberField.errorMessage = "Please ensure that your ID number is of the correct " +
                    "length.";
            return false;
        } else {
            long id = 0;
            // Any non-digit text makes parsing throw, which leaves id at 0. A number that is all
            // zeros also parses to 0, and both cases are rejected together below.
            try {
                id = Long.parseLong(idNumberText);
            } catch (Exception e) {
            }
            if (id == 0) {
                idNumberField.errorMessage = "Please ensure your that ID number contains only " +
                        "digits.";
                return false;
            }

            // These are the positions in yyyy-MM-dd of the last two year digits, the month and the
            // day. The ID must therefore start with YYMMDD taken from the date.
            int[] validIndices = {2, 3, 5, 6, 8, 9};

            for (int i = 0; i < 6; i++) {
                if (date.charAt(validIndices[i]) != idNumberText.charAt(i)) {
                    idNumberField.errorMessage = "Please ensure that your ID number corresponds " +
                            "with your birthdate.";
                    return false;
                }
            }

            /* Calculate Luhn's Algorithm */
            if (!isLuhnValid(idNumberText)) {
                idNumberField.errorMessage = "Please ensure your that ID number is correctly " +
                        "formed.";
                return false;
            }

        }
        return true;
    }


    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        // Besides storing the flag, this swaps the holder background. The watcher in
        // configureField calls it with true after any edit.
        this.valid = valid;
        int drawable = (valid) ? R.drawable.bg_input_field_holder :
                R.drawable.bg_input_field_holder_invalid;
        inputHolder.setBackground(ResourcesCompat.getDrawable(getResources(),
                drawable, null));
        // Resources res, int id, Resources.Theme theme

    }

    public boolean isOptional() {
        return optional;
    }

    public boolean tryRequestFocus() {
        // Any exception from requestFocus is turned into a false result instead of propagating.
        try {
            return editText.requestFocus();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Makes the text box a tap target for a date dialog. The Calendar c is shared by the listener
     * and every dialog, so each reopening starts at the last picked date. With past true, the
     * pickable range runs from 100 years ago to 18 years ago; otherwise it runs from tomorrow
     * onwards with no upper bound.
     */
    public void showDatePicker(Context context, boolean past) {
        // Use the current date as the default date in the picker
        final Calendar c = Calendar.getInstance();

// Define a listener that responds to selection of a date.
        final DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {
                c.set(Calendar.YEAR, year);
                c.set(Calendar.MONTH, monthOfYear);
                c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // Only the date fields of c are set, so selectedDate keeps the time of day from
                // when c was created.
                selectedDate = c.getTime();
                // The fixed Locale.US keeps the text in the yyyy-MM-dd shape that getDate and
                // validateIdNumber read, whatever the device locale.
                DateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                setText(df.format(c.getTime()));
            }
        };

        // Because the box cannot take focus, a tap runs the click listener below instead of
        // opening the keyboard.
        editText.setFocusable(false);
        editText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (past) {
                    // The limits are computed on each click, so they follow the current day rather
                    // than the day the view was built.
                    Calendar eighteenYearsAgo = Calendar.getInstance();
                    eighteenYearsAgo.add(Calendar.YEAR, -18);
                    Calendar maxYearsAgo = Calendar.getInstance();
                    maxYearsAgo.add(Calendar.YEAR, -100);
                    DatePickerDialog datePickerDialog =
                            new DatePickerDialog(context, android.R.style.Theme_Holo_Light_Dialog,
                                    dateSetListener, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                                    c.get(Calendar.DAY_OF_MONTH));
                    datePickerDialog.getDatePicker().setMinDate(maxYearsAgo.getTimeInMillis());
                    datePickerDialog.getDatePicker().setMaxDate(eighteenYearsAgo.getTimeInMillis());
                    datePickerDialog.show();
                } else {
                    DatePickerDialog datePickerDialog =
                            new DatePickerDialog(context, android.R.style.Theme_Holo_Light_Dialog,
                                    dateSetListener, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                                    c.get(Calendar.DAY_OF_MONTH));
                    Calendar tomorrow = Calendar.getInstance();
                    tomorrow.add(Calendar.DAY_OF_MONTH, 1);
                    datePickerDialog.getDatePicker().setMinDate(tomorrow.getTimeInMillis());
                    datePickerDialog.show();
                }

            }
        });
    }


    /**
     * Optional fields pass without any check, even when filled in. For required fields, empty text
     * fails with a message built from the hint, and then the field code picks any extra rule.
     * Codes with no case pass once the text is non-empty.
     */
    public boolean validate() {

        if (isOptional()) {
            return true;
        }

        if (editText.getText().length() == 0) {
            this.errorMessage = "Please Enter a Valid " + editText.getHint();
            return false;
        }

        switch (this.fieldType) {
            case 1:
                if (editText.getText().length() != 9) {
                    this.errorMessage = "Please enter a phone number that is exactly  9 digits long.";
                    return false;
                }
                break;
            case 24:
                // Code 24 returns directly: nine characters starting with 7 pass, and anything
                // else fails.
                if (editText.getText().length() == 9 && editText.getText().toString().startsWith
                        ("7")) {
                    return true;
                } else {
                    this.errorMessage = "Please enter a phone number that is exactly  9 digits " +
                            "long and is valid";
                    return false;
                }
            case 3:
                // Patterns.EMAIL_ADDRESS must match the whole text, not just a part of it.
                Pattern pattern = Patterns.EMAIL_ADDRESS;
                Matcher matcher = pattern.matcher(editText.getText());
                if (!matcher.matches()) {
                    this.errorMessage = "Please ensure your email address is well formed.";
                    return false;
                }
                break;
            case 22:
                // Length is checked first, so short text gets the length message rather than the
                // pattern one.
                if (editText.getText().length() < 4) {
                    this.errorMessage = "The occupation length must not be less than 4 characters" +
                            ".";
                    return false;
                } else if (!editText.getText().toString().matches(occupationPattern)) {
                    this.errorMessage = "Numeric and special characters are not allowed for " +
                            "occupation field.";
                    return false;
                } else if (editText.getText().length() == 0) {
                    this.errorMessage = "The occupation field cannot be empty";
                    return false;
                }
            // Code 22 reaches this point after passing both of its checks and returns true.
            default:
                return true;
        }

        return true;

    }

    public void clearFocus() {
        editText.clearFocus();
    }

    /**
     * Returns the picked date if there is one. Otherwise it parses yyyy-MM-dd text from setText,
     * with the current time of day. Empty text gives null. Text that is not three dash-separated
     * numbers throws.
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

    /**
     * The listener goes on this container view, not on the inner EditText.
     */
    public void setDatePickerClickListener(OnClickListener listener) {
        setOnClickListener(listener);
    }

    public void setFieldIsOptional(boolean isOptional) {
        // An optional field has its icon hidden entirely, rather than switched to the not-required
        // icon that configureField would pick.
        this.optional = isOptional;
        this.iconView.setVisibility((isOptional) ? GONE : VISIBLE);
    }

    public void setPhoneCodeViewText(String text) {
        this.phoneCodeView.setText(text);
    }

    /**
     * Setting text fires the watcher, so a field shown as invalid turns valid again.
     */
    public void setText(String text) {
        editText.setText(text, TextView.BufferType.EDITABLE);
    }

    /**
     * Works like showDatePicker but sets no minimum or maximum date. The shared Calendar c again
     * makes each reopening start from the previous pick.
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
