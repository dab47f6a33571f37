/*
 * Lists recorded network calls as rows showing a formatted time, the API text and a response time
 * in milliseconds, and lets the user clear the list, send it as an email draft, or switch logging
 * on and off. The on/off choice is stored under "isLogging" in the "MyLogging" preferences. It is
 * copied into the static NetworkLogger.isLogging at start-up and on every toggle change, so the
 * stored value and the logger flag stay in step. The adapter holds the list returned by the
 * logger, whose entries are maps with "Date" (epoch milliseconds as text), "API" and "ResposeTime"
 * keys, and both the clear and email actions work through it.
 */
package com.norvitix.android.ph.logging;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.norvitix.android.ph.R;
import com.norvitix.android.ph.activity.AndroidProjectFrameworkActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import unnamed.LogUtils;
import unnamed.NetworkLogger;

public class ORNetworkLoggingActivity extends AndroidProjectFrameworkActivity {

    /**
     * Preferences file name used both when reading the logging flag at start-up and when writing
     * it from the toggle.
     */
    public static final String PREFS_NAME = "MyLogging";
    public String[] columnNames = new String[]{"TIME", "API_CALL", "RESPONSE_TIME"};
    public int[] columnIds = new int[]{R.id.loggingDateLabel, R.id.loggingAPILabel, R.id.loggingResposeTimeLabel};
    private ListView listView;
    private LoggingAdapter adapter;
    private NetworkLogger logger;
    private Button clearButton;
    private Button emailButton;
    private ToggleButton loggingToggle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.logging_layout, null);
        SharedPreferences mPrefs = getSharedPreferences(PREFS_NAME, 0);
        // Chained assignment: the saved flag (false if never saved) sets the logger's static
        // switch and a local that later seeds the toggle.
        boolean isLogging = NetworkLogger.isLogging = mPrefs.getBoolean("isLogging", false);
        listView = (ListView) findViewById(R.id.loggingListView);
        logger = NetworkLogger.getInstance(this);
        adapter = new LoggingAdapter(this);
        listView.setAdapter(adapter);
        // The adapter keeps the list reference from getLogs() as given, and notifyDataSetChanged
        // makes the list view draw its rows.
        adapter.setEntries(logger.getLogs());
        adapter.notifyDataSetChanged();
        clearButton = (Button) findViewById(R.id.loggingClearBtn);
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empties the logger's store first and then the adapter's list, and the notify
                // call redraws the now empty list.
                if (logger != null) {
                    logger.clearLogs();
                    adapter.clearEntries();
                    adapter.notifyDataSetChanged();
                }
            }
        });
        emailButton = (Button) findViewById(R.id.loggingEmailBtn);
        emailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In this pattern "SS" is the millisecond field padded to at least two digits, so
                // 5 ms prints as ":05" and 123 ms as ":123".
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SS");
                String allLogs = "";
                // Each entry adds a four-line block of time, API, response time with "ms", and a
                // dashed separator, so three entries give twelve lines of body text.
                for (int i = 0; i < adapter.getCount(); i++) {
                    HashMap<String, String> log = adapter.getEntry(i);
                    long date = Long.parseLong(log.get("Date"));
                    allLogs += sdf.format(new Date(date)) + "\n";
                    allLogs += log.get("API") + "\n";
                    allLogs += log.get("ResposeTime") + "ms" + "\n";
                    allLogs += "-------------------\n";
                }

                Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                emailIntent.setData(Uri.parse("mailto:" + "support@mobile.example")); // only email apps should handle this
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Please ignore – Android Network Trace");
                // The whole text built above becomes the message body, and the subject is fixed.
                emailIntent.putExtra(Intent.EXTRA_TEXT, allLogs);

                // If no installed app handles the mailto intent, startActivity throws
                // ActivityNotFoundException; it is only logged, so the tap has no visible effect.
                try {
                    startActivity(emailIntent);
                } catch (ActivityNotFoundException e) {
                    LogUtils.logDebug("ORNetworkLoggingActivity >>> no activity for mailto");
                }
            }
        });

        loggingToggle = (ToggleButton) findViewById(R.id.loggingToggleButton);
        // The checked state is set before the listener is attached, so seeding the toggle does not
        // trigger a preference write.
        loggingToggle.setChecked(isLogging);
        loggingToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                SharedPreferences mPrefs = getSharedPreferences(PREFS_NAME, 0);
                SharedPreferences.Editor editor = mPrefs.edit();
                editor.putBoolean("isLogging", isChecked);
                // commit() writes synchronously; the static flag is then updated so logging starts
                // or stops at once without reopening the screen.
                editor.commit();
                NetworkLogger.isLogging = isChecked;
            }
        });
    }

    @Override
    protected void reload() {
        defaultReload();
    }

    /**
     * Holds the three label views of one row so findViewById runs only when a row view is first
     * inflated, not on every bind.
     */
    static class ViewHolder {
        TextView dateLabel;
        TextView apiLabel;
        TextView responseTimeLabel;
    }


    /**
     * Binds each log map to a row; getCount and getEntry both read the current entries list.
     */
    class LoggingAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private ArrayList<HashMap<String, String>> entries = new ArrayList<>();

        public LoggingAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        public void setEntries(ArrayList<HashMap<String, String>> entries) {
            // Replaces the reference, so a later clearEntries() empties whichever list object was
            // passed in here.
            this.entries = entries;
        }

        public void clearEntries() {
            this.entries.clear();
        }

        @Override
        public int getCount() {
            return entries.size();
        }

        @Override
        public Object getItem(int i) {
            return getEntry(i);
        }

        public HashMap<String, String> getEntry(int index) {
            return entries.get(index);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            ORNetworkLoggingActivity.ViewHolder holder;

            // A null convertView means there is no recycled row: one is inflated and its holder
            // stored as the tag. Otherwise the cached holder is reused.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.logging_listitem, null);
                holder = new ORNetworkLoggingActivity.ViewHolder();

                holder.dateLabel = (TextView) convertView.findViewById(R.id.loggingDateLabel);
                holder.apiLabel = (TextView) convertView.findViewById(R.id.loggingAPILabel);
                holder.responseTimeLabel = (TextView) convertView.findViewById(R.id.loggingResposeTimeLabel);

                convertView.setTag(holder);
            } else {
                holder = (ORNetworkLoggingActivity.ViewHolder) convertView.getTag();
            }

            // If "Date" is missing or not numeric, date stays 0 and the row shows the epoch
            // instant (1970-01-01 UTC) instead of failing the bind.
            long date = 0;
            try {
                date = Long.parseLong(getEntry(i).get("Date"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SS");
            holder.dateLabel.setText(sdf.format(new Date(date)));
            holder.apiLabel.setText(getEntry(i).get("API"));
            holder.responseTimeLabel.setText(getEntry(i).get("ResposeTime") + "ms");

            return convertView;
        }
    }


}
