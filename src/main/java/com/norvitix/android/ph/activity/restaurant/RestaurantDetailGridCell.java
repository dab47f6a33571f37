/*
 * Detail grid cell that inflates restaurant_detail_grid into itself and stacks key/value rows in
 * gridLayout, adding a divider before each new row once hasItemCell reports that a row is already
 * there.
 */
package com.norvitix.android.ph.activity.restaurant;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.norvitix.android.ph.R;

public class RestaurantDetailGridCell
  extends RestaurantDetailGridCellBase
{
  protected LinearLayout gridLayout;
  
  public RestaurantDetailGridCell(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    initView();
  }
  
  public RestaurantDetailGridCell(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    initView();
  }
  
  public RestaurantDetailGridCell(Context context)
  {
    super(context);
    initView();
  }
  
  /**
   * Every constructor calls this, so gridLayout is set before addItem can be used.
   */
  protected void initView()
  {
    LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    
    inflater.inflate(R.layout.restaurant_detail_grid, this);
    this.gridLayout = ((LinearLayout)findViewById(R.id.restaurant_detail_grid));
  }
  
  public void addItem(String key, String value)
  {
    if (hasItemCell(this.gridLayout)) {
      addDivider(this.gridLayout);
    }
    RestaurantDetailItemCell item = new RestaurantDetailItemCell(getContext());
    
    item.setContent(key, value);
    

    // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: each row fills the width, sits 24dip in from
    // both sides and is as tall as its content.
    LinearLayout.LayoutParams itemLp = new LinearLayout.LayoutParams(-1, -2);
    itemLp.setMargins((int)getResources().getDimension(R.dimen.dip_24), 0, (int)getResources().getDimension(R.dimen.dip_24), 0);
    item.setLayoutParams(itemLp);
    
    this.gridLayout.addView(item);
  }
}
