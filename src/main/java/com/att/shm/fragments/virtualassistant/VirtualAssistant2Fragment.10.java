package com.att.shm.fragments.virtualassistant;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.print.pdf.PrintedPdfDocument;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import androidx.core.content.FileProvider;
import com.att.newco.core.pojo.BackupPhoneDevice;
import com.att.shm.R;
import com.att.shm.adapters.foryou.FlexboxAdapter;
import com.att.shm.application.App;
import com.att.shm.asynctasks.InternetBackupTask;
import com.att.shm.asynctasks.Native2WebTokenFetchAsyncTask;
import com.att.shm.asynctasks.PostAssistantMessageToBot;
import com.att.shm.helpers.AsynCallable;
import com.att.shm.helpers.Utility;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.commons.lang.StringUtils;

import timber.log.Timber;

public class VirtualAssistant2Fragment extends BaseVirtualAssistantFragment implements
        View.OnClickListener, Native2WebTokenFetchAsyncTask.INative2WebFetchTaskCallBack,
        PostAssistantMessageToBot.IAssistantCallBackOnPostExecute,
        FlexboxAdapter.onActionButtonListener {
    private WebView wv;

    private void print(PrintedPdfDocument document) {

        File myFile = null;
        try {

            File path = new File(App.getAppContext().getFilesDir(), "pdfs");
            path.mkdirs();
            myFile = new File(path, "transcript.pdf");

            // The URI only names the path, so the receiver reads whatever is written to the file
            // below.
            Uri contentUri = FileProvider.getUriForFile(App.getAppContext(), "com.att.shm.provider",
                    myFile);

            FileOutputStream fileOutputStream = new FileOutputStream(myFile);
            document.writeTo(fileOutputStream);
            // The document is written out completely before the stream is closed.
            document.close();
            fileOutputStream.close();

            // A PDF under 6 KB is printed from the web view instead of being shared
            String x = String.valueOf(myFile.length() / 1024);
            // Integer division rounds down, so 6,143 bytes gives 6 and is shared, while 6,143
            // minus 1,024 bytes gives 5 and goes to the web view.
            int len = Integer.parseInt(x);
            if(len < 6) {
                doWebViewPrint((String ) wv.getTag()) ;
                // Returning here skips the share chooser, but the finally block still marks the
                // file for deletion.
                return;
            }

            final Intent emailIntent = new Intent();
            emailIntent.setAction(Intent.ACTION_SEND);
            emailIntent.setType("application/pdf");
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Here is your chat transcript from SHM");

            // Attach the PDF as a stream
            emailIntent.putExtra(Intent.EXTRA_STREAM, contentUri);

            // Without an activity, the PDF is written but no chooser is shown.
            if (App.activity != null) {
                startActivity(Intent.createChooser(emailIntent, "Send Transcript"));
            }
        } catch (IOException ioe) {
            // Only IOException is caught; other exceptions propagate out of this method.
            Utility.Companion.getInstance().showToastComponent(null, getString(R.string.generic_error_body), null, null, false);

        } finally {

            // Delete the file when the VM exits
            if (myFile != null)
                myFile.deleteOnExit();
        }
    }

    @Override
    public void stopMediaPlayer() {

    }


    private class ClickableNoUnderlinePhone extends ClickableSpan {
        private String mUrl, mUrlType;

        public ClickableNoUnderlinePhone(String url, String urlTYpe) {
            super();
            this.mUrl = url;
            this.mUrlType = urlTYpe;
        }

        @Override
        public void onClick(View widget) {
            //Need to redirect to phone activity if tel is in url param
            if (null != mUrl && mUrl.contains("tel:")) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // Dashes are stripped before dialing, so "tel:1-2-3" becomes "tel:123".
                intent.setData(Uri.parse(mUrl.replace("-", "")));
                startActivity(intent);

            } else {
                //Opens all kinds of url in the default browser.
                openUrlInBrowser(mUrl);
            }
            //Audit tag for external link on click
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(),
                    "assistantExternalLink", "", mUrl, mUrlType);
        }

        @Override
        public void updateDrawState(TextPaint ds) {// override updateDrawState
            super.updateDrawState(ds);
            //Should not show underline for phone links
            ds.setUnderlineText(!mUrl.contains("tel:"));
        }
    }

    /**
     * Reads the Wi-Fi RSSI off the main thread, then reports it with the speed test result.
     */
    private class ReadRSSIDirectlyAsyncTask extends AsynCallable<String, Integer> {
        String isRgSpeedTest = "true";
        String deviceSpeedTestResults = "";

        @Override
        protected Integer doInBackground(String... strings) {
            // Stays 0 when the Wi-Fi service or its connection info is null, and that 0 is still
            // reported.
            int rssi = 0;
            if (!StringUtils.isEmpty(strings[0])) {
                isRgSpeedTest = strings[0];
            }

            if (!StringUtils.isEmpty(strings[1])) {
                deviceSpeedTestResults = strings[1];
            }

            try {
                WifiManager wifiManager = null;
                wifiManager = (WifiManager) App.getAppContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                rssi = wifiManager.getConnectionInfo().getRssi();
            } catch (NullPointerException e) {
                Timber.tag(TAG).d("startTaskToReadRSSIDirectly - " + e.getMessage());
            }
            return rssi;
        }

        @Override
        protected void onPostExecute(Integer integer) {
            super.onPostExecute(integer);
            // The comparison ignores case, so any value other than "true" takes the device branch.
            if ("true".equalsIgnoreCase(isRgSpeedTest)) {
                sendSilentIFlowKeyRGSpeedTestResponse("silentinput", "Speed Test Launch", String.valueOf(integer));
            } else {
                if (StringUtils.isEmpty((deviceSpeedTestResults))) {
                    sendDeviceSpeedTestResults("i_flowkey", "deviceSpeedTest", "", String.valueOf(integer));
                } else {
                    sendDeviceSpeedTestResults("i_flowkey", "deviceSpeedTest", deviceSpeedTestResults, String.valueOf(integer));
                }
            }
        }
    }

    private class IBTask extends InternetBackupTask {
        @Override
        protected BackupPhoneDevice doInBackground(String... voids) {
            BackupPhoneDevice device = null;
            try {
                // The arguments passed to this task are not forwarded to the parent.
                device = super.doInBackground();
            } catch (RuntimeException e) {
                // A failed backup lookup yields no device
            }
            return device;
        }
    }
}
