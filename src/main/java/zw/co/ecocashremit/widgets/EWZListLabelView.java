package zw.co.ecocashremit.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

/**
 * Read-only listing row: the label given as android:hint in the layout, with the value set by
 * setTextMain below it.
 */
public class EWZListLabelView extends LinearLayoutCompat {

    private final TextView mainView;

    public EWZListLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.hint});
        TextView labelView = new TextView(context);
        labelView.setText(a.getText(0));
        a.recycle();
        mainView = new TextView(context);
        addView(labelView);
        addView(mainView);
    }

    public void setTextMain(String text) {
        mainView.setText(text);
    }
}
