/*
 * Records speech, shows its live transcription and hands the final text back to the caller.
 * onStart builds a SpeechAPI and checks the record-audio permission. If it is granted, a
 * VoiceRecorder starts at once; otherwise the permission result handler starts it. Recorder
 * callbacks stream audio into the SpeechAPI (start, chunks, finish). The listener shows partial
 * text, and on a final result it stops everything and finishes with the text in the "message"
 * extra under result code 1. onStop tears both objects down and finishes, so a session never
 * outlives the visible screen.
 */
package com.att.shm.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.googleSpeech.SpeechAPI;
import com.att.shm.googleSpeech.VoiceRecorder;
import com.att.shm.helpers.Utility;

public class AssistantBotGoogleSpeechActivity extends BaseActivity {
    /**
     * Request code for the record-audio permission, also returned as the result code when the
     * permission is denied and no rationale would be shown.
     */
    private static final int RECORD_REQUEST_CODE = 101;
    private TextView textMessage;
    private VoiceRecorder mVoiceRecorder;
    private SpeechAPI speechAPI;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assistant_bot_google_speech);
        textMessage = (TextView) findViewById(R.id.textMessage);
    }

    @Override
    protected void onStop() {
        // Recognition is torn down before finishing, so leaving the screen ends the session rather
        // than pausing it.
        stopSpeechAPI();
        super.onStop();
        finish();
    }

    /**
     * Stops the recorder first so no more audio is fed in, unregisters the listener before
     * destroying the recognizer, and nulls the field that every recorder callback checks.
     */
    private void stopSpeechAPI() {
        stopVoiceRecorder();
        if (speechAPI != null) {
            speechAPI.removeListener(mSpeechServiceListener);
            speechAPI.destroy();
            speechAPI = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Created before the permission check so the recognizer already exists when the recorder's
        // first callback arrives.
        speechAPI = new SpeechAPI(this);
        // checkSelfPermission returns 0 (PERMISSION_GRANTED) when allowed; any other value sends a
        // request, and recording waits for onRequestPermissionsResult.
        if (isGrantedPermission(Manifest.permission.RECORD_AUDIO) != 0) {
            makeRequest(Manifest.permission.RECORD_AUDIO);
        } else {
            startVoiceRecorder();
        }
        speechAPI.addListener(mSpeechServiceListener);
    }

    private int isGrantedPermission(String permission) {
        return ContextCompat.checkSelfPermission(this, permission);
    }

    private void makeRequest(String permission) {
        ActivityCompat.requestPermissions(this,
                new String[]{permission},
                RECORD_REQUEST_CODE);
    }

    /**
     * Forwards recorder events to the recognizer; each one checks speechAPI because stopSpeechAPI
     * nulls it during teardown.
     */
    private final VoiceRecorder.Callback mVoiceCallback = new VoiceRecorder.Callback() {

        @Override
        public void onVoiceStart() {
            if (speechAPI != null) {
                // Recognition starts at the recorder's own sample rate, so the audio is read at
                // the rate it was captured.
                speechAPI.startRecognizing(mVoiceRecorder.getSampleRate());
            }
        }

        @Override
        public void onVoice(byte[] data, int size) {
            if (speechAPI != null) {
                speechAPI.recognize(data, size);
            }
        }

        @Override
        public void onVoiceEnd() {
            if (speechAPI != null) {
                speechAPI.finishRecognizing();
            }
        }

    };

    private final SpeechAPI.Listener mSpeechServiceListener =
            new SpeechAPI.Listener() {
                @Override
                public void onSpeechRecognized(final String text, final boolean isFinal) {
                    // Copied to a local so the null check and the dismiss call see the same
                    // recorder even if the field is cleared in between.
                    VoiceRecorder recorder = mVoiceRecorder;
                    if (isFinal && recorder != null) {
                        recorder.dismiss();
                    }
                    // Empty text is dropped whether partial or final, so an empty final result
                    // dismisses the recorder but leaves the activity open.
                    if (textMessage != null && !TextUtils.isEmpty(text)) {

                        if (isFinal) {
                            stopSpeechAPI();
                            Intent intent = new Intent();
                            intent.putExtra("message", text);
                            // Result code 1 marks a recognized message; the text travels in the
                            // "message" extra.
                            setResult(1, intent);
                            finish();
                        } else {
                            // Partial text is posted with runOnUiThread so the TextView is only
                            // touched on the UI thread.
                            AssistantBotGoogleSpeechActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    textMessage.setText(text);
                                }
                            });
                        }
                    }

                }

            };

    /**
     * Stops any recorder that is still running before replacing it, so two recorders never capture
     * at once.
     */
    private void startVoiceRecorder() {
        if (mVoiceRecorder != null) {
            mVoiceRecorder.stop();
        }
        mVoiceRecorder = new VoiceRecorder(mVoiceCallback);
        mVoiceRecorder.start();
    }

    private void stopVoiceRecorder() {
        if (mVoiceRecorder != null) {
            mVoiceRecorder.stop();
            mVoiceRecorder = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the record-audio request is handled here; any other request code goes to the
        // superclass.
        if (requestCode == RECORD_REQUEST_CODE) {
            if (permissions.length == 1 && grantResults.length == 1
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "assistantMicPermissionAllowed", "", "", "");
                startVoiceRecorder();
            } else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "assistantMicPermissionDenied", "", "", "");
                // If a rationale would still be shown, the activity finishes without setting a
                // result. Otherwise it finishes with RECORD_REQUEST_CODE as the result code, which
                // gives the caller a distinct outcome for this case.
                boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO);
                if (showRationale) {
                    finish();
                } else {
                    Intent returnIntent = new Intent();
                    setResult(RECORD_REQUEST_CODE, returnIntent);
                    finish();
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }
}
