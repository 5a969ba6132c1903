/*
 * Callback for a dialog's positive or negative choice, or its cancellation.
 */
package com.bravivio.drivingtest.dialog;

public interface ChoiceCallback {
	public void onPositive();

	public void onNegative();

	public void onCancel();
}
