/*
 * Builds the exam navigation drawer list. Position 0 is a summary header that counts answer
 * statuses, and each later row shows one question, colored by its status. Rows are bound from the
 * shared questions list. Tapping a row hands its position to DrawerItemClickListener, which reads
 * the same list to jump to that question in the EActivity.
 */
package com.bravivio.drivingtest.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.bravivio.canada_driving_practice.R;
import com.bravivio.drivingtest.activity.EActivity;
import com.bravivio.drivingtest.model.Question;
import com.bravivio.drivingtest.types.AnswerStatus;

import java.util.List;

public final class DrawerAdapter extends Adapter<ViewHolder> {
    /**
     * These fields are package-private so DrawerItemClickListener can reach the activity and the
     * question list.
     */
    EActivity activity;
    List<Question> questions;

    public DrawerAdapter(EActivity activity, List<Question> questions) {
        this.activity = activity;
        this.questions = questions;
    }

    // One extra row for the summary header
    @Override
    public final int getItemCount() {
        return this.questions.size() + 1;
    }

    /**
     * Only the list reference is replaced; nothing is notified, so the caller must refresh the
     * adapter before the new list appears.
     */
    public final void setQuestions(List<Question> questions) {
        this.questions = questions;
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // View type 0 is the header, which getItemViewType returns only for position 0; every
        // other row uses the question layout, and the holder looks up the matching views.
        if (0 == viewType) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.exam_drawer_header_item, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.drawer_item, parent, false);
        }
        return new DrawerViewHolder(view, viewType);
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        DrawerViewHolder drawerViewHolder = (DrawerViewHolder) holder;
        // Question rows are shifted by one for the header: position 3 shows the label "3" and
        // questions.get(2).
        if (position != 0) {
            drawerViewHolder.questionId.setText(String.valueOf(position));
            drawerViewHolder.questionDetail.setText(this.questions.get(position - 1).getText());
            // Color priority is skipped blue, then correct green, then red for wrong or for any
            // completed question not already caught above, and white otherwise.
            if (this.questions.get(position - 1).getStatus() == AnswerStatus.SKIPPED) {
                drawerViewHolder.itemLayout.setBackgroundColor(ContextCompat.getColor(this.activity, R.color.graph_blue));
            } else if (this.questions.get(position - 1).getStatus() == AnswerStatus.CORRECT) {
                drawerViewHolder.itemLayout.setBackgroundColor(ContextCompat.getColor(this.activity, R.color.graph_green));
            } else if (this.questions.get(position - 1).getStatus() == AnswerStatus.WRONG || this.questions.get(position - 1).isCompleted()) {
                drawerViewHolder.itemLayout.setBackgroundColor(ContextCompat.getColor(this.activity, R.color.graph_red));
            } else {
                drawerViewHolder.itemLayout.setBackgroundColor(ContextCompat.getColor(this.activity, R.color.white));
            }
            // Each bind creates a new listener that captures the current position, so a recycled
            // row always targets the question it now shows.
            drawerViewHolder.itemLayout.setOnClickListener(new DrawerItemClickListener(this, position));
            return;
        }
        // The header tallies every question; any status other than CORRECT, WRONG or SKIPPED
        // counts as not attempted, so the four counts always add up to questions.size().
        int correctNum = 0;
        int notAttemptedNum = 0;
        int wrongNum = 0;
        int skippedNum = 0;
        for (Question question : this.questions) {
            if (question.getStatus() == AnswerStatus.CORRECT) {
                correctNum++;
            } else if (question.getStatus() == AnswerStatus.WRONG) {
                wrongNum++;
            } else if (question.getStatus() == AnswerStatus.SKIPPED) {
                skippedNum++;
            } else {
                notAttemptedNum++;
            }
        }
        // Labels are built with the default locale; for example, 7 correct answers give "Correct
        // [7]".
        drawerViewHolder.correctCount.setText(String.format("Correct [%d]", new Object[]{Integer.valueOf(correctNum)}));
        drawerViewHolder.wrongCount.setText(String.format("Wrong [%d]", new Object[]{Integer.valueOf(wrongNum)}));
        drawerViewHolder.skippedCount.setText(String.format("Skipped [%d]", new Object[]{Integer.valueOf(skippedNum)}));
        drawerViewHolder.notAttemptedCount.setText(String.format("Not Attempted [%d]", new Object[]{Integer.valueOf(notAttemptedNum)}));
    }

    @Override
    public final int getItemViewType(int position) {
        // Only the first row is the header; the returned type selects the layout in
        // onCreateViewHolder and the view lookups in DrawerViewHolder.
        if (position == 0) {
            return 0;
        }
        return 1;
    }
}
