package com.soltanex.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.soltanex.englishbible.R;

/**
 * A dialog fragment to display to the user before watching a rewarded video.
 * The fragment will call a listener to show an ad when its countdown finishes.
 * The listener's onCancelAd() is normally called when the dialog is canceled.
 */
public class AdDialogFragment extends DialogFragment {
    private static final String TAG = "AdDialogFragment";
    /**
     * Given in seconds; the timer multiplies it by 1000.
     */
    private static final long COUNTER_TIME = 5;
    public static final String REWARD_AMOUNT = "rewardAmount";
    public static final String REWARD_TYPE = "rewardType";

    private CountDownTimer countDownTimer;
    private long timeRemaining;
    private AdDialogInteractionListener listener;

    /**
     * A factory method to create a AdDialogFragment to display to the user before watching a rewarded video.
     *
     * @param rewardAmount rewardAmount
     * @param rewardType   rewardType
     * @return fragment
     */
    public static AdDialogFragment newInstance(int rewardAmount, String rewardType) {
        AdDialogFragment dialogFragment = new AdDialogFragment();
        Bundle args = new Bundle();
        args.putInt(REWARD_AMOUNT, rewardAmount);
        args.putString(REWARD_TYPE, rewardType);

        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    /**
     * Method to set an interaction listener in the dialog.
     *
     * @param listener listener
     */
    public void setAdDialogInteractionListener(AdDialogInteractionListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // Set up layout inflator.
        View dialogView = requireActivity().getLayoutInflater().inflate(R.layout.dialog_ad, null);

        builder.setView(dialogView);

        // With no arguments, or a non-positive amount or a null type, the dialog has no title.
        int rewardAmount = -1;
        String rewardType = null;

        Bundle args = getArguments();
        if (args != null) {
            rewardAmount = args.getInt(REWARD_AMOUNT);
            rewardType = args.getString(REWARD_TYPE);
        }

        if (rewardAmount > 0 && rewardType != null) {
            builder.setTitle(getString(R.string.more_coins_text, rewardAmount, rewardType));
        }

        builder.setNegativeButton(getString(R.string.negative_button_text), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // cancel() rather than dismiss() is used so that onCancel runs and the listener
                // receives onCancelAd.
                AdDialogFragment.this.getDialog().cancel();
            }
        });

        AlertDialog alertDialog = builder.create();

        // Create timer to start the video.
        createTimer(COUNTER_TIME, dialogView);

        return alertDialog;
    }

    /**
     * Method to set up a countdown timer for the dialog
     *
     * @param countTime  counter time
     * @param dialogView dialog view
     */
    private void createTimer(long countTime, View dialogView) {
        final TextView textView = dialogView.findViewById(R.id.timer);
        countDownTimer =
                new CountDownTimer(countTime * 1000, 50) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Rounds up, so 4,950 ms shows 5 and 950 ms shows 1; 0 is never shown
                        // before onFinish.
                        timeRemaining = ((millisUntilFinished / 1000) + 1);
                        textView.setText(
                                String.format(
                                        getString(R.string.video_starting_in_text), timeRemaining));
                    }

                    @Override
                    public void onFinish() {
                        // dismiss() does not trigger onCancel, so a finished countdown reports
                        // only onShowAd.
                        AdDialogFragment.this.getDialog().dismiss();
                        if (listener != null) {
                            Log.d(TAG, "onFinish: Calling onShowAd().");
                            listener.onShowAd();
                        }
                    }
                };
        countDownTimer.start();
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        // The listener is optional; without it, cancelling only closes the dialog.
        if (listener != null) {
            Log.d(TAG, "onCancel: Calling onCancelAd().");
            listener.onCancelAd();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy: Cancelling the timer.");
        // Cancelling stops onFinish from touching the dialog after the fragment is destroyed.
        countDownTimer.cancel();
        countDownTimer = null;
    }

    /**
     * The dialog interaction listener. It is called when the countdown finishes
     * or when the user cancels the dialog.
     */
    public interface AdDialogInteractionListener {
        void onShowAd();

        void onCancelAd();
    }
}
