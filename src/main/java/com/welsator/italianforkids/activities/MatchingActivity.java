/*
 * Runs a drag-to-match game over one category of comma-separated string-array entries: five left
 * images and five right images are filled per batch, and a drag from a left image that ends on the
 * right image with the same name counts as a match. handleTouchStart picks the left image under
 * the start point. handleDrop hit-tests the end point against the right column and passes the pair
 * to checkMatch, which scores, plays a sound, speaks a label and, after five matches, loads the
 * next batch. setUI must run before Load, because Load reads the arrays that setUI fills.
 */
package com.welsator.italianforkids.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.welsator.italianforkids.R;
import com.welsator.italianforkids.baseclass.BaseClass;
import com.welsator.italianforkids.utils.FingerLine;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

public class MatchingActivity extends AppCompatActivity implements Animation.AnimationListener, View.OnClickListener {
    /**
     * One string per category entry, in the form field0#field1#field2; Load takes five consecutive
     * ones per batch. Field 0 names the left drawable, field 1 is the name to match and field 2 is
     * the spoken label.
     */
    String[] entries;
    /**
     * Field 1 of each entry, index-aligned with entries; it is used both as the right-column
     * drawable name and as the right-column tag.
     */
    String[] names;
    /**
     * The current batch of entries in random order, one per left image slot.
     */
    ArrayList shuffledEntries;
    String initialState = "1";
    LinearLayout ll_left, ll_right, ll_gap;
    FingerLine fingerLine;
    /**
     * Carries two meanings: after a touch start it says whether a line may be drawn, and after a
     * drop whether the drop made a match; both feed fingerLine.setLineEnabled.
     */
    Boolean matched = false;
    /**
     * Set when a touch start lands on an unmatched left image; handleDrop does nothing unless it
     * is set, and clears it every time it runs.
     */
    boolean hasSelection = false;
    Animation animation;
    /**
     * The left image chosen by the last valid touch start; handleDrop retags it "YY" on a match.
     */
    ImageView selectedView;
    /**
     * Tag of the left image under the touch start, in the form name#label, until checkMatch
     * overwrites it with just the name.
     */
    String leftTag;
    /**
     * Tag of the right image under the drop point: a name, or "XX" once that image has been
     * matched.
     */
    String rightTag;
    /**
     * The current batch's names, shuffled separately from shuffledEntries, so the left and right
     * images in one row need not belong together.
     */
    ArrayList shuffledNames;
    /**
     * itemCount is the number of category entries; batchOffset is the index of the first entry of
     * the next batch and is advanced by five on each Load.
     */
    int itemCount = 0, batchOffset = 0;
    /**
     * Counts correct matches; a wrong answer does not reset it, and every fifth correct one sets
     * it back to 0 and adds one to streakCount.
     */
    int correctStreak = 0;
    int correctCount = 0, wrongCount = 0, spareCount = 0, totalAttempts = 0;
    /**
     * Counts read back from preferences in setUI, keyed by the practice number.
     */
    int savedCorrect = 0, savedWrong = 0, savedSpare = 0;
    private TextView title;
    private ImageView stars;
    private ImageView close;
    private String option;
    /**
     * Category number from the launching intent's "practice" extra; it selects the string array in
     * setUI and prefixes the preference keys.
     */
    int practice;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    private ImageView replay, correct, wrong;
    AudioManager manager;
    MediaPlayer mediaPlayer, effectPlayer;
    /**
     * Starts at 5 here, but setUI sets it to 1 before any play; each right match adds one and each
     * wrong one subtracts one.
     */
    float score = 5;
    /**
     * Engine that speakUp creates when the shared BaseClass engine did not report success; it is
     * static so the static ConvertTextToSpeech can reach it.
     */
    public static TextToSpeech tts;
    int streakCount = 0;
    BaseClass baseClass;
    /**
     * Correct matches in the current batch, from 0 to 4; the fifth match resets it and schedules
     * the next batch.
     */
    int counter = 0;
    /**
     * True only after this class's own engine has set Italian and spoken once; it guards reuse,
     * stop and shutdown of tts.
     */
    public boolean newTtsInit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_style_two);

        init();

    }

    private void init() {

        // The cast requires the application class to be BaseClass; any other application class
        // throws ClassCastException here.
        baseClass = (BaseClass) this.getApplicationContext();

        option = getIntent().getStringExtra("OPTION");
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        editor = sharedPreferences.edit();
        manager = (AudioManager) getSystemService(AUDIO_SERVICE);
        ll_left = findViewById(R.id.leftside);
        ll_right = findViewById(R.id.rightside);
        ll_gap = findViewById(R.id.llgap);
        replay=  findViewById(R.id.replay);
        replay.setOnClickListener(this);
        close = findViewById(R.id.close);
        close.setOnClickListener(this);
        title = findViewById(R.id.title);
        title.setText(option);
        fingerLine = findViewById(R.id.linearea);
        fingerLine.attachActivity(this);
        // The same animation object, with this activity as its listener, is replayed on every
        // wrongly chosen right image.
        animation = AnimationUtils.loadAnimation(this, R.anim.anim);
        animation.setAnimationListener(this);
        practice = getIntent().getIntExtra("practice", 0);
        Log.e("intValue", String.valueOf(practice));
        // setUI fills entries and names before Load reads them; calling Load first would index
        // null arrays.
        setUI(practice);
        Load();

    }


    /**
     * Takes the point where a drag ended and tests it against every right image, scoring a match
     * or erasing the line.
     */
    public void handleDrop(float x, float y) {

        if (hasSelection) {
            matched = false;
            // x is shifted left by the widths of the left column and the gap so it can be compared
            // in the right column's own coordinates; for example, with a 300-pixel left column and
            // a 60-pixel gap, a drop at x 400 is tested at 40.
            float rightColumnX = ll_gap.getWidth() + ll_left.getWidth();
            int childCount = ll_right.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = ll_right.getChildAt(i);
                // The starting rectangle does not matter, because computeBounds overwrites all
                // four sides with the child's bounds.
                Rect hitRect = new Rect(0, 0, (int) x + 5, (int) y + 5);
                computeBounds(child, hitRect);
                // Right column coordinates are relative to the right layout
                if (hitRect.contains((int) (x - rightColumnX), (int) y)) {
                    rightTag = child.getTag().toString();
                    ImageView img = (ImageView) child;
                    if (checkMatch()) {
                        // On a match the right image becomes "XX" and the left one "YY", so
                        // neither can be matched again until Load retags them.
                        img.setTag("XX");
                        selectedView.setTag("YY");
                        matched = true;
                    } else {
                        // On a miss the line is erased and the animation plays on the image the
                        // drag ended on.
                        matched = false;
                        fingerLine.setLineEnabled(matched);
                        fingerLine.setEraseLine(true);
                        img.setAnimation(animation);
                        img.startAnimation(animation);
                    }
                }
            }
            // After the loop the line stays only if a match was made; otherwise it is erased,
            // which also covers a drop that missed every right image.
            fingerLine.setLineEnabled(matched);
            fingerLine.setEraseLine(matched == false);
            hasSelection = false;

        }
    }

    /**
     * Fills bounds with the child's rectangle in its parent's coordinates, adding any translation,
     * so moved images are hit where they are shown.
     */
    private static void computeBounds(View child, Rect bounds) {
        bounds.left = (int) (child.getLeft() + child.getTranslationX());
        bounds.top = (int) (child.getTop() + child.getTranslationY());
        bounds.right = bounds.left + child.getWidth();
        bounds.bottom = bounds.top + child.getHeight();
    }

    /**
     * Finds the left image that contains the touch point. A matched one ("YY") disables the line
     * and returns at once; an unmatched one becomes selectedView and arms handleDrop. A touch
     * outside every left image leaves matched false, so the line is disabled.
     */
    public void handleTouchStart(float x, float y) {
        matched = false;
        int count = ll_left.getChildCount();

        for (int i = 0; i < count; i++) {
            View child = ll_left.getChildAt(i);
            Rect hitRect = new Rect((int) x, (int) y, (int) x + 5, (int) y + 5);
            computeBounds(child, hitRect);
            if (hitRect.contains((int) x, (int) y)) {
                leftTag = child.getTag().toString();
                // "YY" marks a left item that was already matched
                if (leftTag.equals("YY")) {
                    fingerLine.setLineEnabled(false);
                    matched = false;
                    return;
                } else {
                    fingerLine.setLineEnabled(true);
                    matched = true;

                }
                selectedView = (ImageView) child;

                hasSelection = true;

            }

        }
        fingerLine.setLineEnabled(matched);

    }


    /**
     * Compares the name part of leftTag with rightTag, ignoring case. Images already matched on
     * either side return false before totalAttempts is counted, with no sound. Example: leftTag
     * "cat#the cat" and rightTag "cat" match, and "the cat" is spoken a second later.
     */
    private Boolean checkMatch() {
        if (rightTag.equals("XX")) {
            return false;
        } else if (leftTag.equals("YY")) {
            return false;
        }
        String[] parts = leftTag.split("#");
        leftTag = parts[0];
        String label = parts[1];
        totalAttempts++;
        if (leftTag.equalsIgnoreCase(rightTag)) {
            media(R.raw.correct_ans);
            // The label is spoken 1000 ms after the effect sound starts.
            final Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(() -> {

                mainTTS(label);

            }, 1000);
            score += 1;
            correctStreak++;
            // Streak example: the fifth correct match in a row (wrong ones in between do not count
            // against it) brings correctStreak to 5, which is reset to 0 while streakCount rises
            // by one.
            if (correctStreak >= 5) {
                correctStreak = 0;
                streakCount++;

            }
            // After the fifth match of a round, load the next batch
            if (counter < 4)
                counter++;
            else {
                // counter is reset at once, but the reload waits 2000 ms; then it clears the lines
                // and refills all ten images with the next five entries.
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    fingerLine.setLineEnabled(false);
                    matched = false;
                    fingerLine.clearLines();
                    Load();
                }, 2000);
                counter = 0;
            }
            return true;
        } else {
            // A wrong pair plays the wrong-answer sound and lowers score by one; totalAttempts has
            // already been counted above.
            media(R.raw.wrong);
            score -= 1;
            return false;
        }
    }

    /**
     * Resolves a raw resource by its name and plays it on mediaPlayer.
     */
    private void media2(String res) {
        int resId = getApplicationContext().getResources().getIdentifier(res, "raw", getApplicationContext().getPackageName());
        if (resId != 0) {
            mediaPlayer = MediaPlayer.create(getApplicationContext(), resId);
        }
        mediaPlayer.start();
    }


    /**
     * Restores the saved counts for this category and turns its string array into entries and
     * names. The preference keys join the practice number and a suffix, so practice 2 reads
     * "2Correct" and "2Wrong". The counts use the practice field while the array choice uses
     * value; init passes practice, so the two agree. A value with no branch below leaves data
     * empty.
     */
    private void setUI(int value) {
        // Sets the running score to 1 for this session, replacing the field's initial 5.
        score = 1;
        Resources resources = getResources();
        savedCorrect = sharedPreferences.getInt(practice + "Correct", 0);
        savedWrong = sharedPreferences.getInt(practice + "Wrong", 0);

        Log.e("p", practice + "," + String.valueOf(savedCorrect));
        Log.e("q", practice + "," + String.valueOf(savedWrong));
        correctCount = savedCorrect;
        wrongCount = savedWrong;
        // A negative stored wrong count is raised to 0 before totalAttempts is derived from the
        // two counts.
        if (wrongCount < 0) {
            wrongCount = 0;
        }
        totalAttempts = correctCount + wrongCount;

        ArrayList<String> data = new ArrayList<String>();

        if (value == 0) {
            Collections.addAll(data, resources.getStringArray(R.array.Alphabets));
        }
        if (value == 1) {
            Collections.addAll(data, resources.getStringArray(R.array.Numbers));
        }
        if (value == 2) {
            Collections.addAll(data, resources.getStringArray(R.array.Colors));
        }
        if (value == 3) {
            Collections.addAll(data, resources.getStringArray(R.array.Shapes));
        }
        if (value == 8) {
            Collections.addAll(data, resources.getStringArray(R.array.Fruits));
        }
        if (value == 9) {
            Collections.addAll(data, resources.getStringArray(R.array.Vegetables));
        }
        if (value == 10) {
            Collections.addAll(data, resources.getStringArray(R.array.Animals));
        }
        if (value == 11) {
            Collections.addAll(data, resources.getStringArray(R.array.Birds));
        }
        if (value == 12) {
            Collections.addAll(data, resources.getStringArray(R.array.FoodItems));
        }
        if (value == 13) {
            Collections.addAll(data, resources.getStringArray(R.array.kitchen_items));
        }
        if (value == 14) {
            Collections.addAll(data, resources.getStringArray(R.array.BathroomItems));
        }
        if (value == 15) {
            Collections.addAll(data, resources.getStringArray(R.array.SchoolItems));
        }
        if (value == 16) {
            Collections.addAll(data, resources.getStringArray(R.array.Sports));
        }
        if (value == 17) {
            Collections.addAll(data, resources.getStringArray(R.array.Professions));
        }
        if (value == 24) {
            Collections.addAll(data, resources.getStringArray(R.array.Clothes));
        }


        entries = new String[data.size()];
        names = new String[data.size()];
        String[] tags = new String[data.size()];
        itemCount = data.size();

        for (int i = 0; i < itemCount; i++) {
            // Each entry needs at least three comma-separated fields; any fields after the third
            // are ignored.
            String[] fields = data.get(i).split(",");
            entries[i] = fields[0] + "#" + fields[1] + "#" + fields[2];
            names[i] = fields[1];
        }


    }

    /**
     * Fills the five left and five right images from the next five entries, shuffling each side on
     * its own, and retags them, which also removes any "XX" and "YY" marks left from the previous
     * batch.
     */
    private void Load() {

        ImageView[] leftImages = {

                findViewById(R.id.a1)
                , findViewById(R.id.a2)
                , findViewById(R.id.a3)
                , findViewById(R.id.a4)
                , findViewById(R.id.a5)
        };

        ImageView[] rightImages = {

                findViewById(R.id.b1)
                , findViewById(R.id.b2)
                , findViewById(R.id.b3)
                , findViewById(R.id.b4)
                , findViewById(R.id.b5)
        };

        String[] batchEntries = new String[5];
        String[] batchNames = new String[5];
        String id;

        for (int j = 0; j < 5; j++) {

            int ind = batchOffset + j;

            // When a batch runs past the end, batchOffset drops to 0 partway through and the later
            // slots read from the start: with 12 entries and batchOffset 10, the slots read
            // entries 10, 11, 2, 3 and 4, and batchOffset becomes 5.
            if (ind >= entries.length) {
                batchOffset = 0;
            }

            batchEntries[j] = entries[batchOffset + j];
            batchNames[j] = names[batchOffset + j];
        }

        batchOffset = batchOffset + 5;

        shuffledEntries = new ArrayList();
        shuffledNames = new ArrayList();

        Collections.addAll(shuffledEntries, batchEntries);
        Collections.addAll(shuffledNames, batchNames);

        Collections.shuffle(shuffledEntries);
        Collections.shuffle(shuffledNames);


        for (int j = 0; j < 5; j++) {
            String[] parts = shuffledEntries.get(j).toString().split("#");
            id = parts[0];
            // Left images show the drawable named by field 0; right images show the drawable named
            // by the entry's name.
            leftImages[j].setImageResource(getResources().getIdentifier(id, "drawable", getPackageName()));
            rightImages[j].setImageResource(getResources().getIdentifier(shuffledNames.get(j).toString(), "drawable", getPackageName()));

            // Left tags carry name#label and right tags only the name, which is the form
            // checkMatch splits and compares.
            String tag = parts[1] + "#" + parts[2];
            leftImages[j].setTag(tag);
            rightImages[j].setTag(shuffledNames.get(j).toString());

        }

    }


    /**
     * Renders text through a TextView into a bitmap at the text's natural size. color is a color
     * resource id, and i == 1 selects the default typeface.
     */
    public Bitmap textToBitmap(String text, int color, int i, int size) {

        TextView view = new TextView(this.getBaseContext());
        view.setText(text);
        if (i == 1) {
            view.setTypeface(Typeface.DEFAULT);
        }
        view.setTextSize(size);
        view.setTextColor(getResources().getColor(color));

        //升级SDK后该方法已经过时
        view.setDrawingCacheEnabled(true);

        int measureWidth = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);//得到控件宽的规格
        int measureHeight = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);//得到控件高的规格
        // UNSPECIFIED specs put no limit on the measured size, so the layout that follows is
        // exactly as large as the text needs.
        view.measure(measureWidth, measureHeight);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        // Dropping any old cache makes buildDrawingCache render the current text, colour and size.
        view.destroyDrawingCache();

        view.buildDrawingCache();

        Bitmap bitmap = view.getDrawingCache();

        // The drawing-cache bitmap belongs to the view, so its pixels are copied into a new bitmap
        // that the caller keeps.
        bitmap = this.copyBitmap(bitmap);

        return bitmap;
    }


    /**
     * Copies every pixel into a new ARGB_8888 bitmap of the same size; the buffer holds width ×
     * height ints, so a 200×50 source needs 10,000.
     */
    private Bitmap copyBitmap(Bitmap bitmap) {

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        Bitmap b2 = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width
                , height);
        b2.setPixels(pixels, 0, width, 0, 0, width
                , height);
        return b2;
    }


    public void media(int p) {


        // Each effect gets a new player, released when it finishes. The field keeps only the
        // latest one.
        effectPlayer = MediaPlayer.create(this, p);
        effectPlayer.setOnCompletionListener(MediaPlayer::release);
        effectPlayer.start();

    }

    /**
     * Shows the level dialog on a transparent window background. button1 dismisses it and leaves
     * through onBackPressed; button2 clears the lines, resets counter and loads the next batch,
     * keeping the counts and batchOffset.
     */
    public void nextLevelDialog() {

        final LayoutInflater inflater = getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.level_dialog, null);
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        final AlertDialog alertDialog = builder.create();
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        Button btnQuit = dialogView.findViewById(R.id.button1);
        Button btnReset = dialogView.findViewById(R.id.button2);

        btnQuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                alertDialog.dismiss();

                onBackPressed();

            }
        });
        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                fingerLine.setLineEnabled(false);
                matched = false;
                fingerLine.clearLines();
                counter = 0;
                Load();
                alertDialog.dismiss();
            }
        });
        alertDialog.show();

    }

    /**
     * Asks for confirmation, then zeroes the in-memory counts and restarts at the first entry by
     * setting batchOffset to 0 before Load.
     */
    public void resetScore(final View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Set the dialog title
        builder.setTitle("Reset Score")
               // Set the action buttons
               .setMessage("Are you sure you want to reset score?")
               .setNegativeButton("No", new DialogInterface.OnClickListener() {
                   @Override
                   public void onClick(DialogInterface dialog, int id) {
                       dialog.dismiss();
                   }
               })
               .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                   @Override
                   public void onClick(DialogInterface dialog, int id) {
                       correctCount = 0;
                       wrongCount = 0;

                       batchOffset = 0;
                       correctStreak = 0;
                       counter = 0;
                       fingerLine.setLineEnabled(false);
                       matched = false;
                       fingerLine.clearLines();
                       Load();
                   }
               });
        AlertDialog dialog = builder.create();
        dialog.show();

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    /**
     * replay resets the counts, streak and round counter and loads a new batch but, unlike
     * resetScore, keeps batchOffset, so play continues with the next entries; close ends the
     * activity.
     */
    @Override
    public void onClick(View view) {

        if (view == replay) {
            correctCount = 0;
            wrongCount = 0;
            correctStreak = 0;
            counter = 0;
            fingerLine.setLineEnabled(false);
            matched = false;
            fingerLine.clearLines();
            Load();
        } else if (view == close) {
            finish();
        }

    }

    /**
     * Stops the shared engine, and stops the local one only if speakUp has finished setting it up.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        BaseClass.tts.stop();
        if (newTtsInit)
            tts.stop();
    }

    /**
     * The local engine is shut down only if it was set up; the shared BaseClass engine is only
     * stopped.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseClass.tts.stop();
        if (newTtsInit)
            tts.shutdown();
    }


    /**
     * Speaks str at rate 0.5 on the shared engine when BaseClass reports ttsSuccess, otherwise on
     * this class's engine through speakUp. At zero music volume nothing is spoken; ADJUST_SAME
     * with FLAG_SHOW_UI only brings up the volume control without changing the level.
     */
    public void mainTTS(String str) {

        if (baseClass.ttsSuccess) {

            AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            int currentVolume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
            Log.e("Stream Volume:", " " + currentVolume);
            if (currentVolume == 0) {
                audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_SAME, AudioManager.FLAG_SHOW_UI);
            } else {
                BaseClass.ConvertTextToSpeech(str, 0.5f);
            }


        }else {
            AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            int currentVolume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
            Log.e("Stream Volume:"," "+currentVolume);
            if (currentVolume == 0)
            {
                audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_SAME, AudioManager.FLAG_SHOW_UI);
            }
            else {
                speakUp(str, 0.5f);
            }

        }

    }

    /**
     * The first call creates the engine and speaks text from onInit once Italian is set, and later
     * calls reuse it. If Italian is unavailable, that engine is shut down, newTtsInit stays false
     * and the next call creates another engine.
     */
    public void speakUp(final String text, final Float speed) {

        if (newTtsInit)
            ConvertTextToSpeech(text, speed);
        else
            tts = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    if (status == TextToSpeech.SUCCESS) {
                        int result = tts.setLanguage(Locale.ITALIAN);
                        if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                            Log.e("error", "This Language is not supported");
                            Toast.makeText(MatchingActivity.this, "This Language is not supported", Toast.LENGTH_SHORT).show();
                            tts.shutdown();
                        } else {
                            ConvertTextToSpeech(text, speed);
                            newTtsInit = true;

                        }
                    } else if (status == TextToSpeech.ERROR) {
                        Log.e("error", "Initilization Failed!");
                        Toast.makeText(MatchingActivity.this, "Please Try Again", Toast.LENGTH_SHORT).show();
                        tts.shutdown();
                    }

                }
            });
    }

    /**
     * Speaks on the static tts, which must already exist; QUEUE_FLUSH drops anything still queued
     * so that only the newest text plays.
     */
    public static void ConvertTextToSpeech(String text, Float speed) {
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
        tts.setSpeechRate(speed);

    }
}
