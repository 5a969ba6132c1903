/*
 * Asks the user to support the app and starts an in-app purchase if they accept. onCreate reads
 * the message and a ProductDetails from the fragment's arguments and fills the dialog texts
 * through configure. onCreateDialog then builds the AlertDialog from those fields, with this
 * fragment as its click and cancel listener. Only the positive button acts: it hands the product
 * ID to the host activity's startPurchase. The negative button and a cancel do nothing beyond
 * closing the dialog.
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

import com.bravivio.canada_driving_practice.R;
import com.bravivio.drivingtest.activity.BaseActivity;
import com.bravivio.drivingtest.activity.EStActivity;
import com.bravivio.drivingtest.billing.ProductDetails;

public final class SupportDialogFragment extends DialogFragment
		implements DialogInterface.OnCancelListener, DialogInterface.OnClickListener {
	
	private String			title, message, positive, negative, neutral;
	private int				iconResId = 0;
	private ProductDetails	details;
	private BaseActivity	activity;

	public SupportDialogFragment() {}
	

	@Override
	public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		activity = (BaseActivity) getActivity();

		// The incoming saved-state bundle is replaced by the arguments, which must be set because
		// getString is called on them directly.
		bundle = getArguments();
		
		String productNo = bundle.getString("IAP_MESSAGE");
		details = (ProductDetails) bundle.getSerializable("IAP_DETAILS_KEY");

		// Appending an empty string turns the activity's CharSequence title into a String.
		String title = activity.getTitle() + "";
		// The empty neutral label leaves that button out, so only the two choices appear.
		configure(R.mipmap.ic_launcher, title, productNo, "Support Us", "", "No, Thanks!");
		setRetainInstance(true);
	}


	@Override
	@Nullable
	public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		setCancelable(false);
		return super.onCreateView(inflater, container, savedInstanceState);
	}


	@Override
	public final Dialog onCreateDialog(Bundle bundle) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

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


	private void configure(int iconResId, String title, String message, String positive, String neutral,
			String negative) {
		this.iconResId = iconResId;
		this.title = title;
		this.message = message;
		this.positive = positive;
		this.neutral = neutral;
		this.negative = negative;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {}


	@Override
	public final void onClick(DialogInterface dialog, int button) {
		switch (button) {
			case DialogInterface.BUTTON_POSITIVE :
				// The cast requires the host to be an EStActivity. A missing ProductDetails
				// argument skips the purchase.
				if (activity != null && details != null)
					((EStActivity) activity).startPurchase(details.getProductId());

				break;
		}
	}


	@Override
	public final void onDestroyView() {
		final Dialog dialog = getDialog();

		if (dialog != null && getRetainInstance())
			dialog.setDismissMessage(null);

		super.onDestroyView();
	}

}
