/*
 * Holds a screen that fills a grid of random numbers when its view is created. onViewCreated first
 * lets the base class finish, then fills the array, then calls setupViews, which currently does
 * nothing. The grid size comes from the rowCount and columnCount fields.
 */
package com.brimetor.ecooter.ui.fragment.home;

import android.os.Bundle;
import android.view.View;

import com.brimetor.ecooter.R;

import app.ui.base.BaseFragment;

public class RandomMatrixFragment extends BaseFragment {

    public boolean animateEnabled = true;

    public boolean loopEnabled = false;

    public boolean visibleOnStart = true;

    public boolean clickable = true;

    public boolean drawBorder = false;

    public boolean dirty = false;

    public boolean selected = false;

    public boolean pressed = false;

    public int rowCount = 4;

    public int dotCount = 3;

    public int columnCount = 18;

    /**
     * The array is allocated once, from rowCount and columnCount at construction, which gives 4 by
     * 18. Raising either count afterwards does not resize it, so fillRandomValues would index past
     * its end.
     */
    public float[][] randomValues = new float[rowCount][columnCount];

    @Override
    public int getLayoutId() {
        return R.layout.frg_random_matrix;
    }

    @Override
    public void initViews() {
        getComponent().inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The array is filled before setupViews runs, so any setup code placed there can read
        // ready values.
        fillRandomValues();
        setupViews();
    }

    public final void fillRandomValues() {
        for(int i = 0; i < rowCount; i++) {
            for(int j = 0; j < columnCount; j++) {
                // Math.random returns a value in [0, 1), so every cell ends in [0, 100). For
                // example, 0.25 becomes 25.0.
                randomValues[i][j] = (float) (Math.random()) * 100.0f;
            }
        }
    }

    public final void setupViews() {
    }
}
