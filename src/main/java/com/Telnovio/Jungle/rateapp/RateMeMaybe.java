/*
 * Decides on each launch whether to ask for a rating, keeping the launch count, first launch time,
 * last prompt time and a stop flag in its own preferences file. Callers set the minimums, texts
 * and options through the setters, then call run() once per launch. All three dialog buttons come
 * back to onClick on this same object, which updates the stored state and then tells the optional
 * listener.
 */
package com.Telnovio.Jungle.rateapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

// Asks for a rating once enough launches and days have passed; "later" counts again, the others stop asking.
public class RateMeMaybe implements DialogInterface.OnClickListener {

	public interface OnRMMUserChoiceListener {
		void handlePositive();
		void handleNegative();
		void handleNeutral();
	}

	/**
	 * The L suffix makes the whole product long, so minDays * DAY below is computed in long; 30
	 * days is 2,592,000,000 ms, past the int limit.
	 */
	private static final long DAY = 24 * 60 * 60 * 1000L;
	private final Activity activity;
	private final SharedPreferences prefs;
	/**
	 * All four stay 0 unless setPromptMinimums is called, which makes the very first run() due.
	 */
	private int minLaunchesInitial, minDaysInitial, minLaunchesNext, minDaysNext;
	private boolean runWithoutPlayStore;
	private OnRMMUserChoiceListener listener;
	private int icon;
	private String message, title, positiveBtn;

	public RateMeMaybe(Activity activity) {
		this.activity = activity;
		prefs = activity.getSharedPreferences("rate_me_maybe", Activity.MODE_PRIVATE);
	}

	public void setPromptMinimums(int minLaunchesUntilInitialPrompt, int minDaysUntilInitialPrompt,
			int minLaunchesUntilNextPrompt, int minDaysUntilNextPrompt) {
		minLaunchesInitial = minLaunchesUntilInitialPrompt;
		minDaysInitial = minDaysUntilInitialPrompt;
		minLaunchesNext = minLaunchesUntilNextPrompt;
		minDaysNext = minDaysUntilNextPrompt;
	}

	public void setRunWithoutPlayStore(boolean run) {
		runWithoutPlayStore = run;
	}

	public void setAdditionalListener(OnRMMUserChoiceListener l) {
		listener = l;
	}

	public void setIcon(int resId) {
		icon = resId;
	}

	public void setDialogMessage(String s) {
		message = s;
	}

	public void setDialogTitle(String s) {
		title = s;
	}

	public void setPositiveBtn(String s) {
		positiveBtn = s;
	}

	private Intent storeIntent() {
		// The market link names this app's own package; run() also uses it to test whether any
		// installed app can open a store page.
		return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
	}

	// counts this launch and asks when the minimums are met
	public void run() {
		long now = System.currentTimeMillis();
		// Counted and saved before the stop and store checks, so launches keep adding up even
		// while no prompt can show.
		int launches = prefs.getInt("launches", 0) + 1;
		// Defaults to now only while unset; writing it back on every launch keeps the first
		// launch's time fixed.
		long first = prefs.getLong("first_launch", now);
		long last = prefs.getLong("last_prompt", 0);
		prefs.edit().putInt("launches", launches).putLong("first_launch", first).commit();
		// && binds tighter than ||: run() stops when the user chose rate or never, or when the
		// store is required and nothing handles the market link.
		if (prefs.getBoolean("stop", false)
				|| !runWithoutPlayStore && storeIntent().resolveActivity(activity.getPackageManager()) == null)
			return;
		// E.g. initial minimums of 3 launches and 2 days: the third launch one day after the first
		// is not due, a fourth launch two days after it is; after Not now, the next-prompt
		// minimums count from last_prompt instead.
		boolean due = last == 0
				? launches >= minLaunchesInitial && now - first >= minDaysInitial * DAY
				: launches >= minLaunchesNext && now - last >= minDaysNext * DAY;
		if (due) {
			new AlertDialog.Builder(activity).setIcon(icon).setTitle(title).setMessage(message)
					.setPositiveButton(positiveBtn, this)
					.setNeutralButton("Not now", this)
					.setNegativeButton("Never", this)
					.show();
		}
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Not now resets the count to 0, so the next run() sees 1 launch, and stamps last_prompt,
		// which switches run() to the next-prompt minimums from this moment.
		if (which == DialogInterface.BUTTON_NEUTRAL) {
			prefs.edit().putInt("launches", 0).putLong("last_prompt", System.currentTimeMillis()).commit();
			if (listener != null) listener.handleNeutral();
			return;
		}
		// Rate and Never both set stop, so every later run() returns before the minimums are
		// checked; only Rate opens the store page.
		prefs.edit().putBoolean("stop", true).commit();
		if (which == DialogInterface.BUTTON_POSITIVE) {
			activity.startActivity(storeIntent());
			if (listener != null) listener.handlePositive();
		} else if (listener != null) {
			listener.handleNegative();
		}
	}
}
