/*
 * Handles a tap on one option in a garden filter popup. It closes the popup, shows the option's
 * name on the adapter's anchor view, and stores the option id in whichever of the four filter
 * fields matches the activity's filterType. It then switches defaultFilterType to "shaixuan", so
 * later pull-to-refresh uses the filtered request, and reloads the first page with all four
 * filters.
 */
package com.cyretia.zhaoshang.avtivity;

import android.util.Log;
import android.view.View;

import com.cyretia.zhaoshang.bean.GardenSelectBean;

class GardenSelectItemClickListener implements View.OnClickListener
{
    final GardenBusinessActivity.GardenSelectorAdapter adapter;
    /**
     * Index into the adapter's selectors list, fixed when the listener is created for a row.
     */
    final int position;

    GardenSelectItemClickListener(GardenBusinessActivity.GardenSelectorAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v)
    {
        // Nothing happens unless the popup exists and is showing, so a tap after the popup is
        // dismissed is ignored.
        if (this.adapter.activity.popupWindow != null && this.adapter.activity.popupWindow.isShowing())
        {
            this.adapter.activity.popupWindow.dismiss();
            this.adapter.activity.defaultFilterType = "shaixuan";
            this.adapter.anchorView.setText(((GardenSelectBean.ListBean) this.adapter.selectors.get(this.position)).getName());
            // page goes back to 1 before the reload. The other three filters keep their earlier
            // values, so choices made in different popups combine.
            this.adapter.activity.page = 1;
            // A filterType that is none of the four names changes no filter but still triggers the
            // reload.
            if (this.adapter.activity.filterType.equals("grading"))
            {
                this.adapter.activity.grading = ((GardenSelectBean.ListBean) this.adapter.selectors.get(this.position)).getId();
            }
            else if (this.adapter.activity.filterType.equals("nature"))
            {
                this.adapter.activity.nature = ((GardenSelectBean.ListBean) this.adapter.selectors.get(this.position)).getId();
            }
            else if (this.adapter.activity.filterType.equals("novelty"))
            {
                this.adapter.activity.novelty = ((GardenSelectBean.ListBean) this.adapter.selectors.get(this.position)).getId();
            }
            else if (this.adapter.activity.filterType.equals("gardentype"))
            {
                this.adapter.activity.gardenType = ((GardenSelectBean.ListBean) this.adapter.selectors.get(this.position)).getId();
            }
            this.adapter.activity.loadFirstPage(this.adapter.activity.grading, this.adapter.activity.nature, this.adapter.activity.novelty, this.adapter.activity.gardenType);
            Log.e("GardenBusinessActivity", "grading==" + this.adapter.activity.grading + "  nature==" + this.adapter.activity.nature + "  novelty==" + this.adapter.activity.novelty + "  gardentype==" + this.adapter.activity.gardenType);
        }
    }
}
