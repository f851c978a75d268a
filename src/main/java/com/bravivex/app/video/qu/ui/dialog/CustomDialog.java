/*
 * Builds a bottom-anchored, full-width dialog from an inflated layout with an optional title, a
 * message or custom content view, and up to two buttons. The nested Builder only stores values in
 * its setters. Nothing reaches a view until create() inflates the layout, hides the parts that
 * were not set, applies button weights, font rescaling and click listeners, and then configures
 * the window. Each create() or show() call produces a new dialog instance from the builder's
 * current state.
 */
package com.bravivex.app.video.qu.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravivex.app.video.qu.R;
import com.bravivex.app.video.qu.util.ViewUtils;

public class CustomDialog extends Dialog {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public CustomDialog(Context context) {
        super(context);
    }

    /**
     * theme is a style resource id; Builder.create passes R.style.Dialog here.
     */
    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Setters return this for chaining and only record values, so they may be called in any order
     * before create(). The context must stay valid because resource lookups and create() both use
     * it.
     */
    public static class Builder {
        private String           title;
        private CharSequence     message;
        private String           positiveButtonText;
        private String           negativeButtonText;
        /**
         * -1 means no rescaling; any other value rescales the button and message text in create().
         */
        private float            fontScale                   = -1f;
        /**
         * Used as a LinearLayout weight with zero width, so a positive weight of 2f against a
         * negative weight of 1f gives the positive button two thirds of the shared width.
         */
        private float            positiveButtonWeight        = 1f;
        private float            negativeButtonWeight        = 1f;
        private View             contentView;
        private DialogInterface.OnClickListener  positiveButtonClickListener;
        private DialogInterface.OnClickListener  negativeButtonClickListener;
        private Context context;
        /**
         * Defaults to false, so the dialog cannot be cancelled by back or an outside touch unless
         * setCancelable(true) is called.
         */
        private boolean                         mCancelable;
        private DialogInterface.OnKeyListener                    mOnKeyListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        public Builder setContentView(View view) {
            this.contentView = view;
            return this;
        }

        public Builder setFontScale(float fontScale) {
            this.fontScale = fontScale;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setNegativeButton(int resId, DialogInterface.OnClickListener onClickListener) {
            // The cast assumes the resource is plain text, because getText returns a styled
            // CharSequence for marked-up strings.
            String negativeTitle = (String) context.getText(resId);
            return setNegativeButton(negativeTitle, onClickListener);
        }

        public CustomDialog create() {
            // Text sizes read in pixels already include this system scale, so the code divides by
            // it and multiplies by the requested scale. For example, at density 2 with system
            // scale 1.3, a 14sp text reads 36.4px; 36.4 / 1.3 * 1.0 gives 28px.
            float currentFontScale = context.getResources().getConfiguration().fontScale;// 当前字体scale
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final CustomDialog dialog = new CustomDialog(context, R.style.Dialog);
            // It is inflated without a parent, so width and height come from the params passed to
            // addContentView: full width, wrapped height.
            View layout = inflater.inflate(R.layout.layout_dialog_font_setting_normal, null);
            dialog.addContentView(layout, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            TextView title = (TextView) layout.findViewById(R.id.title);
            // Null and empty titles both hide the title, and GONE also removes its space.
            if (TextUtils.isEmpty(this.title)) {
                title.setVisibility(View.GONE);
            } else {
                title.setText(this.title);
            }
            TextView positiveTextView = (TextView) layout.findViewById(R.id.positiveTextView);
            // Only null hides the button; an empty string still shows an empty, clickable button.
            if (positiveButtonText != null) {
                positiveTextView.setText(positiveButtonText);
                // Zero width plus weight lets the row split its width between the visible buttons
                // by their weights.
                LinearLayout.LayoutParams positive = new LinearLayout.LayoutParams(
                        0,
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        this.positiveButtonWeight);
                positiveTextView.setLayoutParams(positive);

                if (positiveButtonClickListener != null) {
                    // The listener gets the dialog and BUTTON_POSITIVE. Nothing here dismisses the
                    // dialog, so the listener must call dismiss if the dialog should close.
                    positiveTextView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        }
                    });
                }
                if (fontScale != -1) {
                    positiveTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, positiveTextView.getTextSize() / currentFontScale * fontScale);
                }
            } else {
                positiveTextView.setVisibility(View.GONE);
            }

            TextView negativeTextView = (TextView) layout.findViewById(R.id.negativeTextView);
            if (negativeButtonText != null) {
                negativeTextView.setText(negativeButtonText);

                LinearLayout.LayoutParams negative = new LinearLayout.LayoutParams(
                        0,
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        this.negativeButtonWeight);
                // A 10dp right margin is set on the negative button view; the value is converted
                // to pixels for the current density.
                negative.rightMargin = ViewUtils.dp2px(context, 10);
                negativeTextView.setLayoutParams(negative);

                if (negativeButtonClickListener != null) {
                    negativeTextView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        }
                    });
                }
                if (fontScale != -1) {
                    negativeTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, negativeTextView.getTextSize() / currentFontScale * fontScale);
                }
            } else {
                negativeTextView.setVisibility(View.GONE);
            }

            LinearLayout buttonLayout = (LinearLayout) layout.findViewById(R.id.button_layout);
            // With neither button set, the whole button row is hidden rather than left as an empty
            // strip.
            if (negativeButtonText == null && positiveButtonText == null) {
                buttonLayout.setVisibility(View.GONE);
            } else {
                // The row is measured again because both button views received new layout params
                // above.
                buttonLayout.requestLayout();
            }

            // A message takes priority: when one is set, contentView is ignored even if it was
            // also supplied.
            if (message != null) {
                TextView tvMsg = (TextView) layout.findViewById(R.id.message);
                tvMsg.setText(message);
                // LinkMovementMethod makes ClickableSpans in the message respond to taps, and the
                // fully transparent highlight hides the tap highlight on those links.
                tvMsg.setMovementMethod(LinkMovementMethod.getInstance());
                tvMsg.setHighlightColor(Color.argb(0, 0, 0, 0));
                if (fontScale != -1) {
                    tvMsg.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvMsg.getTextSize() / currentFontScale * fontScale);
                }
            } else if (contentView != null) {
                ViewGroup content = (ViewGroup) layout.findViewById(R.id.content);
                // The custom view replaces every existing child of the content container and fills
                // it.
                content.removeAllViews();
                content.addView(contentView,
                        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT));
            }
            dialog.setContentView(layout);
            dialog.setCancelable(mCancelable);
            // A null key listener is allowed and leaves key events to default dialog handling.
            dialog.setOnKeyListener(mOnKeyListener);
            Window window = dialog.getWindow();
            // Together with the MATCH_PARENT width below, this docks the dialog as a full-width
            // sheet at the bottom of the screen.
            window.setGravity(Gravity.BOTTOM);

            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);

            return dialog;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener onClickListener) {
            // Uses a default weight of 1f, the same as the field default.
            return setNegativeButton(text, 1f, onClickListener);
        }

        public Builder setNegativeButton(String text, float weight, DialogInterface.OnClickListener onClickListener) {
            negativeButtonText = text;
            negativeButtonClickListener = onClickListener;
            this.negativeButtonWeight = weight;
            return this;
        }

        public Builder setOnKeyListener(DialogInterface.OnKeyListener physicalBackListener) {
            mOnKeyListener = physicalBackListener;
            return this;
        }

        public Builder setPositiveButton(int resId, DialogInterface.OnClickListener onClickListener) {
            String positiveTitle = (String) context.getText(resId);
            return setPositiveButton(positiveTitle, onClickListener);
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener onClickListener) {
            return setPositiveButton(text, 1f, onClickListener);
        }

        public Builder setPositiveButton(String text, float weight, DialogInterface.OnClickListener onClickListener) {
            positiveButtonText = text;
            positiveButtonClickListener = onClickListener;
            this.positiveButtonWeight = weight;
            return this;
        }

        public Builder setTitle(int resId) {
            this.title = (String) context.getText(resId);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Builds a new dialog on each call, so calling it twice shows two dialogs.
         */
        public CustomDialog show() {
            CustomDialog customDialog = create();
            customDialog.show();
            return customDialog;
        }

        public Builder setMessage(int resId) {
            // Unlike setTitle, this keeps the CharSequence, so styled text and spans from the
            // resource survive into the message view.
            this.message = context.getText(resId);
            return this;
        }
    }

}
