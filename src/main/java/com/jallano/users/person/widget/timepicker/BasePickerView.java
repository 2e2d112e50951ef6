/*
 * Builds its overlay once, in the constructor, then adds or removes that same view tree on the
 * activity's content frame. show and dismiss both first check isShowing, which tests whether the
 * overlay has a parent, so repeated calls do nothing. initViews runs inside the constructor, so a
 * subclass override runs before the subclass's own field initializers. Subclasses fill
 * contentContainer after super() returns.
 */
package com.jallano.users.person.widget.timepicker;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A picker shown over the activity's content: a dimmed full-screen layer with the picker's views
 * in contentContainer, anchored at the bottom. Tapping the dimmed area closes it. The context must
 * be an Activity.
 */
public class BasePickerView {

    private final Context context;
    /**
     * Subclasses inflate their views into this container.
     */
    protected ViewGroup contentContainer;
    private ViewGroup decorView;
    private ViewGroup rootView;

    public BasePickerView(Context context) {
        this.context = context;
        initViews();
    }

    protected void initViews() {
        // The cast throws ClassCastException for a context that is not an Activity, such as the
        // application context. android.R.id.content is the frame that holds the activity's own
        // layout.
        decorView = ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
        FrameLayout root = new FrameLayout(context);
        root.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        root.setBackgroundColor(Color.parseColor("#60000000"));
        // The full-screen layer takes every tap, so views under the picker cannot be touched while
        // it shows.
        root.setClickable(true);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        FrameLayout content = new FrameLayout(context);
        content.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        content.setBackgroundColor(Color.WHITE);
        // Taps inside the picker must not reach the dimmed layer.
        content.setClickable(true);
        root.addView(content);
        rootView = root;
        contentContainer = content;
    }

    public void show() {
        if (isShowing()) {
            return;
        }
        // The same rootView is added on every show, so what the picker views hold survives a
        // dismiss followed by a show.
        decorView.addView(rootView);
    }

    public boolean isShowing() {
        return rootView.getParent() != null;
    }

    public void dismiss() {
        if (isShowing()) {
            // Only detaches the overlay; the views are kept for the next show.
            decorView.removeView(rootView);
        }
    }

    /**
     * Searches only the picker's content, so ids from the activity's own layout return null here.
     */
    public View findViewById(int id) {
        return contentContainer.findViewById(id);
    }
}
