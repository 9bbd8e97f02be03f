/*
 * A Spinner that reports when its choice popup opens and closes, and shows string choices in the
 * app's shared typeface and colours. performClick sets an open flag and tells the listener before
 * the popup appears. When the window later regains focus with that flag set, onWindowFocusChanged
 * treats this as the popup closing, clears the flag and tells the listener again.
 * initializeStringValues has to run before getItem can return anything, because it creates the
 * adapter that getItem reads.
 */
package com.soltanex.activity;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import com.soltanex.middleware.MiddlewareInterface;

public class CustomSpinner extends AppCompatSpinner {

    private static final String TAG = "CustomSpinner";

    /**
     * Optional; both open and close notifications are skipped while it is null.
     */
    private OnSpinnerEventsListener mListener;
    /**
     * True from a click until the next focus regain or an explicit performClosedEvent call.
     */
    private boolean mOpenInitiated = false;
    private ArrayAdapter spinnerArrayAdapter;

    public CustomSpinner(Context context) {
        super(context);
    }

    public CustomSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    public void setSpinnerEventsListener(OnSpinnerEventsListener onSpinnerEventsListener) {
        mListener = onSpinnerEventsListener;
    }

    @Override
    public boolean performClick() {
        // register that the Spinner was opened so we have a status
        // indicator for the activity(which may lose focus for some other
        // reasons)
        try {

            mOpenInitiated = true;

            if (mListener != null) {
                mListener.onSpinnerOpened();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The listener is told first, then super.performClick shows the popup.
        return super.performClick();
    }

    /**
     * Clears the flag and notifies onSpinnerClosed without checking whether the spinner was open,
     * so a call while closed still fires the close event.
     */
    public void performClosedEvent() {
        try {
            mOpenInitiated = false;
            if (mListener != null) {
                mListener.onSpinnerClosed();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean hasBeenOpened() {
        return mOpenInitiated;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        try {
            Log.d(TAG, "onWindowFocusChanged");

            super.onWindowFocusChanged(hasFocus);

            // Only a focus regain after a click counts as a close; a focus loss, or a regain
            // without an earlier click, changes nothing.
            if (hasBeenOpened() && hasFocus) {
                Log.i(TAG, "closing popup");

                performClosedEvent();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The adapter holds the given choices; the title is not read here.
     */
    public void initializeStringValues(String[] objects, String spinnerTitle) {

        this.spinnerArrayAdapter = new ArrayAdapter<String>(getContext(),
                android.R.layout.simple_spinner_item, objects) {

            @Override
            public View getView(final int position, final View convertView, final ViewGroup parent) {
                TextView mTextView = null;
                try {
                    // ArrayAdapter inflates simple_spinner_item, a single TextView, and fills it
                    // with the item's toString text, which is why the cast holds.
                    mTextView = (TextView) super.getView(position, convertView, parent);

                    mTextView.setTypeface(MiddlewareInterface.tf_MyriadPro);
                    // Both branches set black text, so the collapsed spinner shows black whatever
                    // Font_color holds; only the dropdown rows follow the setting.
                    if (MiddlewareInterface.Font_color == 1) {
                        mTextView.setTextColor(Color.parseColor("#000000"));

                    } else {
                        mTextView.setTextColor(Color.parseColor("#000000"));

                    }

                    mTextView.setText(mTextView.getText());
                } catch (Exception e) {
                    e.printStackTrace();
                }


                // If anything above throws, the exception is printed and the current value is
                // returned, which is null when super.getView itself failed.
                return mTextView;
            }

            @Override
            public View getDropDownView(final int position, final View convertView, final ViewGroup parent) {
                TextView mTextView = (TextView) super.getDropDownView(position,
                        convertView, parent);
                mTextView.setTypeface(MiddlewareInterface.tf_MyriadPro);

                // Font_color 1 gives black text on white dropdown rows; every other value gives
                // white text on black.
                if (MiddlewareInterface.Font_color == 1) {
                    mTextView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    mTextView.setTextColor(Color.parseColor("#000000"));

                } else {
                    mTextView.setBackgroundColor(Color.parseColor("#000000"));
                    mTextView.setTextColor(Color.parseColor("#FFFFFF"));

                }

                mTextView.setText(mTextView.getText());

                // setPadding takes raw pixels, so the 10 and 15 are not scaled by screen density.
                mTextView.setPadding(10, 15, 10, 15);
                return mTextView;

            }

            @Override
            public boolean isEnabled(int position) {
                // Adapter positions start at 0, so -1 is the only value refused and every real row
                // stays selectable.
                if (position == -1) {
                    return false;
                } else {
                    return true;
                }
            }
        };
        try {
            this.setAdapter(spinnerArrayAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when no adapter is set or i is at or past the count. A negative i makes
     * ArrayAdapter throw, which is caught, so it also yields null. For example, with three choices
     * getItem(2) returns the third and getItem(3) returns null.
     */
    public Object getItem(int i) {
        Object mDate = null;
        try {
            if (spinnerArrayAdapter != null && i < spinnerArrayAdapter.getCount()) {
                mDate = spinnerArrayAdapter.getItem(i);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return mDate;
    }

    /**
     * Registered through setSpinnerEventsListener; only one is held, and a new registration
     * replaces the old one.
     */
    public interface OnSpinnerEventsListener {
        void onSpinnerOpened();

        void onSpinnerClosed();
    }
}
