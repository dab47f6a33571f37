/*
 * Cell that takes up space only when the bound record is flagged. bindRestaurant runs the base
 * binding, reapplies the sponsor title, background and row visibility for a flagged record, and
 * sets the root's height to 0 or back to wrap-content depending on whether that styling was
 * applied.
 */
package com.norvitix.android.ph.activity.restaurant;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.norvitix.android.ph.R;

import unnamed.ItemRecord;

public class SponsorRestaurantListCell extends RestaurantListBaseCell
{

    public SponsorRestaurantListCell(Context context)
    {
        super(context);
    }

    public SponsorRestaurantListCell(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
    }

    public SponsorRestaurantListCell(Context context, AttributeSet attributeset, int i)
    {
        super(context, attributeset, i);
    }

    /**
     * Binds at index 0, so a null record also hides the root through the base class.
     */
    public void bindSponsor(ItemRecord item)
    {
        bindRestaurant(item, 0);
    }

    public void bindRestaurant(ItemRecord item, int i)
    {
        boolean sponsorShown;
        // The base binding runs first, so the sponsor settings below override it. The base catches
        // its own exceptions, so this code still runs after a failure there.
        super.bindRestaurant(item, i);
        sponsorShown = false;
        if (item != null)
        {
            try
            {
                if (item.flagged)
                {
                    // For a hidden record this plain title overwrites the "(text)" form the base
                    // class set.
                    titleText.setText(item.formatLineAddress());
                    cellRoot.setBackgroundResource("1".equals(item.hoursLang1) ? R.color.buffet_priority_bg : R.color.white);
                    otherInfoRow.setVisibility(View.GONE);
                    otherInfoGrid.setVisibility(View.GONE);
                    sponsorText.setVisibility(View.VISIBLE);
                    sponsorShown = true;
                }
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
        }
        // Collapse the cell when there is no sponsor entry to show
        if (!sponsorShown)
        {
            // Only this class sets the height to 0. A cell collapsed once gets its height back
            // when a flagged record is bound later.
            ViewGroup.LayoutParams layoutparams = cellRoot.getLayoutParams();
            layoutparams.height = 0;
            cellRoot.setLayoutParams(layoutparams);
        } else
        {
            ViewGroup.LayoutParams layoutparams = cellRoot.getLayoutParams();
            // Only a height of 0 is replaced; any other height already set is kept.
            if (layoutparams.height == 0)
            {
                layoutparams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                cellRoot.setLayoutParams(layoutparams);
            }
        }
    }
}
