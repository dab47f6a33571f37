/*
 * Clickable text span that opens its URL in ORWebViewActivity, passing the URL and a fixed title
 * as extras.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

import com.norvitix.android.ph.activity.setting.ORWebViewActivity;

/**
 * 可點的超鏈接
 */
public class UrlClickableSpan  extends ClickableSpan{

	/** 上下文 */
	private Context context;
	/** 鏈接內容 */
	private String url;
	/**
	 * 構造方法
	 * 
	 * @param context 上下文
	 * @param url 網頁鏈結
	 */
	public UrlClickableSpan(Context context, String url) {
		this.url = url;
		this.context = context;
	}
	
	/** 實作可點選處理 */
	@Override
	public void onClick(View v) {
		if (url.startsWith("http://") || url.startsWith("https://")) {
		 	 Intent intent = new Intent(context, ORWebViewActivity.class);
      
			 Bundle extras = new Bundle();
			 extras.putString("title", "NorviTix");
			 extras.putString("url", url);
			 intent.putExtras(extras);
			 ((Activity) context).startActivity(intent);
		}
	}
}
