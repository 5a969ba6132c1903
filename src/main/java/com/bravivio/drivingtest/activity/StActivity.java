/*
 * Statistics screen that shows the user's latest exams as a bar chart of progress percentages,
 * next to a list adapter given the whole exam list. Display runs in two passes. showStatistics
 * first finds exams null and starts a StatsLoadTask. Once records are in, onRecordsLoaded calls
 * showStatistics again, which builds the labels, the list and the chart data from the same window
 * of at most ten exams. labels must be filled before buildDataSet runs, because each bar takes its
 * label by position.
 */
package com.bravivio.drivingtest.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.bravivio.canada_driving_practice.R;
import com.bravivio.drivingtest.GlobalApplication;
import com.bravivio.drivingtest.adapter.ExamResultAdapter;
import com.bravivio.drivingtest.session.ExamSession;

import java.util.ArrayList;
import java.util.List;

public class StActivity extends BaseActivity {
    /**
     * null means not yet loaded. It must be an ArrayList because the adapter setup casts it.
     */
    protected List<ExamSession> exams;
    private final String logTag = StActivity.class.getSimpleName();
    StActivity self;
    boolean dataLoaded;
    ImageView representationButton;
    LinearLayout barLayout;
    LinearLayout tableLayout;
    TextView noDataView;
    List<String> labels;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_st);
        app = (GlobalApplication) getApplication();
        setupToolbar();
        getSupportActionBar().setTitle("Exam Statistics");
        showStatistics();
        // Runs after setupToolbar, so the drawer toggle is built with the toolbar.
        setupNavigationDrawer();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (app == null) {
            app = (GlobalApplication) getApplication();
        }
    }

    final void showStatistics() {
        if (exams == null) {
            // Returns without building any views; the display happens on the second pass.
            new StatsLoadTask(this).execute();
        } else {
            labels = new ArrayList<>();
            int i = 0;
            // Only the 10 most recent exams are shown
            if (exams.size() > 10) {
                // Example: with 14 exams, i starts at 4 and the labels run "Exam 5" to "Exam 14".
                // With 3 exams they run "Exam 1" to "Exam 3". The numbers are positions in the
                // whole list.
                i = exams.size() - 10;
            }
            for (; i < exams.size(); i++) {
                labels.add("Exam " + (i + 1));
            }
            BarChart barChart = (BarChart) findViewById(R.id.bar_statistics);
            RecyclerView recyclerView = (RecyclerView) findViewById(R.id.table_view);

            representationButton = (ImageView) findViewById(R.id.representation_type);
            barLayout = (LinearLayout) findViewById(R.id.bar_layout);
            self = this;
            app = (GlobalApplication) getApplication();

            tableLayout = (LinearLayout) findViewById(R.id.table_layout);
            noDataView = (TextView) findViewById(R.id.tv_no_data);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(layoutManager);
            // This cast throws unless exams is an ArrayList; onRecordsLoaded creates one when
            // exams is null.
            ExamResultAdapter adapter = new ExamResultAdapter(this, (ArrayList<ExamSession>) exams);
            recyclerView.setAdapter(adapter);
            com.github.mikephil.charting.d.a_2 data = new com.github.mikephil.charting.d.a_2(buildDataSet());
            barChart.a(2000, 2000);
            barChart.a(true);
            barChart.b(false);
            barChart.d(false);
            barChart.c(false);
            barChart.a(data);
            barChart.M().e(false);
            com.github.mikephil.charting.c.n xAxis = barChart.F();
            xAxis.a(false);
            xAxis.b(com.github.mikephil.charting.c.o.BOTTOM$41ee28be);
            xAxis.a(1f);
            xAxis.d(true);
            xAxis.c(true);
            xAxis.b(true);
            // The x axis labels go through AxisLabelFormatter, which is given this activity.
            AxisLabelFormatter formatter = new AxisLabelFormatter(this);
            xAxis.a(formatter);
            com.github.mikephil.charting.c.p leftYAxis = barChart.t();
            leftYAxis.b(com.github.mikephil.charting.c.r.OUTSIDE_CHART$7255c954);
            leftYAxis.a(false);
            leftYAxis.b(true);
            leftYAxis.e(true);
            leftYAxis.b(0.0F);
            com.github.mikephil.charting.c.p rightYAxis = barChart.u();
            rightYAxis.e(false);
            barChart.N().e(false);
            barChart.a(new ChartSelectListener(this));
            representationButton.setOnClickListener(new ViewModeToggleListener(this));
        }
    }

    /**
     * Called once the records are loaded: shows them. A failed load shows no data instead of
     * loading again.
     */
    final void onRecordsLoaded() {
        if (exams == null) {
            exams = new ArrayList<>();
        }
        showStatistics();
    }

    private com.github.mikephil.charting.g.b.a_2 buildDataSet() {
        ArrayList<com.github.mikephil.charting.d.c> yValues = new ArrayList<>();
        int j = 0, i = 0;
        float fl = 0;
        // Uses the same window as labels, but j counts from 0. With 14 exams, exam index 4 becomes
        // bar 0 labelled "Exam 5". An empty list yields an empty data set.
        if (exams.size() > 10) {
            i = exams.size() - 10;
        }
        for (; i < exams.size(); i++) {
            fl = exams.get(i).getProgressPercent();
            yValues.add(new com.github.mikephil.charting.d.c(j, fl, labels.get(j)));
            j++;
        }
        com.github.mikephil.charting.d.b_2 set;
        set = new com.github.mikephil.charting.d.b_2(yValues, "10 Most Recent");
        return set;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
