// Stand-in for com.afollestad.material-dialogs:core 0.9.x (the served AAR is built on the pre-AndroidX
// support library, which this AndroidX app does not carry): only the Builder members the app calls,
// drawn as an AppCompat AlertDialog with a title, a custom view and two buttons.
package com.afollestad.materialdialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

public class MaterialDialog extends AlertDialog {

    private final Builder builder;

    protected MaterialDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
        setTitle(builder.title);
        if (builder.customView != null) {
            View content = builder.customView;
            if (builder.wrapInScrollView) {
                ScrollView scroller = new ScrollView(builder.context);
                scroller.addView(content);
                content = scroller;
            }
            setView(content);
        }
        if (builder.positiveText != null) setButton(BUTTON_POSITIVE, builder.positiveText, (OnClickListener) null);
        // Only the positive and negative buttons are set up here, whereas the library also offers
        // a neutral button, so no callback in this stub ever receives DialogAction.NEUTRAL.
        if (builder.negativeText != null) setButton(BUTTON_NEGATIVE, builder.negativeText, (OnClickListener) null);
        setCancelable(builder.cancelable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The buttons exist once the dialog is created; their clicks go to the callbacks instead of
        // always dismissing, so autoDismiss(false) keeps the dialog open.
        listen(getButton(BUTTON_POSITIVE), builder.onPositive, DialogAction.POSITIVE);
        listen(getButton(BUTTON_NEGATIVE), builder.onNegative, DialogAction.NEGATIVE);
    }

    private void listen(@Nullable Button button, @Nullable SingleButtonCallback callback, DialogAction action) {
        if (button == null) return;
        button.setOnClickListener(v -> {
            if (callback != null) callback.onClick(this, action);
            if (builder.autoDismiss) dismiss();
        });
    }

    @Nullable
    public final View getCustomView() {
        return builder.customView;
    }

    public interface SingleButtonCallback {
        void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which);
    }

    public static class Builder {
        protected final Context context;
        protected CharSequence title;
        protected View customView;
        protected boolean wrapInScrollView;
        protected CharSequence positiveText;
        protected CharSequence negativeText;
        protected SingleButtonCallback onPositive;
        protected SingleButtonCallback onNegative;
        protected boolean autoDismiss = true;
        protected boolean cancelable = true;

        public Builder(@NonNull Context context) {
            this.context = context;
        }

        public Builder title(@NonNull CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder customView(int layoutRes, boolean wrapInScrollView) {
            this.customView = LayoutInflater.from(context).inflate(layoutRes, null);
            this.wrapInScrollView = wrapInScrollView;
            return this;
        }

        public Builder positiveText(@NonNull CharSequence message) {
            this.positiveText = message;
            return this;
        }

        public Builder negativeText(@NonNull CharSequence message) {
            this.negativeText = message;
            return this;
        }

        public Builder onPositive(@NonNull SingleButtonCallback callback) {
            this.onPositive = callback;
            return this;
        }

        public Builder onNegative(@NonNull SingleButtonCallback callback) {
            this.onNegative = callback;
            return this;
        }

        public Builder autoDismiss(boolean dismiss) {
            this.autoDismiss = dismiss;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }
    }
}
