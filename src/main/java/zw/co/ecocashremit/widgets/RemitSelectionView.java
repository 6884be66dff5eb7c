/*
 * A form field that wraps a Spinner with a hint label, a progress bar and a required icon, all set
 * up from two XML attributes. The constructor reads the numeric field type and the optional flag,
 * inflates the layout into itself, then finds the child views and picks the hint and error text
 * for that type. Callers switch between loading, normal and hint display through setMode, and
 * setValid swaps the holder background to show an error state.
 */
package zw.co.ecocashremit.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.core.content.res.ResourcesCompat;

import zw.co.ecocashremit.za.production.R;

public class RemitSelectionView extends LinearLayoutCompat {

    /**
     * This stays at 0 when the attribute holds a value outside 0 to 4, because applyFieldType
     * returns before assigning it.
     */
    int fieldType;
    private boolean valid = true;
    private boolean optional = false;
    private String errorMessage = "";
    private Spinner spinner;
    private TextView hintText;
    private ProgressBar progressView;
    private RelativeLayout inputHolder;
    private ImageView iconView;
    private RemitSelectionViewMode mode = RemitSelectionViewMode.REMIT_SELECTION_VIEW_MODE_NORMAL;

    public RemitSelectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {

        // inputTypeDescription carries the numeric field type as text
        final int[] attributeSet = {R.attr.inputTypeDescription, R.attr.fieldIsOptional};
        TypedArray a = context.obtainStyledAttributes(attrs, attributeSet);
        String inputType = a.getText(0).toString();
        optional = a.getBoolean(1, false);
        a.recycle();
        // The attribute text must parse as an integer, for example "4" selects the province field,
        // while non-numeric text makes parseInt throw NumberFormatException.
        int inputTypeInt = Integer.parseInt(inputType);
        // The layout is inflated before applyFieldType because that method looks up these children
        // with findViewById.
        View.inflate(context, R.layout.component_text_selection, this);
        applyFieldType(inputTypeInt);

    }

    private void applyFieldType(int fieldType) {

        // Views are found before the switch, so they are set even when an unknown type makes the
        // method return early.
        spinner = findViewById(R.id.spinner);
        progressView = findViewById(R.id.progress_view);
        hintText = findViewById(R.id.text_hint_view);
        iconView = findViewById(R.id.icon_view);
        inputHolder = findViewById(R.id.input_holder);

        int hint = 0;
        switch (fieldType) {
            case 0:
                errorMessage = "Please enter a valid ID type";
                hint = R.string.input_field_hint_id_type;
                break;
            case 1:
                errorMessage = "Please enter a valid date of birth";
                hint = R.string.input_field_hint_dob;
                break;
            case 2:
                errorMessage = "Please enter a valid gender";
                hint = R.string.input_field_hint_gender;
                break;
            case 3:
                errorMessage = "Please enter a valid user_type";
                hint = R.string.input_field_hint_user_type;
                break;
            case 4:
                errorMessage = "Please select a province";
                hint = R.string.input_field_hint_province;
                break;
            // For an unknown type the hint text and icon keep their layout defaults and
            // errorMessage stays empty.
            default:
                return;
        }

        this.fieldType = fieldType;
        hintText.setText(hint);
        iconView.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.icon_textfield_required, null));
    }

    public void setHint(String hint) {

        // Hint mode hides the progress bar and raises the hint above the spinner, but it leaves
        // the spinner's visibility as it was.
        hintText.setText(hint);
        setMode(RemitSelectionViewMode.REMIT_SELECTION_VIEW_MODE_HINT);
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public Spinner getSpinner() {
        return spinner;
    }

    public void setAdapter(ArrayAdapter adapter) {
        // Normal mode is set first so that a field left in loading mode shows its spinner again
        // once the adapter arrives.
        setMode(RemitSelectionViewMode.REMIT_SELECTION_VIEW_MODE_NORMAL);
        spinner.setAdapter(adapter);
    }

    public void setMode(RemitSelectionViewMode mode) {

            // Loading hides the spinner behind the progress bar, normal shows the spinner on top,
            // and hint shows the hint text on top; the hint text is hidden by none of the modes.
            switch (mode) {
                case REMIT_SELECTION_VIEW_MODE_LOADING:
                    spinner.setVisibility(GONE);
                    progressView.setVisibility(VISIBLE);
                    break;
                case REMIT_SELECTION_VIEW_MODE_NORMAL:
                    spinner.setVisibility(VISIBLE);
                    spinner.bringToFront();
                    progressView.setVisibility(GONE);
                    break;
                case REMIT_SELECTION_VIEW_MODE_HINT:
                    progressView.setVisibility(GONE);
                    hintText.setVisibility(VISIBLE);
                    hintText.bringToFront();
                    break;
                default:
                    return;
            }

    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean value) {
        // The flag starts as true and changes only here, and apart from storing it the only effect
        // is to swap between the normal and invalid holder backgrounds.
        valid = value;
        int resID = R.drawable.bg_input_field_holder;
        if (!value) resID = R.drawable.bg_input_field_holder_invalid;
        inputHolder.setBackground(ResourcesCompat.getDrawable(getResources(), resID, null));
    }

    public enum RemitSelectionViewMode {
        REMIT_SELECTION_VIEW_MODE_NORMAL,
        REMIT_SELECTION_VIEW_MODE_LOADING,
        REMIT_SELECTION_VIEW_MODE_HINT
    }
}
