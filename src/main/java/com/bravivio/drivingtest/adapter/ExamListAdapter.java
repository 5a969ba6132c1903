/*
 * Lists the exams for the state and vehicle type the user picked earlier. The constructor parses
 * every stored exam group, takes the first group whose title matches the clicked state, keeps
 * those of its exams whose link contains the clicked vehicle type, and sorts them by title.
 * Binding shows each title and attaches a click listener for that position.
 */
package com.bravivio.drivingtest.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.crashlytics.android.Crashlytics;
import com.bravivio.canada_driving_practice.R;
import com.bravivio.drivingtest.GlobalApplication;
import com.bravivio.drivingtest.model.ExamInfo;
import com.bravivio.drivingtest.model.ExamSection;
import com.bravivio.drivingtest.network.ExamRepository;
import com.bravivio.drivingtest.prefs.AppPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class ExamListAdapter extends Adapter<ViewHolder> {
    Activity activity;
    GlobalApplication app;
    List<ExamInfo> exams;

    public ExamListAdapter(Activity activity) {
        this.activity = activity;
        this.app = (GlobalApplication) activity.getApplication();
        List<ExamInfo> validExams = new ArrayList();
        // Exam groups come from stored preferences parsed by ExamRepository; if no group title
        // matches the clicked state, currState stays null and the list ends up empty.
        Iterator it = ExamRepository.parseExamGroups(AppPreferences.getInstance(this.activity).getAllExams()).iterator();
        ExamSection currState = null;
        while (it.hasNext()) {
            ExamSection examGroup = (ExamSection) it.next();
            // Only the first matching group is used, and TextUtils.equals treats two nulls as
            // equal.
            if (TextUtils.equals(examGroup.getTitle(), AppPreferences.getInstance(this.activity).getClickedState())) {
                currState = examGroup;
                break;
            }
        }
        // Keep only the chosen state's exams for the chosen vehicle type
        if (currState != null) {
            for (ExamInfo examInfo : currState.getItems()) {
                // This is a substring test on the link rather than an exact comparison, so with
                // vehicle type "C" any link containing that letter matches.
                if (examInfo.getLink().contains(AppPreferences.getInstance(this.activity).getClickedVehicleType())) {
                    validExams.add(examInfo);
                }
            }
        }
        this.exams = validExams ;
        try {
            // If sorting throws, the exception is logged to Crashlytics and the list is kept as it
            // stands.
            Collections.sort(this.exams, new ExamTitleComparator(this));
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_item, parent, false);
        return new ExamViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        ExamViewHolder examNameViewHolder = (ExamViewHolder) holder;
        examNameViewHolder.title.setText(this.exams.get(position).getTitle());
        examNameViewHolder.examButton.setOnClickListener(new ExamClickListener(this, position));
    }

    @Override
    public final int getItemCount() {
        return this.exams.size();
    }
}
