/*
 * Shows a field with a hint label and a value label. init inflates the address-input layout, takes
 * the hint from queryHint and shows the required icon. setText then switches which of the two
 * labels is visible. Validity appears only as the holder background set through setValid.
 */
package zw.co.ecocashremit.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.res.ResourcesCompat;

import zw.co.ecocashremit.za.production.R;

/**
 * Listing field that shows its hint until a value is set.
 */
public class RemitListingView extends LinearLayoutCompat {


    private boolean valid = true;
    private boolean optional = false;
    private String errorMessage = "";

    ImageView iconView;
    private LinearLayoutCompat inputHolder;
    TextView hintView;
    TextView inputView;


    public RemitListingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        // queryHint must be present, because its text is dereferenced with toString.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{R.attr.queryHint});
        String inputDescription = a.getText(0).toString();
        a.recycle();

        View.inflate(context, R.layout.component_address_input,  this);

        hintView = findViewById(R.id.text_hint_view);
        inputView = findViewById(R.id.text_input_view);
        iconView = findViewById(R.id.icon_view);
        inputHolder = findViewById(R.id.input_holder);

        iconView.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.icon_textfield_required, null));
        hintView.setText(inputDescription);

    }


    /**
     * Counts any stored text, even a single character that setText leaves hidden behind the hint.
     */
    public boolean hasText() {
        return getText().length() != 0;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public CharSequence getText() {
        return inputView.getText();
    }

    public void setText(String text) {
        // Only text longer than one character swaps the hint for the value. Empty or one-character
        // text keeps the hint showing, though it is still stored in inputView.
        if (text.length() > 1) {
            hintView.setVisibility(GONE);
            inputView.setVisibility(VISIBLE);
        } else {
            hintView.setVisibility(VISIBLE);
            inputView.setVisibility(GONE);
        }
        inputView.setText(text, TextView.BufferType.EDITABLE);
    }


    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        // Validity is shown only by swapping the holder background between the normal and invalid
        // drawables.
        this.valid = valid;
        int drawable = (valid) ? R.drawable.bg_input_field_holder :
                R.drawable.bg_input_field_holder_invalid;
        inputHolder.setBackground(ResourcesCompat.getDrawable(getResources(),
                drawable, null));
        // Resources res, int id, Resources.Theme theme

    }

}
