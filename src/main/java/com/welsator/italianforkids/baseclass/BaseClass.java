/*
 * Starts app-wide services when the process starts: it subscribes to a messaging topic and creates
 * a single TextToSpeech engine in the static tts field. The engine initializes asynchronously, and
 * the Italian language is set only in the init callback. ConvertTextToSpeech reads tts directly,
 * so speakUp must have run first or the call fails on a null field.
 */
package com.welsator.italianforkids.baseclass;

import android.app.Application;
import android.speech.tts.TextToSpeech;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.Locale;

public class BaseClass extends Application {

    /**
     * Static so any screen can speak without a reference to the Application; each speakUp call
     * replaces it.
     */
    public static TextToSpeech tts;
    /**
     * Set true on successful init even when Italian turns out to be unsupported.
     */
    public boolean ttsSuccess = false;
    public boolean FirstTime = true;

    @Override
    public void onCreate() {
        super.onCreate();

        FirebaseMessaging.getInstance().subscribeToTopic("com_welsator_italianforkids");

        speakUp();


    }

    public void speakUp() {

        tts = new TextToSpeech(BaseClass.this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {

                if (status == TextToSpeech.SUCCESS) {
                    ttsSuccess = true;
                    Log.e("init Success", " " + ttsSuccess);
                    // Called inside onInit because the engine cannot take settings before
                    // initialization completes.
                    int result = tts.setLanguage(Locale.ITALIAN);

                    if (result == TextToSpeech.LANG_MISSING_DATA
                            || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Log.e("error", "This Language is not supported");
                    } else {
                        ConvertTextToSpeech("", 0.5f);
                    }

                } else if (status == TextToSpeech.ERROR) {
                    Log.e("error", "Initilization Failed!");
                }
                Log.e("init Success", " " + ttsSuccess);
            }
        });

    }

    /**
     * QUEUE_FLUSH stops any current or queued utterance. Because the rate is set after speak, the
     * speed passed in applies to the next utterance rather than this one. For example, the 0.5
     * from init applies to the first real call.
     */
    public static void ConvertTextToSpeech(String Text, Float speed) {
        tts.speak(Text, TextToSpeech.QUEUE_FLUSH, null);
        tts.setSpeechRate(speed);

    }
}
