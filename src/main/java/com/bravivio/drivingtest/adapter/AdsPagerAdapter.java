/*
 * Feeds a ViewPager with four fixed banner images, inflating one item layout per page, adding it
 * to the container, and removing it when the pager discards that page.
 */
package com.bravivio.drivingtest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.bravivio.canada_driving_practice.R;

public final class AdsPagerAdapter extends PagerAdapter {
    /**
     * Page order follows this array, and getCount returns its length, so adding a drawable here
     * adds a page.
     */
    private int[] imageIds = new int[]{R.drawable.b1, R.drawable.b2, R.drawable.b3, R.drawable.b4};
    private Context context;
    private LayoutInflater inflater;

    public AdsPagerAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public final int getCount() {
        return imageIds.length;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // A page is identified by its root view, because instantiateItem returns the inflated view
        // itself as the key.
        return view == object;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        View itemView = inflater.inflate(R.layout.ads_pager_item, container, false);
        ((ImageView) itemView.findViewById(R.id.imageView)).setImageResource(imageIds[position]);
        container.addView(itemView);
        return itemView;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        // The cast requires the root of ads_pager_item to be a LinearLayout; any other root type
        // throws ClassCastException here.
        container.removeView((LinearLayout) object);
    }
}
