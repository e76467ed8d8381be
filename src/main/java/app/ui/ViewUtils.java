/*
 * Static helpers shared across the UI: LiveData event plumbing, theme and styled-attribute
 * lookups, tinting and Material shape settings, text for file sizes, durations and dates, centred
 * drawing and reveal animation, equalizer levels, and Firebase and Hilt component wiring. The
 * theme readers all go through resolveThemeAttribute, which yields null for an unresolved
 * attribute and leaves each caller to pick a default or throw. The LiveData helpers come in pairs:
 * setEmptyValue and postEmptyValue publish a fresh TrueState of the kind observeEvent listens for,
 * and postValue wraps data in the ValueHolder type that observeValue listens on.
 */
package app.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.media.audiofx.Equalizer;
import android.os.Bundle;
import android.renderscript.Float4;
import android.text.format.DateUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleableRes;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.rallelor.player.R;

import app.observer.ObserverWithAction;
import app.observer.ObserverWithArg;
import app.model.CheckState;
import app.player.view.TrueState;
import app.player.view.ValueHolder;
import app.ui.click.ClickDebounceListener;

import com.google.android.material.circularreveal.CircularRevealWidget;
import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.CutCornerTreatment;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.RoundedCornerTreatment;
import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;
import app.useragent.AgentEntry;
import app.useragent.AgentExtractor;
import app.useragent.ContextAgentFactory;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.TintTypedArray;
import androidx.core.graphics.ColorUtils;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.internal.GeneratedComponentManager;

import it.sephiroth.android.library.checkbox3state.CheckBox3;

import java.io.File;
import java.net.HttpURLConnection;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ViewUtils
{
    /**
     * Linear interpolation: f = 0 gives a, f = 1 gives b, and f outside 0..1 extrapolates; e.g.
     * lerp(-1500, 1500, 0.25) = -1125 + 375 = -750.
     */
    public static float lerp(final float a, final float b, final float f)
    {
        return a * (1.0F - f) + b * f;
    }

    /**
     * Scales dst's own alpha by the factor, then lays that colour over src with compositeColors
     * (foreground first); e.g. dst alpha 200 with factor 0.5 becomes 100 before blending.
     */
    public static int compositeAlpha(final int src, final int dst, final float alpha)
    {
        return ColorUtils.compositeColors(ColorUtils.setAlphaComponent(dst, Math.round(Color.alpha(dst) * alpha)), src);
    }

    /**
     * One-shot guard: only a value that is not already true (false or null) lets the action run.
     * The flag is set before invoking, so a call made from inside the action does not run it
     * again; setValue requires the main thread.
     */
    public static final void runIfNotSet(final MutableLiveData<Boolean> mutableValue, final Function0<Unit> action)
    {
        if (Intrinsics.areEqual(true, mutableValue.getValue()))
            return;

        mutableValue.setValue(true);

        action.invoke();
    }

    /**
     * Usable from any thread; LiveData delivers on the main thread later, and several posts made
     * before delivery collapse into the last one.
     */
    public static final void postEmptyValue(final MutableLiveData<TrueState> mutableValue)
    {
        mutableValue.postValue(new TrueState());
    }


    /**
     * Main-thread form of postEmptyValue: active observers are notified synchronously with the new
     * TrueState.
     */
    public static final void setEmptyValue(final MutableLiveData<TrueState> mutableValue)
    {
        mutableValue.setValue(new TrueState());
    }

    /**
     * Wraps the value, null included, in a new ValueHolder before posting, so the same collapsing
     * of pending posts applies.
     */
    public static final <T> void postValue(final MutableLiveData<ValueHolder<T>> mutableValue, final T value)
    {
        mutableValue.postValue(new ValueHolder<T>(value));
    }

    /**
     * The observer is bound to owner's lifecycle, so it only fires while owner is active and is
     * removed when owner is destroyed.
     */
    public static final void observeEvent(final LifecycleOwner owner, final LiveData<TrueState> liveData,
                                          final Function0<Unit> action)
    {
        liveData.observe(owner, new ObserverWithAction<TrueState>(action::invoke));
    }


    /**
     * The method reference adapts the Kotlin Function1 to ObserverWithArg; the lifecycle binding
     * works as in observeEvent.
     */
    public static final <T> void observeValue(LifecycleOwner owner, LiveData<ValueHolder<T>> liveData,
                                              Function1<? super T, Unit> action)
    {
        liveData.observe(owner, new ObserverWithArg<T>(action::invoke));
    }


    /**
     * Integer division drops the sub-second part before DateUtils formats whole seconds; e.g.
     * 125999 ms becomes 125 s, two minutes five seconds.
     */
    public static final String formatDuration(final long millis)
    {
        return DateUtils.formatElapsedTime(millis / 1000);
    }


    /**
     * A null listener clears the handler; any other is wrapped in a new ClickDebounceListener.
     */
    public static final void setClickListenerSafe(final View view, final View.OnClickListener listener)
    {
        if (listener == null)
            view.setOnClickListener(null);
        else
            view.setOnClickListener(new ClickDebounceListener(listener));
    }

    /**
     * Resolves with resolveRefs true, so an attribute pointing at another resource is followed to
     * its final value. Each call returns a new TypedValue, or null when the theme lacks the
     * attribute.
     */
    @Nullable
    public static TypedValue resolveThemeAttribute(@NonNull Context context, @AttrRes int attributeResId)
    {
        TypedValue tmpValue = new TypedValue();
        if (context.getTheme().resolveAttribute(attributeResId, tmpValue, true))
            return tmpValue;

        return null;
    }

    /**
     * Only a resolved value of type TYPE_INT_BOOLEAN is used, where any nonzero data means true; a
     * missing attribute or one of another type yields defaultValue.
     */
    public static boolean resolveBooleanAttribute(@NonNull Context context, @AttrRes int attributeResId,
                                                  boolean defaultValue)
    {
        TypedValue tmpValue = resolveThemeAttribute(context, attributeResId);
        if ((tmpValue != null) && (tmpValue.type == TypedValue.TYPE_INT_BOOLEAN))
            return (tmpValue.data != 0);

        return defaultValue;
    }

    /**
     * Returns the raw data word whatever its type, so a dimension comes back in its packed complex
     * form rather than in pixels; only an unresolved attribute gives defaultValue.
     */
    public static int resolveDataOrDefault(@NonNull Context context, @AttrRes int attributeResId, int defaultValue)
    {
        TypedValue tmpValue = resolveThemeAttribute(context, attributeResId);
        if (tmpValue != null)
            return tmpValue.data;

        return defaultValue;
    }

    /**
     * Names the view's canonical class in the error; getCanonicalName is null for anonymous and
     * local classes.
     */
    public static int resolveViewAttribute(@NonNull View view, @AttrRes int attributeResId)
    {
        return getRequiredAttributeValue(view.getContext(), attributeResId, view.getClass().getCanonicalName());
    }

    /**
     * Like resolveDataOrDefault with no fallback: an unresolved attribute throws
     * IllegalArgumentException naming the requester and the attribute's resource name.
     */
    public static int getRequiredAttributeValue(@NonNull Context context, @AttrRes int attributeResId,
                                                String name)
    {
        TypedValue tmpValue = resolveThemeAttribute(context, attributeResId);
        if (tmpValue != null)
            return tmpValue.data;
        else
            throw new IllegalArgumentException(String.format("%1$s requires a value for the %2$s attribute to be set " +
                            "in your app theme. You can either set the attribute in your theme or update " +
                            "your theme to inherit from Theme.MaterialComponents (or a descendant).", name,
                    context.getResources().getResourceName(attributeResId)));
    }

    /**
     * Prefers a referenced resource: a nonzero resource id is loaded through the context, so
     * themed selector lists resolve; with no id, or a null result, the array's own value is used,
     * which covers inline colours.
     */
    @Nullable
    public static ColorStateList readColorStateList(@NonNull Context context, TypedArray array,
                                                    @StyleableRes int index)
    {
        if (array.hasValue(index))
        {
            int resourceId = array.getResourceId(index, 0);

            if (resourceId != 0)
            {
                ColorStateList value = context.getColorStateList(resourceId);
                if (value != null)
                    return value;
            }
        }
        return array.getColorStateList(index);
    }

    /**
     * Same lookup order as readColorStateList, for AppCompat's TintTypedArray.
     */
    @Nullable
    public static ColorStateList readColorStateListCompat(@NonNull Context context, TintTypedArray array,
                                                    @StyleableRes int index)
    {
        if (array.hasValue(index))
        {
            int resourceId = array.getResourceId(index, 0);

            if (resourceId != 0)
            {
                ColorStateList value = context.getColorStateList(resourceId);
                if (value != null)
                    return value;
            }
        }
        return array.getColorStateList(index);
    }

    /**
     * Same lookup order, but the resource goes through AppCompatResources so vector and other
     * compat drawables load before falling back to array.getDrawable.
     */
    @Nullable
    public static Drawable readDrawable(@NonNull Context context, TypedArray array, @StyleableRes int index)
    {
        if (array.hasValue(index))
        {
            int resourceId = array.getResourceId(index, 0);

            if (resourceId != 0)
            {
                Drawable value = AppCompatResources.getDrawable(context, resourceId);
                if (value != null)
                    return value;
            }
        }
        return array.getDrawable(index);
    }

    /**
     * Both tint and mode are required, else null. The colour is picked for the drawable's current
     * state, so the filter must be rebuilt when that state changes; a state no entry matches
     * yields transparent.
     */
    @Nullable
    public static PorterDuffColorFilter createTintFilter(@NonNull Drawable drawable, @Nullable ColorStateList tint,
                                                         @Nullable PorterDuff.Mode tintMode)
    {
        if ((tint == null) || (tintMode == null))
            return null;

        int color = tint.getColorForState(drawable.getState(), Color.TRANSPARENT);
        return new PorterDuffColorFilter(color, tintMode);
    }

    /**
     * Only the six listed codes map to a mode; e.g. 5 gives SRC_IN, while 7 returns defaultValue,
     * which may be null.
     */
    public static PorterDuff.Mode toPorterDuffMode(int mode, @Nullable PorterDuff.Mode defaultValue)
    {
        switch (mode)
        {
            case 3:
                return PorterDuff.Mode.SRC_OVER;
            case 5:
                return PorterDuff.Mode.SRC_IN;
            case 9:
                return PorterDuff.Mode.SRC_ATOP;
            case 14:
                return PorterDuff.Mode.MULTIPLY;
            case 15:
                return PorterDuff.Mode.SCREEN;
            case 16:
                return PorterDuff.Mode.ADD;
            default:
                return defaultValue;
        }
    }

    /**
     * Inserts a placeholder at index 0 of the caller's list, so the list must be modifiable and
     * grows by one. Its length is the largest start delay plus duration; e.g. children 100 + 300
     * and 0 + 350 give 400, and an empty list gives 0.
     */
    public static void playAllTogether(@NonNull final AnimatorSet animatorSet,
                                       @NonNull final List<Animator> animatorList)
    {
        long totalDuration = 0;
        for (int i = 0, size = animatorList.size(); i < size; i++)
        {
            Animator animator = animatorList.get(i);
            totalDuration = Math.max(totalDuration, animator.getStartDelay() + animator.getDuration());
        }

        // an empty animator spanning the longest child keeps the set running for the full time
        animatorList.add(0, ValueAnimator.ofInt(0, 0).setDuration(totalDuration));

        animatorSet.playTogether(animatorList);
    }

    private static final String AUDIO_FORMAT_MP3 = "mp3";

    /**
     * Requires an existing regular file and compares the text after the last dot, lowercased with
     * Locale.US so the result does not depend on the device locale; e.g. Song.MP3 gives mp3, while
     * a.mp3.bak gives bak.
     */
    public static final boolean isMp3File(File file)
    {
        return (file.isFile() &&
                Collections.singletonList(AUDIO_FORMAT_MP3).contains(
                        StringsKt.substringAfterLast(file.getName(), '.',
                                "").toLowerCase(Locale.US)));
    }

    /**
     * Picks the largest binary unit the value strictly exceeds and shows two decimals in the
     * default locale; e.g. 1536 gives 1.50 in the KB string, while exactly 1024 stays in the byte
     * plural. Values up to 1024, negatives included, use the plural with the count as both
     * quantity and argument.
     */
    public static final void setFileSizeText(final TextView textView, final long value)
    {
        String text;

        if (value > (1 << 30))
            text = textView.getResources().getString(R.string.common_gb,
                    String.format(Locale.getDefault(), "%.2f", (float) value / (1 << 30)));
        else if (value > (1 << 20))
            text = textView.getResources().getString(R.string.common_mb,
                    String.format(Locale.getDefault(), "%.2f", (float) value / (1 << 20)));
        else if (value > (1 << 10))
            text = textView.getResources().getString(R.string.common_kb,
                    String.format(Locale.getDefault(), "%.2f", (float) value / (1 << 10)));
        else
            text = textView.getResources().getQuantityString(R.plurals.common_b, (int) value, value);

        textView.setText(text);
    }

    /**
     * VISIBLE when the value is true, GONE otherwise.
     */
    public static final void setVisible(final View view, final boolean visible)
    {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * null clears the text; otherwise formatDuration renders it.
     */
    public static final void setDurationText(final TextView textView, final Long value)
    {
        textView.setText((value != null) ? formatDuration(value) : null);
    }

    /**
     * Today shows only the short time, other days short date and time. The formatters use the
     * default locale and time zone, not the Calendar's own zone, since only its Date is formatted;
     * null clears the text.
     */
    public static final void setDateText(final TextView textView, final Calendar value)
    {
        textView.setText((value != null) ? (DateUtils.isToday(value.getTimeInMillis()) ?
                SimpleDateFormat.getTimeInstance(DateFormat.SHORT).format(value.getTime()) :
                SimpleDateFormat.getDateTimeInstance(DateFormat.SHORT,
                        DateFormat.SHORT).format(value.getTime())) : null);
    }

    /**
     * null and UNCHECKED make the same call; INDETERMINATE passes true for both arguments.
     */
    public static final void setCheckState(final CheckBox3 checkBox, final CheckState value)
    {
        if (value == null)
        {
            checkBox.setChecked(false, false);
        }
        else
        {
            switch (value)
            {
                case CHECKED:
                    checkBox.setChecked(true, false);
                    break;
                case UNCHECKED:
                    checkBox.setChecked(false, false);
                    break;
                case INDETERMINATE:
                    checkBox.setChecked(true, true);
                    break;
            }
        }
    }

    public static void setParentElevation(final View view, final MaterialShapeDrawable drawable)
    {
        // Does nothing unless the drawable's elevation overlay is enabled.
        boolean enabled = drawable.isElevationOverlayEnabled();
        if (enabled)
        {
            // sums the elevation of every ancestor view
            float parentElevation = 0f;
            ViewParent parent = view.getParent();
            // Stops at the view root, which is a ViewParent but not a View, so only real ancestor
            // views are summed.
            while (parent instanceof View)
            {
                parentElevation += ((View) parent).getElevation();
                parent = parent.getParent();
            }

            // The drawable is updated only when the summed elevation differs from the stored one.
            if (drawable.getParentAbsoluteElevation() != parentElevation)
            {
                drawable.setParentAbsoluteElevation(parentElevation);
            }
        }
    }

    public static void setDrawableInterpolation(final View view, final float interpolation)
    {
        Drawable drawable = view.getBackground();
        // Backgrounds of any other type are ignored. Only a changed value is set.
        if (drawable instanceof MaterialShapeDrawable)
        {
            MaterialShapeDrawable elevatedDrawable = (MaterialShapeDrawable) drawable;
            if (elevatedDrawable.getInterpolation() != interpolation)
            {
                elevatedDrawable.setInterpolation(interpolation);
            }
        }
    }

    // Type 1 gets its own shape; every other type falls back to the default one.
    public static CornerTreatment createShapeStrategy(int type)
    {
        if (type != 0)
        {
            if (type != 1)
                return new RoundedCornerTreatment();

            return new CutCornerTreatment();
        }
        return new RoundedCornerTreatment();
    }

    /**
     * true picks the user icon tinted with the user colour; false and null both pick the home icon
     * tinted accentLight.
     */
    public static final void setUserIcon(ImageView imageView, Boolean value)
    {
        Drawable icon = Intrinsics.areEqual(true, value) ?
                imageView.getContext().getDrawable(R.drawable.ic_user) :
                imageView.getContext().getDrawable(R.drawable.ic_home);

        if (Intrinsics.areEqual(true, value))
            icon.setTint(imageView.getContext().getColor(R.color.user));
        else
            icon.setTint(imageView.getContext().getColor(R.color.accentLight));

        icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());

        imageView.setImageDrawable(icon);
    }

    /**
     * Same choice and tint as setUserIcon, placed as the left compound drawable.
     */
    public static final void setUserIconCompound(TextView textView, Boolean value)
    {
        Drawable icon = Intrinsics.areEqual(true, value) ?
                textView.getContext().getDrawable(R.drawable.ic_user) :
                textView.getContext().getDrawable(R.drawable.ic_home);

        if (Intrinsics.areEqual(true, value))
            icon.setTint(textView.getContext().getColor(R.color.user));
        else
            icon.setTint(textView.getContext().getColor(R.color.accentLight));

        // setCompoundDrawables, unlike its WithIntrinsicBounds variant, draws with the bounds as
        // given, so they are set to the intrinsic size first.
        icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());

        textView.setCompoundDrawables(icon, null, null, null);
    }

    /**
     * Sizes the window to the view's minimum width, such as the one inflateDialogBinding sets, and
     * centres it both ways; the transparent background drops the window's default frame. Nothing
     * happens when getWindow returns null.
     */
    public static final void fitDialogWidth(final Dialog dialog, final View view)
    {
        final int measuredWidth = view.getMinimumWidth();

        Window window = dialog.getWindow();

        if (window != null)
        {
            window.setBackgroundDrawableResource(android.R.color.transparent);

            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = measuredWidth;
            attributes.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
            // Writing the params back is what applies the changed width and gravity to the window.
            window.setAttributes(attributes);
        }
    }

    /**
     * Maps fraction onto the equalizer's level range in millibels, truncating toward zero; e.g.
     * range -1500..1500 and 0.25 gives -750. A fraction outside 0..1 extrapolates past the range.
     */
    public static final void setBandLevelFraction(final Equalizer equalizer, final short band, final float fraction)
    {
        short[] bandLevelRange = equalizer.getBandLevelRange();
        float minLevel = bandLevelRange[0];
        equalizer.setBandLevel(band, (short) (int) lerp(minLevel, bandLevelRange[1], fraction));
    }


    /**
     * Contributes one fixed AgentEntry to the AgentEntry set, where it joins every other
     * contributed entry.
     */
    public static Component<?> createLibraryComponent(@NonNull String libraryName, @NonNull String version)
    {
        AgentEntry info = AgentEntry.create(libraryName, version);
        return Component.intoSet(info, AgentEntry.class);
    }

    /**
     * Contributes an AgentEntry built by ContextAgentFactory when the container asks for it;
     * declaring Context as required makes the container provide one.
     */
    public static Component<?> createContextComponent(String libraryName, @NonNull AgentExtractor<Context> extractor)
    {
        Component.Builder<AgentEntry> builder = Component.intoSetBuilder(AgentEntry.class);
        builder.add(Dependency.required(Context.class));
        builder.factory(new ContextAgentFactory(libraryName, extractor));
        return builder.build();
    }

    /**
     * Euclidean distance; hypot avoids overflow in the squares, e.g. (0, 0) to (3, 4) gives 5.
     */
    public static float distance(float fromX, float fromY, float toX, float toY)
    {
        return (float) Math.hypot(toX - fromX, toY - fromY);
    }

    public static final Float4 toLinearColor(final int color)
    {
        // gamma-expands the RGB channels; alpha stays linear
        final double gamma = 2.2F;
        // Float4 order is red, green, blue, alpha; e.g. channel 128 gives about 0.502 raised to
        // 2.2, roughly 0.22, while alpha 128 stays about 0.502.
        return new Float4((float) Math.pow((color >> 16 & 0xff) / 255.0F, gamma),
                (float) Math.pow((color >> 8 & 0xff) / 255.0F, gamma),
                (float) Math.pow((color & 0xff) / 255.0F, gamma),
                (color >> 24 & 0xff) / 255.0F);
    }

    /**
     * Plays two animators together: one moves the widget's RevealInfo toward (x, y, endRadius)
     * through its property and evaluator, the other is the platform circular reveal from the
     * current radius. A null RevealInfo throws IllegalStateException, and a revealable that is not
     * a View fails the cast.
     */
    public static Animator createRevealAnimator(CircularRevealWidget revealable, float x, float y, float endRadius)
    {
        Animator revealInfoAnimator = ObjectAnimator.ofObject(revealable, CircularRevealWidget.CircularRevealProperty.CIRCULAR_REVEAL,
                CircularRevealWidget.CircularRevealEvaluator.CIRCULAR_REVEAL, new CircularRevealWidget.RevealInfo(x, y, endRadius));

        CircularRevealWidget.RevealInfo revealInfo = revealable.getRevealInfo();
        if (revealInfo == null)
            throw new IllegalStateException(
                    "Caller must set a non-null RevealInfo before calling this.");


        Animator revealAnimator =
                ViewAnimationUtils.createCircularReveal(
                        (View) revealable, (int) x, (int) y, revealInfo.radius, endRadius);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(revealInfoAnimator, revealAnimator);
        return animatorSet;
    }

    /**
     * Integer division drops a half pixel when the leftover is odd; e.g. canvas width 101 and
     * width 50 give left 25, right 75. A drawable larger than the canvas gets negative offsets and
     * stays centred.
     */
    public static final void drawCentered(Canvas canvas, Drawable drawable, int width, int height)
    {
        int centerX = (canvas.getWidth() - width) / 2;
        int centerY = (canvas.getHeight() - height) / 2;

        drawable.setBounds(centerX, centerY, width + centerX, height + centerY);
        drawable.draw(canvas);
    }

    // The bitmap is always drawn without a paint.
    public static void drawBitmapCentered(final Canvas canvas, final Bitmap bitmap, final Paint paint,
                                          final int filterFlags)
    {
        // Float division keeps the half pixel here; e.g. 101 and 50 give x = 25.5.
        float x = (canvas.getWidth() - bitmap.getWidth()) / 2F;
        float y = (canvas.getHeight() - bitmap.getHeight()) / 2F;

        canvas.drawBitmap(bitmap, x, y, null);
    }

    /**
     * Throws IllegalStateException naming the expected type when value is null.
     */
    public static <T> void checkIsSet(T value, Class<T> type)
    {
        if (value == null)
            throw new IllegalStateException(type.getCanonicalName() + " must be set");
    }

    /**
     * A GeneratedComponent is cast to type, throwing ClassCastException on mismatch; a
     * GeneratedComponentManager is unwrapped and its component checked again, recursing through
     * nested managers; anything else throws IllegalStateException.
     */
    public static <T> T getComponent(Object holder, Class<T> type)
    {
        if (holder instanceof GeneratedComponent)
            return type.cast(holder);

        if (!(holder instanceof GeneratedComponentManager))
            throw new IllegalStateException(String.format("Given component holder %s does not implement %s or %s",
                    holder.getClass(), GeneratedComponent.class, GeneratedComponentManager.class));

        // unwrap the holder and look again
        return getComponent(((GeneratedComponentManager<?>) holder).generatedComponent(), type);
    }

    /**
     * The launching intent's extras, when there is an intent, become default arguments for the
     * saved-state factory, which Hilt's DefaultViewModelFactories then takes as its delegate.
     */
    public static ViewModelProvider.Factory getActivityViewModelFactory(ComponentActivity activity)
    {
        Bundle extras = (activity.getIntent() != null) ? activity.getIntent().getExtras() : null;
        ViewModelProvider.Factory factory = new SavedStateViewModelFactory(activity.getApplication(), activity, extras);
        return DefaultViewModelFactories.getActivityFactory(activity, factory);
    }

    /**
     * Anonymous classes have a blank simple name, so the {AnonClass} marker stands in for it.
     */
    public static final String getClassName(Object value)
    {
        String simpleName = value.getClass().getSimpleName();
        return StringsKt.isBlank(simpleName) ? "{AnonClass}" : simpleName;
    }

    /**
     * Inflates with no parent, so the root's layout params from XML are not applied until it is
     * attached; the cast to T is unchecked and must match the layout's binding. e.g. a
     * 1080-pixel-wide screen gives a minimum width of 648.
     */
    public static final <T extends ViewDataBinding> T inflateDialogBinding(final Context context, final int layoutId)
    {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), layoutId, null, false);
        // the root takes at least 60% of the screen width
        binding.getRoot().setMinimumWidth((int) (context.getResources().getDisplayMetrics().widthPixels * 0.6));
        return (T) binding;
    }

    public static boolean isLayoutRtl(View view)
    {
        return view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }


    /**
     * Returns 0 for 2xx and 4xx, and 1 for 3xx and every other code, 5xx and codes below 200
     * included; e.g. 404 gives 0, 503 gives 1, 100 gives 1.
     */
    public static int classifyHttpStatus(int code)
    {
        if ((code >= HttpURLConnection.HTTP_OK) && (code <= 299))
            return 0;
        else if ((code >= HttpURLConnection.HTTP_MULT_CHOICE) && (code <= 399))
            return 1;
        else if ((code >= HttpURLConnection.HTTP_BAD_REQUEST) && (code <= 499))
            return 0;
        return 1;
    }

    public static Thread workerThread;
}
