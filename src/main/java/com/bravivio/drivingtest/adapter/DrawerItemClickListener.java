/*
 * On a tap, reads the question at position minus one, because row 0 is the header, asks the exam
 * activity to show it by number, then closes the drawer.
 */
package com.bravivio.drivingtest.adapter;

import android.view.View;

import com.bravivio.drivingtest.model.Question;

final class DrawerItemClickListener implements View.OnClickListener {
    private DrawerAdapter adapter;
    private int position;

    DrawerItemClickListener(DrawerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        Question question = this.adapter.questions.get(this.position - 1);
        this.adapter.activity.showQuestion(question.getNumber());
        this.adapter.activity.drawerLayout.closeDrawers();
    }
}
