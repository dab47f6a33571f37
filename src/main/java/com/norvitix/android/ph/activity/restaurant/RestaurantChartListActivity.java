/*
 * Shows a ranked restaurant chart with two tabs, top and jump, and opens a restaurant's overview
 * screen when a chart cell is tapped. onCreate wires the tab toggles, finds the grid and starts
 * the first load. A tab change flips isTopMode and calls reloadChart, which clears items, cancels
 * any pending task and builds a new ChartManager request with this activity as the ResultListener.
 * onError passes its string to ChartManager.parseChartList, appends the result to items and calls
 * renderChart to lay out the grid. The updatingTabs flag is set around every setChecked call in
 * this class, so the toggle listeners do not re-enter onTabSelected.
 */
package com.norvitix.android.ph.activity.restaurant;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.norvitix.android.ph.R;
import com.norvitix.android.ph.activity.AndroidProjectFrameworkActivity;
import com.norvitix.android.ph.activity.overview.OverviewViewActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ApiGetTask;
import unnamed.ApiTask;
import unnamed.BilingualPlace;
import unnamed.ChartManager;
import unnamed.GaManager;
import unnamed.LanguageUtils;
import unnamed.ResultListener;
import unnamed.SettingsStore;

public class RestaurantChartListActivity
  extends AndroidProjectFrameworkActivity
  implements ResultListener
{
  protected final String logTag = "RestaurantChartListActivity";
  
  protected ToggleButton mostLikeButton;
  
  protected ToggleButton mostUpButton;
  
  /**
   * Tab whose chart is showing: 1 for the top chart, 2 for the jump chart; it starts at 1 to match
   * the first toggle being checked and isTopMode being true.
   */
  int currentTab = 1;
  
  /**
   * True while the top chart is requested; false makes reloadChart build the jump request and
   * renderChart show the jump message.
   */
  private boolean isTopMode = true;
  
  protected LinearLayout restaurantGrid;
  
  /**
   * Chart entries in rank order: index 0 becomes rank 1 in the full-width cell. reloadChart clears
   * the list and onError fills it.
   */
  protected List<BilingualPlace> items = new ArrayList();
  protected boolean loading = false;
  /**
   * loading is set on reload and cleared by either callback; loadTask is kept so a later reload or
   * onDestroy can cancel it.
   */
  protected ApiTask loadTask;
  /**
   * Set while this class changes toggle states itself, so the checked-change listeners ignore
   * those changes.
   */
  private boolean updatingTabs = false;
  
  @Override
  protected void reload() {}
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState, R.layout.restaurant_chart_main, null);
    
    GaManager.getInstance().sendView(this, "", GaManager.getInstance().prefixWithRegion(".Chart"), new HashMap());
    
    // Tabs are set up before the first load so the checked toggle and isTopMode agree;
    // restaurantGrid is looked up before reloadChart because renderChart draws nothing while the
    // grid is null.
    initTabButtons();
    
    this.restaurantGrid = ((LinearLayout)findViewById(R.id.restaurant_chart_restaurants_grid));
    
    reloadChart();
    
    // The analytics event records each tab's checked state right after setup; a missing button
    // leaves its key out.
    HashMap<String, String> detail = new HashMap();
    if (this.mostLikeButton != null) {
      detail.put("Mostlike", this.mostLikeButton.isChecked() + "");
    }
    if (this.mostUpButton != null) {
      detail.put("MostUp", this.mostUpButton.isChecked() + "");
    }
    GaManager.getInstance().sendEvent(this, "Special Listing Related", "or.chart.getlist", detail);
  }
  
  protected void onPause()
  {
    super.onPause();
  }
  
  protected void onDestroy()
  {
    super.onDestroy();
    // Only an ApiGetTask has its data released and is cancelled here; any other ApiTask kind is
    // left as it is.
    if ((this.loadTask != null) && ((this.loadTask instanceof ApiGetTask)))
    {
      ((ApiGetTask)this.loadTask).releaseTaskData();
      this.loadTask.cancel(true);
      this.loadTask = null;
      Log.i("RestaurantChartListActivity", "RestaurantChartListActivityonDestroy---releaseTaskData");
    }
  }
  
  /**
   * In language "1" both toggles are bound as exclusive tabs with the first one checked. In any
   * other language the first toggle is stretched to full width at 40dip, unchecked, disabled and
   * given no listener, and the second is hidden, so isTopMode never changes and the chart stays in
   * top mode.
   */
  protected void initTabButtons()
  {
    this.updatingTabs = true;
    this.mostLikeButton = ((ToggleButton)findViewById(R.id.restaurant_btn_1));
    if (this.mostLikeButton != null)
    {
      String text = getResources().getString(R.string.wood_bar_top_restaurants);
      this.mostLikeButton.setTextOff(text);
      this.mostLikeButton.setTextOn(text);
      this.mostLikeButton.setChecked(true);
    }
    this.mostUpButton = ((ToggleButton)findViewById(R.id.restaurant_btn_2));
    if (SettingsStore.getCurrentLanguage().equals("1"))
    {
      bindTabButton(this.mostLikeButton, 1);
      bindTabButton(this.mostUpButton, 2);
      if (this.mostUpButton != null)
      {
        String text = getResources().getString(R.string.wood_bar_jump_restaurants);
        this.mostUpButton.setTextOff(text);
        this.mostUpButton.setTextOn(text);
        
        // The listener is already bound at this point, but updatingTabs is still true, so any
        // callback from this change returns at once.
        this.mostUpButton.setChecked(false);
      }
    }
    else
    {
      final int layoutHeight = (int)getResources().getDimension(R.dimen.dip_40);
      LinearLayout.LayoutParams mostLikeTabLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, layoutHeight);
      this.mostLikeButton.setLayoutParams(mostLikeTabLp);
      this.mostLikeButton.setChecked(false);
      this.mostLikeButton.setEnabled(false);
      if (this.mostUpButton != null) {
        this.mostUpButton.setVisibility(View.GONE);
      }
    }

    this.updatingTabs = false;
  }
  
  /**
   * Tab numbers other than 1 and 2, and missing buttons, read as unchecked.
   */
  protected boolean isTabChecked(int tab)
  {
    boolean checked = false;
    switch (tab)
    {
    case 1: 
      checked = isButtonChecked(this.mostLikeButton);
      break;
    case 2: 
      checked = isButtonChecked(this.mostUpButton);
    }
    return checked;
  }
  
  protected boolean isButtonChecked(ToggleButton button)
  {
    return button != null ? button.isChecked() : false;
  }
  
  /**
   * Each toggle reports its fixed tab index whichever way its state flips; onTabSelected then
   * decides the final checked states.
   */
  private void bindTabButton(ToggleButton btn, final int tabIndex)
  {
    if (btn != null)
    {
      btn.setClickable(true);
      
      btn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
      {
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
        {
          RestaurantChartListActivity.this.log("RestaurantChartListActivity", "onCheckedChanged:" + tabIndex);
          RestaurantChartListActivity.this.onTabSelected(tabIndex);
        }
      });
    }
  }
  
  /**
   * Keeps the tabs exclusive: it unchecks the other toggle, forces the chosen one checked and
   * reloads only when the tab actually changes. Example: tapping the already checked tab 1
   * unchecks it, the listener calls onTabSelected(1), and that call checks it again. The nested
   * callback from that setChecked sees updatingTabs and returns, and because currentTab is already
   * 1 no reload happens.
   */
  protected void onTabSelected(int tab)
  {
    // Callbacks caused by the setChecked calls below come back here and stop.
    if (this.updatingTabs) {
      return;
    }
    this.log("RestaurantChartListActivity", "onTabButtonClicked:" + tab);
    this.updatingTabs = true;
    try
    {
      boolean isTabExclusive = true;
      if (isTabExclusive)
      {
        this.log("RestaurantChartListActivity", "isTabExclusive=" + isTabExclusive);
        if ((this.mostLikeButton != null) && (tab != 1)) {
          this.mostLikeButton.setChecked(false);
        }
        if ((this.mostUpButton != null) && (tab != 2)) {
          this.mostUpButton.setChecked(false);
        }
        switch (tab)
        {
        case 1: 
          if (this.mostLikeButton != null)
          {
            this.mostLikeButton.setChecked(true);
          }
          log("RestaurantChartListActivity", "firstBtnChecked");
          break;
        case 2: 
          if (this.mostUpButton != null)
          {
            this.mostUpButton.setChecked(true);
          }
          log("RestaurantChartListActivity", "secondBtnChecked");
          break;
        }
      }
      if (this.currentTab != tab)
      {
        this.currentTab = tab;
        onTabModeChanged(tab);
      }
    }
    finally
    {
      // The finally block clears the flag even if a reload throws, so later taps are not ignored.
      this.updatingTabs = false;
    }
  }
  
  /**
   * Tab 1 selects the top chart; any other tab selects the jump chart.
   */
  protected void onTabModeChanged(int tab)
  {
    this.isTopMode = (tab == 1);
    reloadChart();
  }
  
  /**
   * Puts the item's fields into extras for OverviewViewActivity: item.type is sent as both the
   * analytics POIID and poiId, item.code as doorPhotoSquare and item.label as phoneNumber.
   */
  protected void openRestaurantDetail(BilingualPlace item)
  {
    String restaurantId = item.type;
    
    HashMap<String, String> detail = new HashMap();
    detail.put("POIID", item.type);
    GaManager.getInstance().sendEvent(this, "Special Listing Related", "or.chart.get-details", detail);
    
    Intent intent = new Intent(this, OverviewViewActivity.class);
    Bundle bundle = new Bundle();
    bundle.putString("poiId", restaurantId);
    bundle.putString("title", item.getName());
    
    bundle.putString("doorPhotoSquare", item.code);
    bundle.putString("title_lang1", item.nameLang1);
    bundle.putString("title_lang2", item.nameLang2);
    bundle.putString("district_lang1", item.districtLang1);
    bundle.putString("district_lang2", item.districtLang2);
    bundle.putString("phoneNumber", item.label);
    
    bundle.putBoolean("isFromList", false);
    intent.putExtras(bundle);
    startActivity(intent);
    afterStartActivity();
  }
  
  /**
   * Any pending task is cancelled and dropped before a new request is built, so loadTask always
   * refers to the latest request.
   */
  protected void reloadChart()
  {
    this.items.clear();
    if (this.loadTask != null)
    {
      this.loadTask.cancel(true);
      this.loadTask = null;
    }
    this.loading = true;
    if (this.isTopMode) {
      this.loadTask = ChartManager.buildTopRestaurantsRequest(this, true, this);
    } else {
      this.loadTask = ChartManager.buildJumpRestaurantsRequest(this, true, this);
    }
  }
  
  protected void clearItems()
  {
    this.items.clear();
  }
  
  @SuppressWarnings("deprecation")
private void renderChart()
  {
    // Nothing is drawn while the grid view is missing. Old rows are removed first so each render
    // starts from empty, and an empty list leaves only the background.
    if (this.restaurantGrid != null)
    {
      this.restaurantGrid.removeAllViews();
      this.restaurantGrid.setBackgroundResource(R.color.bg_sr1);
      if ((this.items == null) || (this.items.size() == 0)) {
        return;
      }
      // The first restaurant takes a full-width cell; the rest go two per row.
      ViewGroup.LayoutParams lpCell1 = new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 
        (int)getResources().getDimension(R.dimen.dip_180));
      RestaurantChartCell rc1 = new RestaurantChartCell(this);
      rc1.setLayoutParams(lpCell1);
      rc1.bind((BilingualPlace)this.items.get(0), 1);
      rc1.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View v)
        {
          // Like the other cells, the first cell takes its item from the clicked view's tag.
          RestaurantChartListActivity.this.openRestaurantDetail((BilingualPlace)v.getTag());
        }
      });
      this.restaurantGrid.addView(rc1);
      
      int margin = (int)getResources().getDimension(R.dimen.dip_2);
      ViewGroup.LayoutParams rowLp = new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 
        (int)getResources().getDimension(R.dimen.dip_120));
      
      // The left cell has top and left margins and the right cell also has a right margin, so
      // every gap between cells and edges is one 2dip margin; equal weights split a row in half.
      // These LayoutParams objects are shared by every cell that uses them.
      LinearLayout.LayoutParams cellLp3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 
        (int)getResources().getDimension(R.dimen.dip_120));
      cellLp3.weight = 1.0F;
      cellLp3.setMargins(margin, margin, 0, 0);
      
      LinearLayout.LayoutParams cellLp4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 
        (int)getResources().getDimension(R.dimen.dip_120));
      cellLp4.weight = 1.0F;
      cellLp4.setMargins(margin, margin, margin, 0);
      
      View.OnClickListener restaurantClickListener = new View.OnClickListener()
      {
        public void onClick(View v)
        {
          RestaurantChartListActivity.this.openRestaurantDetail((BilingualPlace)v.getTag());
        }
      };
      // offset ends as the index of the last paired item, or 0 if no pair fitted. Example with 4
      // items: item 0 fills the top cell, the loop pairs items 1 and 2 as ranks 2 and 3, and it
      // stops at index 3 because 4 < 4 fails, leaving offset at 2.
      int offset = 0;
      for (int index = 1; index + 1 < this.items.size(); index += 2)
      {
        LinearLayout row = new LinearLayout(this);
        row.setLayoutParams(rowLp);
        row.setOrientation(LinearLayout.HORIZONTAL);
        
        RestaurantChartCell rcc2 = new RestaurantChartCell(this);
        rcc2.setLayoutParams(cellLp3);
        rcc2.bind((BilingualPlace)this.items.get(index), index + 1);
        rcc2.setOnClickListener(restaurantClickListener);
        row.addView(rcc2);
        
        RestaurantChartCell rcc3 = new RestaurantChartCell(this);
        rcc3.setLayoutParams(cellLp4);
        rcc3.bind((BilingualPlace)this.items.get(index + 1), index + 2);
        rcc3.setOnClickListener(restaurantClickListener);
        row.addView(rcc3);
        
        this.restaurantGrid.addView(row);
        offset = index + 1;
      }
      LinearLayout lastRow = new LinearLayout(this);
      lastRow.setLayoutParams(rowLp);
      lastRow.setOrientation(LinearLayout.HORIZONTAL);
      boolean hasCell3 = false;
      // One item is left over when size exceeds offset + 1. With 4 items, item 3 takes the left
      // cell as rank 4 and the info cell goes on the right. With 3 items nothing is left over, so
      // the info cell takes the left side and a transparent filler the right. With 1 or 2 items
      // offset stays 0, so item 1, if present, is the leftover.
      if (this.items.size() > offset + 1)
      {
        hasCell3 = true;
        
        RestaurantChartCell rcc2 = new RestaurantChartCell(this);
        rcc2.setLayoutParams(cellLp3);
        rcc2.bind((BilingualPlace)this.items.get(offset + 1), offset + 1 + 1);
        rcc2.setOnClickListener(restaurantClickListener);
        lastRow.addView(rcc2);
      }
      LinearLayout infoCell = new LinearLayout(this);
      LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      inflater.inflate(R.layout.restaurant_chart_info, infoCell);
      
      View _textView = infoCell.findViewById(R.id.restaurant_chart_info_text);
      TextView textView = null;
      if ((_textView instanceof TextView)) {
        textView = (TextView)_textView;
      }
      // The info cell takes whichever side of the last row is still free, with that side's
      // margins.
      if (hasCell3) {
        infoCell.setLayoutParams(cellLp4);
      } else {
        infoCell.setLayoutParams(cellLp3);
      }
      if (textView != null)
      {
    	// Only the top message is set left-aligned; the jump message keeps the gravity from the
    	// inflated layout.
    	if (this.isTopMode)
        {
          textView.setGravity(Gravity.LEFT);
          textView.setText(R.string.restaurant_chart_top_restaurant_chart_message);
        }
        else
        {
          textView.setText(R.string.restaurant_chart_jump_restaurant_chart_message);
        }
        if(LanguageUtils.isHongKongLanguage()){
        	textView.setLineSpacing(0, (float) 0.9);  /*設置行距*/ 
        }
      }
      lastRow.addView(infoCell);
      if (!hasCell3)
      {
        LinearLayout extraCell = new LinearLayout(this);
        extraCell.setBackgroundResource(R.color.transparent);
        extraCell.setLayoutParams(cellLp4);
        lastRow.addView(extraCell);
      }
      this.restaurantGrid.addView(lastRow);
    }
  }
  
  /**
   * Resets the load state, then appends whatever ChartManager.parseChartList returns for the
   * string and redraws the grid from items.
   */
  public void onError(String error)
  {
    this.loading = false;
    this.loadTask = null;
    
    List<BilingualPlace> newItems = ChartManager.parseChartList(error);
    this.items.addAll(newItems);
    
    renderChart();
  }
  
  /**
   * Clears the load state without touching items or the grid.
   */
  public void onSuccess2(Object rst)
  {
    this.loading = false;
    this.loadTask = null;
  }
}
