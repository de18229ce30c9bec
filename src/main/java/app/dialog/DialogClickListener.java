/*
 * Handles the text dialog's button clicks, with the kind given at construction choosing the
 * behaviour. Kind 0 confirms the dialog: it takes the trimmed text from the fragment's result
 * view, logs it to analytics, adds a TextEntity to the HomeActivity's motion view (replacing the
 * sticker being edited), shows a one-time tooltip, and then dismisses the dialog. Every other kind
 * opens the fragment's color picker with its own pair of arguments. Confirming reads the
 * fragment's resultView, textSize, color, gradientColors, stickerId and listener, so these must be
 * set before a click.
 */
package app.dialog;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.galleto.thien.paint.R;
import com.galleto.thien.paint.activity.HomeActivity;
import com.galleto.thien.paint.custom.view.PaintView;

import java.util.ArrayList;
import java.util.Iterator;

import app.ads.StorageUtils;
import app.entity.MotionEntity;
import app.entity.TextEntity;
import app.layer.TextLayer;
import app.misc.AnalyticsHolder;
import runtime.NullCheckUtils;
import kotlin.text.StringsKt;
import tooltip.ArrowDrawable;
import tooltip.Tooltip;
import tooltip.TooltipBuilder;

public final class DialogClickListener implements View.OnClickListener {
	/**
	 * Selects the branch in onClick: 0 confirms, 1 to 3 pick fixed color picker arguments, and any
	 * other value takes the fallback at the end.
	 */
	public final int kind;
	public final TextDialogFragment fragment;

	public DialogClickListener(TextDialogFragment fragment, int kind) {
		this.kind = kind;
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		TextDialogFragment fragment = this.fragment;
		int hasText = 0;
		int kind = this.kind;
		switch (kind) {
				case 0: {
					NullCheckUtils.checkParameter(fragment, "this$0");
					// Once the fragment's state is saved, confirming is skipped entirely, because
					// dismiss commits a fragment transaction. The click then neither adds text nor
					// closes the dialog.
					if (!fragment.isStateSaved()) {
						AppCompatTextView resultView = fragment.resultView;
						if (resultView == null) {
							NullCheckUtils.throwUninitialized("tvResult");
							throw null;
						}
						// Whitespace is trimmed before the emptiness check, so text made only of
						// spaces counts as empty and the dialog just closes without adding
						// anything.
						String text = StringsKt.trim(resultView.getText().toString()).toString();
						if (text.length() > 0) {
							hasText = 1;
						}
						if (hasText != 0) {
							// Converts the stored text size to pixels with the display density: a
							// size of 24 at density 2.0 gives 48.
							float size = fragment.getResources().getDisplayMetrics().density * fragment.textSize;
							AppCompatTextView txtView = fragment.resultView;
							if (txtView == null) {
								NullCheckUtils.throwUninitialized("tvResult");
								throw null;
							}
							Object tag = txtView.getTag();
							// The font id is carried as the result view's tag. A missing or
							// non-Integer tag gives null here, which later becomes font index -1.
							Integer fontId = tag instanceof Integer ? (Integer)tag : null;
							boolean hasGradient = fragment.gradientColors != null ? true : false;
							String fontName = StorageUtils.getFontName(fontId);
							// Analytics gets the size truncated to an int, so 24.7 is logged as
							// 24.
							int fontSize = (int)fragment.textSize;
							// Any exception from logging is swallowed, so an analytics failure
							// does not stop the text from being added.
							try {
								Bundle params = new Bundle();
								params.putString("text", text);
								params.putString("font_name", fontName);
								params.putInt("font_size", fontSize);
								params.putBoolean("has_gradient", hasGradient);
								AnalyticsHolder.analytics.logEvent("add_text_art", params);
							} catch (Exception e) {
							}
							// With no listener the text is not added, but the dialog is still
							// dismissed below. The listener is cast to HomeActivity, whose paint
							// view and motion view receive the new entity.
							if (fragment.listener != null) {
								int arrowDirection = 0;
								int color = fragment.color;
								int[] gColors = fragment.gradientColors;
								int stickerId = fragment.stickerId;
								HomeActivity activity = (HomeActivity)fragment.listener;
								PaintView paintView = activity.paintView;
								if (paintView != null) {
									paintView.resetView();
								}
								activity.setViewMode(1);
								// A stickerId of -1 marks a new sticker and skips removal. Any
								// other id removes only the first entity with that id, and the
								// break ends the iteration right after the list changes.
								if (stickerId != -1) {
									// drop the sticker that is being edited, it is re-added below
									ArrayList items = activity.motionView.entities;
									Iterator iter = items.iterator();
									while (iter.hasNext()) {
										MotionEntity item = (MotionEntity)iter.next();
										if (item.stickerId == stickerId) {
											items.remove(item);
											break;
										}
									}
								}
								TextLayer textArt = new TextLayer(text, color, gColors, size);
								int fontIndex = -1;
								if (fontId != null) {
									fontIndex = fontId.intValue();
								}
								// The entity is sized to the paint view's current width and
								// height. fontIndex stays -1 when no font tag was set.
								TextEntity sticker = new TextEntity(textArt, fontIndex, activity.paintView.getWidth(), activity.paintView.getHeight());
								activity.motionView.add(sticker);
								SharedPreferences spref = PreferenceManager.getDefaultSharedPreferences(activity);
								// The tooltip block runs only while help_sticker is false. The
								// block sets that flag to true at its end, so the tooltip is not
								// offered again until the preference is cleared.
								boolean showHelp = spref.getBoolean("help_sticker", false);
								if (showHelp == false) {
									TooltipBuilder builder = new TooltipBuilder(activity);
									builder.anchorView = activity.findViewById(R.id.anchorView);
									// The builder is filled by hand here. The checks that follow
									// replace each field still at zero, null or a negative default
									// with a value from resources.
									builder.gravity = 48;
									builder.animated = false;
									builder.modal = true;
									builder.dismissOnInsideTouch = true;
									builder.dismissOnOutsideTouch = true;
									builder.focusable = false;
									builder.transparentOverlay = false;
									builder.padding = activity.getResources().getDimension(R.dimen.toottip_padding);
									LayoutInflater inflater = (LayoutInflater)activity.getSystemService("layout_inflater");
									builder.contentView = inflater.inflate(R.layout.tooltip_bottom, null, false);
									builder.textViewId = 0;
									builder.overlayColor = -16777216;
									builder.highlightShape = 0;
									// The anchor comes from findViewById, so a layout without
									// anchorView makes this throw before anything is shown.
									if (builder.anchorView == null) {
										throw new IllegalArgumentException("Anchor view not specified.");
									}
									if (builder.backgroundColor == 0) {
										builder.backgroundColor = activity.getColor(R.color.simpletooltip_background);
									}
									if (builder.overlayColor == 0) {
										builder.overlayColor = -16777216;
									}
									if (builder.textColor == 0) {
										builder.textColor = activity.getColor(R.color.simpletooltip_text);
									}
									if (builder.contentView == null) {
										LayoutInflater appInflater = (LayoutInflater)activity.getApplicationContext().getSystemService("layout_inflater");
										builder.contentView = appInflater.inflate(R.layout.tooltip_bottom, null);
									}
									int gravity2 = 4;
									if (builder.arrowColor == 0) {
										builder.arrowColor = activity.getColor(R.color.simpletooltip_arrow);
									}
									if (builder.margin < 0.0F) {
										builder.margin = activity.getResources().getDimension(R.dimen.simpletooltip_margin);
									}
									if (builder.padding < 0.0F) {
										builder.padding = activity.getResources().getDimension(R.dimen.simpletooltip_padding);
									}
									if (builder.animationPadding < 0.0F) {
										builder.animationPadding = activity.getResources().getDimension(R.dimen.simpletooltip_animation_padding);
									}
									if (builder.animationDuration == 0L) {
										builder.animationDuration = activity.getResources().getInteger(R.integer.simpletooltip_animation_duration);
									}
									// arrow direction 4 means it is derived from the gravity
									if (builder.arrowDirection == gravity2) {
										gravity2 = builder.gravity;
										// With gravity 48 as set above, this picks arrow direction
										// 3. Gravity 8388613 keeps the initial 0, and any value
										// not listed throws.
										switch (gravity2) {
												case 17: {
													arrowDirection = 1;
													break;
												}
												case 48: {
													arrowDirection = 3;
													break;
												}
												case 80: {
													arrowDirection = 1;
													break;
												}
												case 8388611: {
													arrowDirection = 2;
													break;
												}
												case 8388613: {
													break;
												}
												default: {
													throw new IllegalArgumentException("Gravity must have be CENTER, START, END, TOP or BOTTOM.");
												}
										}
										builder.arrowDirection = arrowDirection;
									}
									if (builder.arrowDrawable == null) {
										builder.arrowDrawable = new ArrowDrawable(builder.arrowColor, builder.arrowDirection);
									}
									if (builder.arrowWidth == 0.0F) {
										builder.arrowWidth = activity.getResources().getDimension(R.dimen.simpletooltip_arrow_width);
									}
									if (builder.arrowHeight == 0.0F) {
										builder.arrowHeight = activity.getResources().getDimension(R.dimen.simpletooltip_arrow_height);
									}
									gravity2 = builder.highlightShape;
									// Only highlight shapes 0 and 1 are accepted; anything else
									// falls back to 0.
									if (gravity2 < 0 || gravity2 > 1) {
										builder.highlightShape = 0;
									}
									if (builder.overlayOffset < 0.0F) {
										builder.overlayOffset = activity.getResources().getDimension(R.dimen.simpletooltip_overlay_offset);
									}
									Tooltip tooltip = new Tooltip(builder);
									TextView textView2 = tooltip.contentLayout.findViewById(R.id.textview_tooltip);
									textView2.setText("\ud83d\udc49" + activity.getString(R.string.double_click_edit)
											+ "\ud83e\udd14\ud83d\ude03");
									// A tooltip that is already dismissed is not shown. Otherwise
									// it appears once the content layout has been laid out,
									// through the two layout listeners and the task posted to the
									// root view.
									if (!tooltip.dismissed) {
										ViewTreeObserver ot = tooltip.contentLayout.getViewTreeObserver();
										ot.addOnGlobalLayoutListener(tooltip.showLayoutListener);
										tooltip.contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(tooltip.arrowLayoutListener);
										tooltip.rootView.post(new androidx.activity.d_2(tooltip, 24));
									}
									// The flag is written whether or not the tooltip actually
									// became visible.
									PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("help_sticker", true).apply();
								}
							}
						}
						// Reached for both empty and non-empty text, as long as the state is not
						// saved.
						fragment.dismiss();
					}
					return;
				}
				// Kinds 1 to 3 pass the picker argument pairs (0,0), (1,0) and (1,1).
				case 1: {
					NullCheckUtils.checkParameter(fragment, "this$0");
					fragment.openColorPicker(0, 0);
					return;
				}
				case 2: {
					NullCheckUtils.checkParameter(fragment, "this$0");
					fragment.openColorPicker(1, 0);
					return;
				}
				case 3: {
					NullCheckUtils.checkParameter(fragment, "this$0");
					fragment.openColorPicker(1, 1);
					return;
				}
				default: {
					break;
				}
		}
		// Fallback for every kind not handled above, including negative values, which opens the
		// picker with (1,2).
		NullCheckUtils.checkParameter(fragment, "this$0");
		fragment.openColorPicker(1, 2);
	}
}
