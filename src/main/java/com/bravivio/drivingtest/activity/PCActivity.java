/*
 * Shows a finished exam's breakdown from an ExamSession passed in the intent extra
 * "PIE_CHART_DATA". The breakdown has three text lines, each giving a count, the total and a
 * percentage, plus a three-slice pie chart with a legend. The total is the sum of the four id
 * lists. Skipped and wrong ids are counted together as incorrect, and unattempted ids fill the
 * third line and the slice labelled Revealed.
 */
package com.bravivio.drivingtest.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.bravivio.canada_driving_practice.R;
import com.bravivio.drivingtest.GlobalApplication;
import com.bravivio.drivingtest.session.ExamSession;

import java.util.ArrayList;

public class PCActivity extends BaseActivity {
    private ExamSession quizResult;

    private TextView correctValue;
    private TextView incorrectValue;
    private TextView skippedValue;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pc);
        Intent intent = getIntent();
        correctValue = (TextView) findViewById(R.id.correct_numeric_val);
        incorrectValue = (TextView) findViewById(R.id.incorrect_numeric_val);
        skippedValue = (TextView) findViewById(R.id.skipped_numeric_val);
        // The extra must be present; without it quizResult is null and the size calls below throw.
        quizResult = (ExamSession) intent.getSerializableExtra("PIE_CHART_DATA");
        // Example: 7 correct, 2 skipped, 1 wrong and 0 unattempted give totalQuestions 10.
        int totalQuestions = quizResult.getCorrectIds().size() + quizResult.getSkippedIds().size() +
                quizResult.getWrongIds().size() + quizResult.getUnattemptedIds().size();


        // The percentage is count * 100f / total in float; 7 of 10 prints "7/10 = 70.00%". %.2f
        // follows the default locale, so the decimal mark may be a comma. If all four lists are
        // empty the division is 0/0, which prints NaN.
        correctValue.setText(quizResult.getCorrectIds().size() + "/" + totalQuestions + " = " + String.format("%.2f", (quizResult.getCorrectIds().size() * 100f / totalQuestions)) + "%");
        // + runs left to right, so the two int sizes are added before meeting the string. With 2
        // skipped and 1 wrong this prints "3/10 = 30.00%", not "21/10".
        incorrectValue.setText(quizResult.getSkippedIds().size() + quizResult.getWrongIds().size() + "/" + totalQuestions + " = " + String.format("%.2f", ((quizResult.getSkippedIds().size() + quizResult.getWrongIds().size()) * 100f / totalQuestions)) + "%");
        skippedValue.setText(quizResult.getUnattemptedIds().size() + "/" + totalQuestions + " = " + String.format("%.2f", (quizResult.getUnattemptedIds().size() * 100f / totalQuestions)) + "%");
        PieChart pieChart = (PieChart) findViewById(R.id.pie_chart);

        // Entries are added in the order correct, wrong, revealed, matching the order of the
        // colors array below (graph_green, graph_red, graph_blue).
        ArrayList<com.github.mikephil.charting.d.o> entries = new ArrayList<com.github.mikephil.charting.d.o>();

        float correct = quizResult.getCorrectIds().size();
        entries.add(new com.github.mikephil.charting.d.o(correct, "Correct"));


        // Skipped ids are counted with wrong ones here too, matching the incorrect text line.
        float incorrect = quizResult.getSkippedIds().size() + quizResult.getWrongIds().size();
        entries.add(new com.github.mikephil.charting.d.o(incorrect, "Wrong"));
        float skipped = quizResult.getUnattemptedIds().size();
        entries.add(new com.github.mikephil.charting.d.o(skipped, "Revealed"));
        com.github.mikephil.charting.d.m dataSet = new com.github.mikephil.charting.d.m(entries, "# Questions");
        dataSet.c(3f);
        dataSet.d(5f);
        dataSet.e(com.github.mikephil.charting.d.n.OUTSIDE_SLICE$64bd2293);
        dataSet.a(12f);

        // Each color is resolved through GlobalApplication.getColorCompat, in the same order as
        // the entries.
        int[] colors = {GlobalApplication.getColorCompat(this, R.color.graph_green), GlobalApplication.getColorCompat(this, R.color.graph_red), GlobalApplication.getColorCompat(this, R.color.graph_blue)};
        dataSet.a(colors);

        com.github.mikephil.charting.d.l data = new com.github.mikephil.charting.d.l(dataSet);

        pieChart.a(data);
        pieChart.c(true);
        pieChart.M().e(false);
        pieChart.b(15f, 20f, 15f, 15f);
        pieChart.a(0.95f);
        pieChart.a(false);
        pieChart.b(Color.WHITE);
        pieChart.c(Color.WHITE);
        pieChart.d(110);
        pieChart.c(3f);
        pieChart.b(false);
        pieChart.a(1400, com.github.mikephil.charting.a.b_2.b);
        pieChart.e(Color.BLACK);
        pieChart.d(12f);


        com.github.mikephil.charting.c.d legend = pieChart.N();
        legend.b(com.github.mikephil.charting.c.j.TOP$781b2e88);
        legend.a(com.github.mikephil.charting.c.h.RIGHT$5fa68dda);
        legend.c(com.github.mikephil.charting.c.i.VERTICAL$2905256b);
        legend.a(7f);
        legend.b(0f);
        legend.e(0f);

        pieChart.a(new EmptyChartSelectListener(this));
    }


}
