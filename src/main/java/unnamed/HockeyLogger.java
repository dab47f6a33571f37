/*
 * Writes timestamped debug lines tagged with used memory to the system log under the FoodAppLog
 * tag. It also supplies a Dk callback object whose a() reads those lines back from logcat and
 * whose d() returns device info. The singleton is created lazily and, when constructed, sets up
 * the hockey_log.txt path in the app files directory.
 */
package unnamed;

import android.util.Log;

import com.gt.snssharinglibrary.util.StringUtil;
import com.norvitix.android.ph.NorvitixApp;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class HockeyLogger {

    private FileOutputStream logStream;
    private PrintWriter logWriter;
    private Dk diagnosticsProvider;
    private static HockeyLogger instance;

    private String logFilePath = "";

    /**
     * Creates the log file empty if it is absent; a failure is only printed, and construction
     * continues.
     */
    private HockeyLogger() {

        logFilePath = AppConfig.getFilesPath(NorvitixApp.getAppContext()) + "hockey_log.txt";
        File logFile = new File(logFilePath);

        if (!logFile.exists()) {
            try {
                logFile.createNewFile();
            }
            catch (IOException e) {
                e.printStackTrace();
            }
        }

        this.diagnosticsProvider = new Dk() {

            @Override
            public String a() {
                String missedLogs = "";

                try {
                    // -d dumps the current buffer and exits. The filter FoodAppLog:D *:S keeps
                    // entries of that one tag at debug level or above and silences every other
                    // tag, which matches what logMessage writes. Any IOException yields an empty
                    // string.
                    Process process = Runtime.getRuntime().exec("logcat -d FoodAppLog:D *:S");
                    BufferedReader bufferReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                    StringBuilder logs = new StringBuilder();
                    String line = "";

                    while ((line = bufferReader.readLine()) != null) {
                        logs.append(line).append(System.getProperty("line.separator"));
                    }

                    bufferReader.close();
                    missedLogs = logs.toString();
                } 
                catch (IOException e) {
                    // empty
                }

                return missedLogs;
            }

            @Override
            public boolean b() {
                return true;
            }

            @Override
            public boolean c() {
                return true;
            }
            
            @Override
            public String d() {
                String result = "";
                try {
                    result = ScreenUtils.getDeviceInfo();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                
                return result;
            }
        };
    }

    public static HockeyLogger getInstance() {
        if (instance == null) {
            instance = new HockeyLogger();
        }

        return instance;
    }

    public Dk getDiagnosticsProvider() {
        return this.diagnosticsProvider;
    }

    /**
     * Skips empty messages. The trailing SS in the pattern is milliseconds padded to at least two
     * digits, so 7 ms prints as 07 and 123 ms as 123. The used-memory figure comes from
     * getUsedMemoryMb at the moment of logging.
     */
    synchronized public void logMessage(String message) {
        if (!StringUtil.isStringEmpty(message)) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SS");
            Date now = new Date();
            String fullTimeStr = simpleDateFormat.format(now);

            String finalMsg = fullTimeStr + " " + message;

            Log.d("FoodAppLog", finalMsg + " Used Memory Size :" + this.getUsedMemoryMb() + "\n");
        }
    }

    /**
     * Writes a closing marker first, then closes each stream in its own try so that a failure on
     * one still lets the other close; null streams are skipped.
     */
    public void close() {
        logMessage("====================== Application Close ======================");
        try {
            if (logStream != null) {
                logStream.close();
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (logWriter != null) {
                logWriter.close();
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used heap is totalMemory minus freeMemory, divided by 1,000,000 to give decimal megabytes.
     * Example: 80,000,000 total and 28,000,000 free give 52.0. If the runtime calls throw, the -1
     * default becomes -0.000001.
     */
    public double getUsedMemoryMb() {
        double usedMemory = -1;
        try {
            Runtime runtime = Runtime.getRuntime();
            double nFreeMemorySize = runtime.freeMemory();
            double nTotalMemorySize = runtime.totalMemory();
            usedMemory = (nTotalMemorySize - nFreeMemorySize);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        double mb = 1000000.0;
        return (double) (usedMemory / mb);
    }

    /**
     * Copies the file one byte at a time and decodes the bytes with the platform default charset;
     * any failure, such as a missing file, returns an empty string.
     */
    private String readLogFile() {
        String logFileContent = "";

        try {
            InputStream inputStream = new FileInputStream(logFilePath);

            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            int nCharacter = inputStream.read();
            while (nCharacter != -1) {
                outputStream.write(nCharacter);
                nCharacter = inputStream.read();
            }
            inputStream.close();
            logFileContent = outputStream.toString();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return logFileContent;
    }
}
