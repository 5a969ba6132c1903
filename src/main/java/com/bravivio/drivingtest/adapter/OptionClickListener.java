/*
 * Toggles one answer option on tap, keeping at most one option checked, and tells the exam
 * activity whether the next icon should be enabled.
 */
package com.bravivio.drivingtest.adapter;

import android.view.View;

import com.bravivio.drivingtest.model.ToggleState;

final class OptionClickListener implements View.OnClickListener {
    private OptionViewHolder holder;
    private OptionsAdapter adapter;
    private int position;

    OptionClickListener(OptionsAdapter adapter, int position, OptionViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        // flag is the option's new state: true when the tap checks it and false when the tap
        // unchecks it.
        boolean flag = !this.adapter.options.get(this.position).isDone();
        // Only one option can be checked: clear the previous choice first
        if (!(this.adapter.selectedPosition == -1 || !flag)) {
            this.adapter.options.get(this.adapter.selectedPosition).setDone(false);
            this.holder.checkBox.setChecked(false);
            this.holder.checkBox.setSelected(false);
            // The previously chosen row is redrawn through notifyItemChanged so its own checkbox
            // shows the cleared state.
            this.adapter.notifyItemChanged(this.adapter.selectedPosition);
        }
        // Unchecking leaves selectedPosition unchanged, so it can still point at an option that is
        // no longer done.
        if (flag) {
            this.adapter.selectedPosition = this.position;
        }
        this.holder.checkBox.setChecked(flag);
        this.adapter.options.get(this.position).setDone(flag);
        // The next icon is first disabled, then enabled again only if at least one option is still
        // done.
        this.adapter.activity.updateNextIcon(false);
        for (ToggleState option : this.adapter.options) {
            if (option.isDone()) {
                this.adapter.activity.updateNextIcon(true);
                return;
            }
        }
    }
}
