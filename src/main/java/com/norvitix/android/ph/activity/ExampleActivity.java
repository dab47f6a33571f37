/*
 * Demo activity. On creation it logs the device UUID and starts a background upload of
 * download/1.jpg from external storage. Two further helpers show fetching an XML document on a
 * thread and running ExampleAsyncTask with this activity as its ListCallback. The endpoints come
 * from the api.host system property, with fixed defaults.
 */
package com.norvitix.android.ph.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;

import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.norvitix.android.ph.NorvitixApp;

import java.io.File;
import java.util.List;

import org.w3c.dom.Document;

import unnamed.ApiException;
import unnamed.ScreenUtils;
import unnamed.ExampleAsyncTask;
import unnamed.RequestOptions;
import unnamed.ListCallback;
import unnamed.LogUtils;
import unnamed.ServiceLocator;
import unnamed.UrlEncoder;

/**
 * activity example
 *
 *
 */
public class ExampleActivity extends AndroidProjectFrameworkActivity implements ListCallback {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LogUtils.logDebug("UUID >>> " +ScreenUtils.getUuid(this));

        uploadTestFile();
    }

    @Override
    protected void reload() {
        // no common initialization needed
    }

    /**
     * The request runs on its own thread because it does network I/O. It POSTs to the hidden-list
     * path on the configured host.
     */
    private void fetchHiddenList() {
        Thread hiddenListThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    RequestOptions requestOptions = RequestOptions.POST;
                    String url = System.getProperty("api.host", "http://203.0.113.10") + "/dlh2012/api/hidden/list.do";
                    Document document = ServiceLocator.getRepository(NorvitixApp.getInstance()).requestDocument(url, null, null, requestOptions);
                    LogUtils.logDebug("ExampleActivity document >>> "+ document);
                    // The root element name is logged only when a document came back.
                    if(document != null)
                        LogUtils.logDebug("ExampleActivity getNodeName >>> "+ document.getDocumentElement().getNodeName());

                } catch (ApiException e) {
                    e.printStackTrace();
                }
            }
        });
        hiddenListThread.start();
    }

    private void runTestTask(){
        String[] str = new String[] {"Testing 1..."};
        ExampleAsyncTask testAsyncTask = new ExampleAsyncTask(this);
        // When ExampleAsyncTask is an AsyncTask, it is started through New Relic's
        // AsyncTaskInstrumentation; otherwise it is executed directly.
        if (!(testAsyncTask instanceof AsyncTask)) {
            testAsyncTask.execute(str);
        } else {
            AsyncTaskInstrumentation.execute(testAsyncTask, str);
        }
    }

    @Override
    public void onResults(List<String> list) {
        LogUtils.logDebug("ExampleAsyncTask >>> onPostExecuteCallback " + list);
    }

    private void uploadTestFile() {
        Thread uploadFileThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Here api.host is used as the full upload URL, not as a prefix.
                    String url = System.getProperty("api.host", "http://hk.yahoo.com");
                    File uploadFile = new File(Environment.getExternalStorageDirectory(), "download/1.jpg");
                    // The file is sent under the form field "file". A missing file or any other
                    // exception lands in the catch below and only logs.
                    boolean isUploadFileSuccess = UrlEncoder.uploadFile(url, "file", uploadFile);
                    LogUtils.logDebug("Activity log upload file >>> " + isUploadFileSuccess);
                } catch(Exception e) {
                    LogUtils.logDebug("testingUploadFileToServer Exception");
                    e.printStackTrace();
                }
            }
        });
        uploadFileThread.start();
    }
}
