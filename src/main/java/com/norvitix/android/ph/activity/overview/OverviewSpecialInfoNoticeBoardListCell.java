/*
 * Shows one notice-board entry in the shared cell. A tap logs an analytics event and opens the
 * notice detail screen. bindNoticeBoard fills the cell only when the entry has a non-empty state,
 * and its return value tells the caller whether anything was shown. onItemClick later reads the
 * entry and POI id that the bind stored.
 */
package com.norvitix.android.ph.activity.overview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.norvitix.android.ph.R;

import java.util.HashMap;

import unnamed.GaManager;
import unnamed.StringBundle;

public class OverviewSpecialInfoNoticeBoardListCell extends
	OverviewSpecialInfoListBaseCell {

	/**
	 * Replaced only when bindNoticeBoard accepts its input, while poiId is replaced on every call.
	 * A click sends whatever entry was last accepted.
	 */
	private StringBundle noticeBoard;
	private String poiId;
	
	public OverviewSpecialInfoNoticeBoardListCell(Context context) {
		super(context);
		initViews();
	}

	public OverviewSpecialInfoNoticeBoardListCell(Context context,
		AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	@SuppressLint("NewApi")
	public OverviewSpecialInfoNoticeBoardListCell(Context context,
		AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}
	
	private void initViews() {
		// Keeps the description to one line with a trailing ellipsis, since it carries the entry's
		// state text.
		descriptionView.setLines(1);
		descriptionView.setEllipsize(TextUtils.TruncateAt.END);
	}
	
	/**
	 * Returns true after filling the views, or false with the views untouched when the bundle is
	 * null or its state is empty. The thumbnail is the first noteList item, or an empty URL when
	 * the list is null or empty. The title comes from city and the text from state. A label of
	 * exactly "1" shows the new flag; any other label hides it, so a reused cell does not keep an
	 * old flag.
	 */
	public boolean bindNoticeBoard(StringBundle noticeBoard, String poiId) {
		boolean ret = false;
		
		this.poiId = poiId;
		if (noticeBoard != null && noticeBoard.state.length() > 0) {
			
			this.noticeBoard = noticeBoard;
			String image = noticeBoard.noteList == null ? "" : noticeBoard.noteList.size() == 0 ? "" : noticeBoard.noteList.get(0);
			String title = noticeBoard.city;
			String description = noticeBoard.state;
			
			boolean isNew = noticeBoard.label.equals("1");
			
			thumb.loadImageUrl(image);
			titleView.setText(title);
			descriptionView.setSingleLine(true);
			descriptionView.setText(description);
			
			indicatorView.setImageResource(R.drawable.icon_notice_with_white);
			indicatorView.setVisibility(View.VISIBLE);
			if (isNew) {
				flagView.setImageResource(R.drawable.icon_flag_new);
				flagView.setVisibility(View.VISIBLE);
			} else {
				flagView.setVisibility(View.GONE);
			}
			ret = true;
		}	
		
		return ret;
	}
	
	/**
	 * Sends the POI id with the analytics event, then opens the detail screen with the stored
	 * bundle under the key "notice_board_detail". The context must be an Activity for the cast to
	 * succeed.
	 */
	@Override
	protected void onItemClick(View v) {
		
		HashMap<String, String> mapGa = new HashMap<String, String>();
		mapGa.put("POIID", poiId);
		GaManager.getInstance().sendEvent(getContext(), "SR2 related", "or.poi.noticeboard", mapGa);
		
		Intent intentToNoticeBoardDetail = new Intent(getContext(), NoticeBoardDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putParcelable("notice_board_detail", noticeBoard);
		intentToNoticeBoardDetail.putExtras(bundle);
		((Activity)getContext()).startActivity(intentToNoticeBoardDetail);
	}
}
