/*
 * Orders exams by title using String.compareTo, which is case-sensitive, so "Zone" sorts before
 * "area".
 */
package com.bravivio.drivingtest.adapter;

import com.bravivio.drivingtest.model.ExamInfo;

import java.util.Comparator;

final class ExamTitleComparator implements Comparator {
    private ExamListAdapter adapter;

    ExamTitleComparator(ExamListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final int compare(Object first, Object other) {
        ExamInfo exam1 = (ExamInfo) first;
        ExamInfo exam2 = (ExamInfo) other;
        return exam1.getTitle().compareTo(exam2.getTitle());
    }
}
