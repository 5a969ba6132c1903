/*
 * Shows an alert dialog and passes the user's choice on to a ChoiceCallback. The caller must call
 * configure before the dialog is created, because onCreateDialog builds the AlertDialog only from
 * the fields configure sets. This fragment is then registered as both the click and the cancel
 * listener. Positive and negative clicks, and a cancel, each call the matching callback method.
 */
package com.bravivio.drivingtest.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * Retained alert dialog that reports the positive and negative button clicks
 * and its cancellation to a {@link ChoiceCallback}.
 */
public final class ChoiceDialogFragment extends DialogFragment
		implements DialogInterface.OnCancelListener, DialogInterface.OnClickListener {
	
	/**
	 * These are held only in fields, not in the saved state bundle, so they survive recreation
	 * only because the fragment is retained.
	 */
	private String			title, message, positive, negative, neutral;
	private int				iconResId = 0;
	private ChoiceCallback	listener;


	public ChoiceDialogFragment() {}


	/**
	 * Sets the icon (0 for none), texts and callback; call before showing the dialog.
	 */
	public void configure(int iconResId, String title, String message, String positive, String neutral,
			String negative, ChoiceCallback callback) {
		this.iconResId = iconResId;
		this.title = title;
		this.message = message;
		this.positive = positive;
		this.neutral = neutral;
		this.negative = negative;
		listener = callback;
	}


	@Override
	public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// Keeps this instance, together with the texts and callback set by configure, across
		// activity recreation instead of rebuilding it empty.
		setRetainInstance(true);
	}


	@Override
	@Nullable
	public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Back presses and touches outside the dialog do not cancel it, so the user has to pick a
		// button.
		setCancelable(false);
		return super.onCreateView(inflater, container, savedInstanceState);
	}


	@Override
	public final Dialog onCreateDialog(Bundle state) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

		// A value of 0 means no icon.
		if (iconResId != 0)
			builder.setIcon(iconResId);

		builder.setTitle(title);
		builder.setMessage(message);

		builder.setPositiveButton(positive, this);
		builder.setNeutralButton(neutral, this);
		builder.setNegativeButton(negative, this);

		builder.setOnCancelListener(this);

		return builder.create();
	}
	


	@Override
	public final void onCancel(DialogInterface dialog) {
		listener.onCancel();
	}


	@Override
	public final void onClick(DialogInterface dialog, int button) {
		switch (button) {
			case DialogInterface.BUTTON_POSITIVE :
				listener.onPositive();
				break;

			case DialogInterface.BUTTON_NEGATIVE :
				listener.onNegative();
				break;

			// A neutral click only closes the dialog, since ChoiceCallback has no method for it.
			case DialogInterface.BUTTON_NEUTRAL :
				break;
		}
	}


	@Override
	public final void onDestroyView() {
		final Dialog dialog = getDialog();

		// Clearing the dismiss message stops the teardown of a retained fragment's view from
		// sending a dismiss, which would otherwise close the dialog when the activity is
		// recreated.
		if (dialog != null && getRetainInstance())
			dialog.setDismissMessage(null);

		super.onDestroyView();
	}

}
