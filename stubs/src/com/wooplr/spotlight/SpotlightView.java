/*
 * Stand-in for the Spotlight library's tutorial overlay (not served here): a small working
 * replacement that lays a mask over the screen with the heading and sub-heading next to the
 * target view; a touch dismisses it and tells the listener. Each usage id shows once per install.
 * Animation, line colour and click-through settings are taken and ignored.
 */
package com.wooplr.spotlight;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wooplr.spotlight.utils.SpotlightListener;

public final class SpotlightView extends FrameLayout {
    private final Builder settings;

    private SpotlightView(Activity activity, Builder settings) {
        super(activity);
        this.settings = settings;
        // The mask covers the whole window, target included; the library instead leaves a lit
        // circle around the target.
        setBackgroundColor(settings.maskColor);
        setClickable(true);
        LinearLayout texts = new LinearLayout(activity);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.addView(text(activity, settings.headingText, settings.headingColor, settings.headingSize));
        texts.addView(text(activity, settings.subHeadingText, settings.subHeadingColor, settings.subHeadingSize));
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.START);
        if (settings.target != null) {
            int[] location = new int[2];
            settings.target.getLocationInWindow(location);
            // Texts sit just under the target's bottom-left corner in window coordinates, with no
            // connecting line or arc as the library draws. For example, a target at (40, 300) that
            // is 60 tall puts them at left 40, top 360. A target not yet laid out reads as (0, 0)
            // with height 0, so they land at the top-left.
            params.topMargin = location[1] + settings.target.getHeight();
            params.leftMargin = location[0];
        }
        addView(texts, params);
        setOnClickListener(view -> {
            if (settings.dismissOnTouch) {
                dismiss();
            }
        });
    }

    private static TextView text(Activity activity, CharSequence value, int color, int size) {
        TextView view = new TextView(activity);
        view.setText(value);
        view.setTextColor(color);
        view.setTextSize(size);
        return view;
    }

    private void dismiss() {
        ((ViewGroup) getParent()).removeView(this);
        if (settings.listener != null) {
            settings.listener.onUserClicked(settings.usageId);
        }
    }

    public static final class Builder {
        private final Activity activity;
        private boolean dismissOnTouch;
        private int headingColor, headingSize, subHeadingColor, subHeadingSize, maskColor;
        private CharSequence headingText, subHeadingText;
        private View target;
        private String usageId;
        private SpotlightListener listener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder introAnimationDuration(int millis) {
            return this;
        }

        public Builder enableRevalAnimation(boolean enabled) {
            return this;
        }

        public Builder performClick(boolean enabled) {
            return this;
        }

        public Builder fadeinTextDuration(int millis) {
            return this;
        }

        public Builder headingTvColor(int color) {
            headingColor = color;
            return this;
        }

        public Builder headingTvSize(int size) {
            headingSize = size;
            return this;
        }

        public Builder headingTvText(CharSequence text) {
            headingText = text;
            return this;
        }

        public Builder subHeadingTvColor(int color) {
            subHeadingColor = color;
            return this;
        }

        public Builder subHeadingTvSize(int size) {
            subHeadingSize = size;
            return this;
        }

        public Builder subHeadingTvText(CharSequence text) {
            subHeadingText = text;
            return this;
        }

        public Builder maskColor(int color) {
            maskColor = color;
            return this;
        }

        public Builder target(View view) {
            target = view;
            return this;
        }

        public Builder lineAnimDuration(int millis) {
            return this;
        }

        public Builder lineAndArcColor(int color) {
            return this;
        }

        public Builder dismissOnTouch(boolean enabled) {
            dismissOnTouch = enabled;
            return this;
        }

        public Builder usageId(String id) {
            usageId = id;
            return this;
        }

        public Builder setListener(SpotlightListener spotlightListener) {
            listener = spotlightListener;
            return this;
        }

        /** Shows the overlay unless this usage id was shown before; returns null then. */
        public SpotlightView show() {
            android.content.SharedPreferences shown = activity.getSharedPreferences("spotlight", Activity.MODE_PRIVATE);
            if (shown.getBoolean(usageId, false)) {
                return null;
            }
            // The id is recorded before the view is added, so any later show with it returns null.
            shown.edit().putBoolean(usageId, true).apply();
            SpotlightView view = new SpotlightView(activity, this);
            ((ViewGroup) activity.getWindow().getDecorView()).addView(view,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return view;
        }
    }
}
