/*
 * Turns an ad's DislikeInfo into a vertical list of plain text rows and routes clicks to the two
 * listeners set on it. The listeners are read only when a row is clicked, so listeners set after
 * construction still receive the clicks. A click on the prompt row calls its listener but does not
 * dismiss the dialog.
 */
package com.galralix.ane.tt.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.PersonalizationPrompt;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;

/**
 * Custom dislike dialog: one row per filter word of the ad, and the personalization prompt below
 * them. Choosing a word reports it and closes the dialog.
 */
public class DislikeDialog extends TTDislikeDialogAbstract
{

	public interface OnDislikeItemClick {
		void onItemClick(FilterWord filterWord);
	}

	public interface OnPersonalizationPromptClick {
		void onClick(PersonalizationPrompt personalizationPrompt);
	}

	private OnDislikeItemClick onDislikeItemClick;
	private OnPersonalizationPromptClick onPersonalizationPromptClick;

	public DislikeDialog(Activity activity, DislikeInfo dislikeInfo) {
		super(activity);
		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		// Rows follow the order of getFilterWords; word is final, so each anonymous listener keeps
		// its own FilterWord.
		for (final FilterWord word : dislikeInfo.getFilterWords()) {
			layout.addView(row(activity, word.getName(), new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// With no listener set, a click still dismisses the dialog but reports
					// nothing.
					if (onDislikeItemClick != null) {
						onDislikeItemClick.onItemClick(word);
					}
					dismiss();
				}
			}));
		}
		final PersonalizationPrompt prompt = dislikeInfo.getPersonalizationPrompt();
		// No prompt row is added when the DislikeInfo has no prompt.
		if (prompt != null) {
			layout.addView(row(activity, prompt.getName(), new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (onPersonalizationPromptClick != null) {
						onPersonalizationPromptClick.onClick(prompt);
					}
				}
			}));
		}
		setContentView(layout);
	}

	private static TextView row(Activity activity, String text, View.OnClickListener listener) {
		TextView row = new TextView(activity);
		row.setText(text);
		// Padding is in pixels: 32 on the left and right, 24 on the top and bottom.
		row.setPadding(32, 24, 32, 24);
		row.setOnClickListener(listener);
		return row;
	}

	public void setOnDislikeItemClick(OnDislikeItemClick listener) {
		onDislikeItemClick = listener;
	}

	public void setOnPersonalizationPromptClick(OnPersonalizationPromptClick listener) {
		onPersonalizationPromptClick = listener;
	}
}
