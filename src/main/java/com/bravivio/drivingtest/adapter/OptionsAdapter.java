/*
 * Shows the answer options of one question and decides, row by row, whether each option is
 * interactive. The options are the question's ToggleState list, shared with OptionClickListener,
 * which updates their done flags and selectedPosition. In read mode, or once the question is
 * answered, rows are colored by result and the explanation is shown; otherwise each row gets a
 * click listener.
 */
package com.bravivio.drivingtest.adapter;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.bravivio.canada_driving_practice.R;
import com.google.gson.Gson;
import com.bravivio.drivingtest.activity.EActivity;
import com.bravivio.drivingtest.model.Question;
import com.bravivio.drivingtest.model.ToggleState;
import com.bravivio.drivingtest.prefs.AppPreferences;
import com.bravivio.drivingtest.types.ExamMode;

import java.util.ArrayList;

public final class OptionsAdapter extends Adapter<ViewHolder> {
    EActivity activity;
    ArrayList<ToggleState> options;
    int selectedPosition;
    private Question question;

    public OptionsAdapter(EActivity activity, Question question) {
        this.activity = activity;
        // The cast requires getAnswerStatuses to return an ArrayList; any other List type throws
        // ClassCastException.
        this.options = (ArrayList) question.getAnswerStatuses();
        this.question = question;
        // -1 means no option has been chosen yet; otherwise it is the option already done.
        this.selectedPosition = -1;
        // If several options are already done, the last one wins; for example, done options at 1
        // and 3 give selectedPosition 3.
        for (int i = 0; i < this.options.size(); i++) {
            if (this.options.get(i).isDone()) {
                this.selectedPosition = i;
            }
        }
    }

    public final ArrayList<ToggleState> getOptions() {
        return this.options;
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.option_list_item, parent, false);
        return new OptionViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        OptionViewHolder optionViewHolder = (OptionViewHolder) holder;
        optionViewHolder.text.setText(this.options.get(position).getName());
        // The listener is cleared before setChecked so that a listener left on a recycled row does
        // not fire.
        optionViewHolder.checkBox.setOnCheckedChangeListener(null);
        // The loading mode is stored as JSON and parsed with Gson on every bind; a null string
        // yields a null mode, which is handled like a non-read mode.
        String loadingMode = AppPreferences.getInstance(this.activity).getLoadingMode();
        Gson gson = new Gson();
        ExamMode mode = gson.fromJson(loadingMode, ExamMode.class);
        // The checkbox and text do not consume taps, so clicks fall through to the row layout.
        optionViewHolder.checkBox.setClickable(false);
        optionViewHolder.text.setClickable(false);
        int colorId;
        // In read mode or once answered, show the result colors instead of accepting clicks
        if (mode == ExamMode.READ_MODE || this.question.isAnswered()) {
            // A row whose selected flag is set turns green, and a row that is done without the
            // selected flag turns red; a row that is both done and selected stays green.
            if (this.question.getAnswerStatuses().get(position).isSelected()) {
                colorId = R.color.graph_green;
                // Context.getDrawable needs API 21; older releases use the deprecated
                // Resources.getDrawable.
                if (Build.VERSION.SDK_INT >= 21) {
                    optionViewHolder.itemLayout.setBackground(this.activity.getDrawable(colorId));
                } else {
                    optionViewHolder.itemLayout.setBackground(this.activity.getResources().getDrawable(colorId));
                }
            }
            if (this.question.getAnswerStatuses().get(position).isDone() && !this.question.getAnswerStatuses().get(position).isSelected()) {
                colorId = R.color.graph_red;
                if (Build.VERSION.SDK_INT >= 21) {
                    optionViewHolder.itemLayout.setBackground(this.activity.getDrawable(colorId));
                } else {
                    optionViewHolder.itemLayout.setBackground(this.activity.getResources().getDrawable(colorId));
                }
            }
            optionViewHolder.itemLayout.setClickable(false);
            // This runs for every row bound in this branch, so the call repeats once per bound
            // option.
            this.activity.showExplanation();
        } else {
            // Each bind attaches a new listener that holds this holder and the current position.
            optionViewHolder.itemLayout.setOnClickListener(new OptionClickListener(this, position, optionViewHolder));
        }
        // In both branches the checkbox mirrors the option's done flag.
        optionViewHolder.checkBox.setChecked((this.options.get(position)).isDone());
    }

    @Override
    public final int getItemCount() {
        return this.options.size();
    }
}
