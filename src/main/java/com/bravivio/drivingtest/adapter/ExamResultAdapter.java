/*
 * Feeds a RecyclerView one table_item row per ExamSession, in list order. onBindViewHolder fills
 * each row's name, start time, elapsed time and score, and attaches an ExamItemClickListener that
 * reads this adapter's package-visible activity and results fields.
 */
package com.bravivio.drivingtest.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bravivio.canada_driving_practice.R;
import com.bravivio.drivingtest.session.ExamSession;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public final class ExamResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private SimpleDateFormat dateFormat;
    Activity activity;
    ArrayList<ExamSession> results;

    public ExamResultAdapter(Activity activity, ArrayList<ExamSession> arrayList) {
        this.activity = activity;
        this.results = arrayList;
        // Month/day/year, 24-hour time and time-zone name, in the device's default locale and
        // zone.
        this.dateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss z");
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ExamResultViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.table_item, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ExamResultViewHolder examViewHolder = (ExamResultViewHolder) viewHolder;
        // Rows are numbered from 1: position 0 shows "Exam 1".
        examViewHolder.examName.setText("Exam " + (i + 1));
        examViewHolder.examDate.setText(this.dateFormat.format(this.results.get(i).getStartTime()));
        examViewHolder.timeTaken.setText(this.results.get(i).getElapsedTime());
        // Appending "" passes a String, so setText never takes the number as a string resource id.
        examViewHolder.score.setText(this.results.get(i).getProgressPercent() + "");
        examViewHolder.itemLayout.setOnClickListener(new ExamItemClickListener(this, i));
    }

    @Override
    public final int getItemCount() {
        // An empty list shows no rows.
        return this.results.size();
    }
}
