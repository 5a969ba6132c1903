/*
 * Builds the home screen in onCreate: an ad pager whose page changes go to HPageChangeListener, a
 * row of dots kept in step through updateDots, and a PrepareQuestionsTask started at once.
 * displayRadios rebuilds the radio group from the exam list stored in AppPreferences, grouped by
 * ExamRepository.parseExamGroups, and gives each button a StartActivityClickListener keyed by its
 * section title. The task is kept in a field so that onDestroy can cancel it.
 */
package com.bravivio.drivingtest.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import com.bravivio.canada_driving_practice.R;
import com.bravivio.drivingtest.GlobalApplication;
import com.bravivio.drivingtest.adapter.AdsPagerAdapter;
import com.bravivio.drivingtest.model.ExamSection;
import com.bravivio.drivingtest.network.ExamRepository;
import com.bravivio.drivingtest.prefs.AppPreferences;

/**
 * Home screen of the test types other than the UK and Canadian ones: the ad pager with its dots,
 * and one choice per state of the loaded exam list.
 */
public class HActivity extends BaseActivity {
    /**
     * Set to this in onCreate; package-visible, so other classes in the package can reach the
     * activity through it.
     */
    HActivity activity;
    private LinearLayout dotsLayout;
    private AdsPagerAdapter pagerAdapter;
    private PrepareQuestionsTask prepareTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h);
        activity = this;
        app = (GlobalApplication) getApplication();
        setupToolbar();
        getSupportActionBar().setTitle(getString(R.string.app_name));
        ViewPager pager = findViewById(R.id.ads_pager);
        pagerAdapter = new AdsPagerAdapter(this);
        pager.setAdapter(pagerAdapter);
        dotsLayout = findViewById(R.id.dots_layout);
        // Dots are drawn once for page 0 here, because the page change listener added below fires
        // only on later changes.
        updateDots(0);
        pager.addOnPageChangeListener(new HPageChangeListener(this));
        prepareTask = new PrepareQuestionsTask(this);
        prepareTask.execute();
    }

    /** One dot per page, the active one filled. */
    final void updateDots(int activeDotIndex) {
        showDots(dotsLayout, pagerAdapter.getCount(), activeDotIndex);
    }

    /** One choice per state of the stored exam list; a choice opens that state's exams. */
    final void displayRadios() {
        RadioGroup radioGroup = findViewById(R.id.radio_group);
        // Cleared first, so a second call replaces the buttons instead of adding a duplicate set.
        radioGroup.removeAllViews();
        for (ExamSection section : ExamRepository.parseExamGroups(AppPreferences.getInstance(this).getAllExams())) {
            RadioButton radio = new RadioButton(this);
            radio.setText(section.getTitle());
            // The section title is the only value handed to the listener, so it alone identifies
            // which state's exams open.
            radio.setOnClickListener(new StartActivityClickListener(this, section.getTitle()));
            radioGroup.addView(radio);
        }
    }

    @Override
    protected void onDestroy() {
        // cancel(true) may interrupt the background thread, and a cancelled AsyncTask skips
        // onPostExecute, so a destroyed screen is not updated.
        if (prepareTask != null) {
            prepareTask.cancel(true);
        }
        super.onDestroy();
    }
}
