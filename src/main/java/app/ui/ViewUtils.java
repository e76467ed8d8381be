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

import b.d.a.c.v.g_2;
import b.d.a.c.v.i_2;
import b.d.b.k.d;
import b.d.b.k.p_2;
import b.d.b.k.r_2;
import b.d.b.k.s;
import b.d.b.l.e.k.n0;
import b.d.b.l.e.k.o0;
import app.useragent.e;
import app.useragent.f_2;

import g.b.i.x0;
import g.o.a0;
import g.o.l_2;
import g.o.q_2;
import g.o.x;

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
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import l.m_2;
import l.r.c.j_2;

/**
 * Static helpers for views, themes, drawing, animation and component wiring.
 */
public final class ViewUtils
{
    /**
     * Linear blend: f = 0 gives a and f = 1 gives b. f is not clamped, e.g. lerp(0, 10, 1.5) = 15.
     */
    public static float lerp(final float a, final float b, final float f)
    {
        return a * (1.0F - f) + b * f;
    }

    /**
     * dst's own alpha is scaled by alpha and rounded before the colours are combined, e.g. alpha
     * 128 at 0.5 becomes 64.
     */
    public static int compositeAlpha(final int src, final int dst, final float alpha)
    {
        return g.h.d.a.a(g.h.d.a.c(dst, Math.round(Color.alpha(dst) * alpha)), src);
    }

    public static final void runIfNotSet(final q_2<Boolean> mutableValue, final l.r.b.a<m_2> action)
    {
        if (j_2.a(true, mutableValue.d()))
            return;

        mutableValue.j(true);

        action.invoke();
    }

    public static final void postEmptyValue(final q_2<TrueState> mutableValue)
    {
        mutableValue.i(new TrueState());
    }


    public static final void setEmptyValue(final q_2<TrueState> mutableValue)
    {
        mutableValue.j(new TrueState());
    }

    public static final <T> void postValue(final q_2<ValueHolder<T>> mutableValue, final T value)
    {
        mutableValue.i(new ValueHolder<T>(value));
    }

    public static final void observeEvent(final l_2 owner, final LiveData<TrueState> liveData,
                                          final l.r.b.a<m_2> action)
    {
        liveData.e(owner, new ObserverWithAction<TrueState>(action));
    }


    public static final <T> void observeValue(l_2 owner, LiveData<ValueHolder<T>> liveData,
                                              l.r.b.l_2<? super T, m_2> action)
    {
        liveData.e(owner, new ObserverWithArg<>(action));
    }


    /**
     * Milliseconds are truncated to whole seconds, e.g. 61999 ms is formatted as 61 seconds.
     */
    public static final String formatDuration(final long millis)
    {
        return DateUtils.formatElapsedTime(millis / 1000);
    }


    /**
     * A null listener clears any existing one. Any other listener is wrapped in a
     * ClickDebounceListener rather than set directly.
     */
    public static final void setClickListenerSafe(final View view, final View.OnClickListener listener)
    {
        if (listener == null)
            view.setOnClickListener(null);
        else
            view.setOnClickListener(new ClickDebounceListener(listener));
    }

    @Nullable
    public static TypedValue resolveThemeAttribute(@NonNull Context context, @AttrRes int attributeResId)
    {
        TypedValue tmpValue = new TypedValue();
        // resolveRefs is true, so references are followed to the final value. Returns null when
        // the theme lacks the attribute.
        if (context.getTheme().resolveAttribute(attributeResId, tmpValue, true))
            return tmpValue;

        return null;
    }

    public static boolean resolveBooleanAttribute(@NonNull Context context, @AttrRes int attributeResId,
                                                  boolean defaultValue)
    {
        TypedValue tmpValue = resolveThemeAttribute(context, attributeResId);
        // Only a boolean-typed value counts. A value of any other type falls back to defaultValue.
        if ((tmpValue != null) && (tmpValue.type == TypedValue.TYPE_INT_BOOLEAN))
            return (tmpValue.data != 0);

        return defaultValue;
    }

    public static int resolveDataOrDefault(@NonNull Context context, @AttrRes int attributeResId, int defaultValue)
    {
        TypedValue tmpValue = resolveThemeAttribute(context, attributeResId);
        // data is returned without checking the value's type.
        if (tmpValue != null)
            return tmpValue.data;

        return defaultValue;
    }

    public static int resolveViewAttribute(@NonNull View view, @AttrRes int attributeResId)
    {
        return getRequiredAttributeValue(view.getContext(), attributeResId, view.getClass().getCanonicalName());
    }

    public static int getRequiredAttributeValue(@NonNull Context context, @AttrRes int attributeResId,
                                                String name)
    {
        // A missing attribute throws IllegalArgumentException naming it. name only appears in that
        // message.
        TypedValue tmpValue = resolveThemeAttribute(context, attributeResId);
        if (tmpValue != null)
            return tmpValue.data;
        else
            throw new IllegalArgumentException(String.format("%1$s requires a value for the %2$s attribute to be set " +
                            "in your app theme. You can either set the attribute in your theme or update " +
                            "your theme to inherit from Theme.MaterialComponents (or a descendant).", name,
                    context.getResources().getResourceName(attributeResId)));
    }

    @Nullable
    public static ColorStateList readColorStateList(@NonNull Context context, TypedArray array,
                                                    @StyleableRes int index)
    {
        // A resource reference is loaded through the context. If there is none, or loading gives
        // null, the array's own value is used.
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

    @Nullable
    public static ColorStateList readColorStateListCompat(@NonNull Context context, x0 array,
                                                    @StyleableRes int index)
    {
        // Same fallback order as readColorStateList.
        if (array.b.hasValue(index))
        {
            int resourceId = array.b.getResourceId(index, 0);

            if (resourceId != 0)
            {
                ColorStateList value = context.getColorStateList(resourceId);
                if (value != null)
                    return value;
            }
        }
        return array.c(index);
    }

    @Nullable
    public static Drawable readDrawable(@NonNull Context context, TypedArray array, @StyleableRes int index)
    {
        if (array.hasValue(index))
        {
            // Same fallback order: a non-null drawable from resourceId wins, otherwise the array's
            // value is used.
            int resourceId = array.getResourceId(index, 0);

            if (resourceId != 0)
            {
                Drawable value = g.b.d.a.a.a(context, resourceId);
                if (value != null)
                    return value;
            }
        }
        return array.getDrawable(index);
    }

    @Nullable
    public static PorterDuffColorFilter createTintFilter(@NonNull Drawable drawable, @Nullable ColorStateList tint,
                                                         @Nullable PorterDuff.Mode tintMode)
    {
        // No filter unless both tint and mode are given. The colour follows the drawable's current
        // state, transparent if the list has no entry for it.
        if ((tint == null) || (tintMode == null))
            return null;

        int color = tint.getColorForState(drawable.getState(), Color.TRANSPARENT);
        return new PorterDuffColorFilter(color, tintMode);
    }

    public static PorterDuff.Mode toPorterDuffMode(int mode, @Nullable PorterDuff.Mode defaultValue)
    {
        // Values not listed, including 0, return defaultValue, which may itself be null.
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

    public static void playAllTogether(@NonNull final AnimatorSet animatorSet,
                                       @NonNull final List<Animator> animatorList)
    {
        // Each span is start delay plus duration, e.g. delays 100 and 0 with durations 200 and 250
        // give 300.
        long totalDuration = 0;
        for (int i = 0, size = animatorList.size(); i < size; i++)
        {
            Animator animator = animatorList.get(i);
            totalDuration = Math.max(totalDuration, animator.getStartDelay() + animator.getDuration());
        }

        // an empty animator spanning the longest child keeps the set running for the full time
        animatorList.add(0, ValueAnimator.ofInt(0, 0).setDuration(totalDuration));

        // The caller's list is modified: it gains the filler animator at index 0, so it must be
        // mutable.
        animatorSet.playTogether(animatorList);
    }

    private static final String AUDIO_FORMAT_MP3 = "mp3";

    public static final boolean isMp3File(File file)
    {
        // Only an existing regular file counts. The text compared is lower-cased with Locale.US,
        // so "MP3" also matches.
        return (file.isFile() &&
                Collections.singletonList(AUDIO_FORMAT_MP3).contains(
                        l.w.d.l(file.getName(), '.',
                                "").toLowerCase(Locale.US)));
    }

    public static final void setFileSizeText(final TextView $receiver, final long value)
    {
        String text;

        // Thresholds are strict, so exactly 1024 bytes still uses the byte plural, while 1536
        // gives "1.50" with the kb string.
        if (value > (1 << 30))
            text = $receiver.getResources().getString(R.string.common_gb,
                    String.format(Locale.getDefault(), "%.2f", (float) value / (1 << 30)));
        else if (value > (1 << 20))
            text = $receiver.getResources().getString(R.string.common_mb,
                    String.format(Locale.getDefault(), "%.2f", (float) value / (1 << 20)));
        else if (value > (1 << 10))
            text = $receiver.getResources().getString(R.string.common_kb,
                    String.format(Locale.getDefault(), "%.2f", (float) value / (1 << 10)));
        else
            text = $receiver.getResources().getQuantityString(R.plurals.common_b, (int) value, value);

        $receiver.setText(text);
    }

    public static final void setDurationText(final TextView $receiver, final Long value)
    {
        $receiver.setText((value != null) ? formatDuration(value) : null);
    }

    public static final void setDateText(final TextView $receiver, final Calendar value)
    {
        // Null clears the text. Today's dates show only the short time, other dates show short
        // date and time.
        $receiver.setText((value != null) ? (DateUtils.isToday(value.getTimeInMillis()) ?
                SimpleDateFormat.getTimeInstance(DateFormat.SHORT).format(value.getTime()) :
                SimpleDateFormat.getDateTimeInstance(DateFormat.SHORT,
                        DateFormat.SHORT).format(value.getTime())) : null);
    }

    public static final void setCheckState(final CheckBox3 $receiver, final CheckState value)
    {
        // Null is treated the same as UNCHECKED.
        if (value == null)
        {
            $receiver.e(false, false);
        }
        else
        {
            switch (value)
            {
                case CHECKED:
                    $receiver.e(true, false);
                    break;
                case UNCHECKED:
                    $receiver.e(false, false);
                    break;
                case INTERMEDIATE:
                    $receiver.e(true, true);
                    break;
            }
        }
    }

    public static void setParentElevation(final View view, final g_2 drawable)
    {
        // Does nothing unless shapeState is non-null and shapeState.a_4 is true.
        b.d.a.c.n.a shapeState = drawable.g_3.b;
        boolean enabled = ((shapeState != null) && shapeState.a_4);
        if (enabled)
        {
            // sums the elevation of every ancestor view
            float parentElevation = 0f;
            ViewParent parent = view.getParent();
            while (parent instanceof View)
            {
                parentElevation += ((View) parent).getElevation();
                parent = parent.getParent();
            }

            g_2.b_2 state = drawable.g_3;
            // w() runs only when the summed elevation differs from the stored one.
            if (state.n != parentElevation)
            {
                state.n = parentElevation;
                drawable.w();
            }
        }
    }

    public static void setDrawableInterpolation(final View view, final float interpolation)
    {
        Drawable drawable = view.getBackground();
        // Backgrounds of any other type are ignored. w() runs only on a changed value.
        if (drawable instanceof g_2)
        {
            g_2 elevatedDrawable = (g_2) drawable;
            g_2.b_2 state = elevatedDrawable.g_3;
            if (state.o != interpolation)
            {
                state.o = interpolation;
                elevatedDrawable.w();
            }
        }
    }

    // Type 1 gets its own shape; every other type falls back to the default one.
    public static b.d.a.c.v.d createShapeStrategy(int type)
    {
        if (type != 0)
        {
            if (type != 1)
                return new i_2();

            return new b.d.a.c.v.e();
        }
        return new i_2();
    }

    public static final void setUserIcon(ImageView $receiver, Boolean value)
    {
        Drawable icon = j_2.a(true, value) ?
                $receiver.getContext().getDrawable(R.drawable.ic_user) :
                $receiver.getContext().getDrawable(R.drawable.ic_home);

        if (j_2.a(true, value))
            icon.setTint($receiver.getContext().getColor(R.color.user));
        else
            icon.setTint($receiver.getContext().getColor(R.color.accentLight));

        icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());

        $receiver.setImageDrawable(icon);
    }

    public static final void setUserIconCompound(TextView $receiver, Boolean value)
    {
        Drawable icon = j_2.a(true, value) ?
                $receiver.getContext().getDrawable(R.drawable.ic_user) :
                $receiver.getContext().getDrawable(R.drawable.ic_home);

        if (j_2.a(true, value))
            icon.setTint($receiver.getContext().getColor(R.color.user));
        else
            icon.setTint($receiver.getContext().getColor(R.color.accentLight));

        // setCompoundDrawables does not size drawables itself, so bounds must be set before the
        // call.
        icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());

        $receiver.setCompoundDrawables(icon, null, null, null);
    }

    public static final void fitDialogWidth(final Dialog $receiver, final View view)
    {
        // The window width is the view's minimum width, such as the one inflateDialogBinding sets.
        // It is 0 if none was set.
        final int measuredWidth = view.getMinimumWidth();

        Window window = $receiver.getWindow();

        // Nothing changes when the dialog has no window yet.
        if (window != null)
        {
            window.setBackgroundDrawableResource(android.R.color.transparent);

            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = measuredWidth;
            attributes.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
            window.setAttributes(attributes);
        }
    }

    public static final void setBandLevelFraction(final Equalizer equalizer, final short band, final float fraction)
    {
        short[] bandLevelRange = equalizer.getBandLevelRange();
        float minLevel = bandLevelRange[0];
        equalizer.setBandLevel(band, (short) (int) b.b.b.a.a.a(bandLevelRange[1], minLevel, fraction, minLevel));
    }


    // Checks that the components form no dependency cycle; throws if one remains.
    public static void sortComponentsByDependency(List<d<?>> components)
    {
        // One node per component, filed under every key it provides. A key whose isSet is false
        // allows a single provider; a second throws IllegalArgumentException.
        Map<b.d.b.k.q_2, Set<p_2>> keyToNode = new HashMap<>(components.size());

        for (d<?> component : components)
        {
            p_2 node = new p_2(component);

            for (Class<?> iFace : component.a)
            {
                boolean isSet = !component.b();
                b.d.b.k.q_2 key = new b.d.b.k.q_2(iFace, isSet, null);
                if (!keyToNode.containsKey(key))
                    keyToNode.put(key, new HashSet<>());

                Set<p_2> nodes = keyToNode.get(key);

                if (!nodes.isEmpty() && !isSet)
                    throw new IllegalArgumentException(
                            String.format("Multiple components provide %s.", iFace));

                nodes.add(node);
            }
        }


        for (Set<p_2> nodeSet : keyToNode.values())
        {
            for (p_2 node : nodeSet)
            {
                for (r_2 dependency : node.a.b)
                {
                    // Only dependencies with c equal to 0 become edges; the rest are left out of
                    // the check.
                    if (dependency.c != 0)
                        continue;

                    Set<p_2> nodes = keyToNode.get(new b.d.b.k.q_2(dependency.a_4, dependency.a(), null));
                    // A dependency that no component provides adds no edge.
                    if (nodes == null)
                        continue;

                    for (p_2 dependencyNode : nodes)
                    {
                        // Edges are recorded on both nodes so the removal pass can update either
                        // side.
                        node.b.add(dependencyNode);
                        dependencyNode.c.add(node);
                    }
                }
            }
        }


        // A component providing several interfaces sits under several keys. Collecting the nodes
        // into one set counts it once.
        Set<p_2> allNodes = new HashSet<>();
        for (Set<p_2> componentSet : keyToNode.values())
        {
            allNodes.addAll(componentSet);
        }

        Set<p_2> available = new HashSet<>();
        for (p_2 node : allNodes)
        {
            if (node.a())
                available.add(node);
        }

        int visitedCount = 0;
        // Nodes on a cycle never become available, so visitedCount stays below the number of
        // components. HashSet order makes the visiting order unspecified.
        while (!available.isEmpty())
        {
            p_2 curNode = available.iterator().next();
            available.remove(curNode);
            visitedCount++;

            for (p_2 parent : curNode.b)
            {
                parent.c.remove(curNode);

                if (parent.a())
                    available.add(parent);
            }
        }

        if (visitedCount == components.size())
            return;

        // Only nodes that remain blocked and still have recorded dependencies are reported in the
        // thrown exception.
        List<d<?>> edgeComponents = new ArrayList<>();
        for (p_2 node : allNodes)
        {
            if (!node.a() && !node.b.isEmpty())
                edgeComponents.add(node.a);
        }

        throw new s(edgeComponents);
    }

    public static d<?> createLibraryComponent(@NonNull String libraryName, @NonNull String version)
    {
        b.d.b.t.a info = new b.d.b.t.a(libraryName, version);
        d.b_2 builder = d.a(e.class);
        builder.d = 1;
        builder.d(new b.d.b.k.c(info));
        return builder.b();
    }

    public static d<?> createContextComponent(String libraryName, @NonNull b.d.b.t.g_2<Context> extractor)
    {
        d.b_2 builder = d.a(e.class);
        builder.d = 1;
        builder.a(new r_2(Context.class, 1, 0));
        builder.d(new f_2(libraryName, extractor));
        return builder.b();
    }

    public static float distance(float fromX, float fromY, float toX, float toY)
    {
        // Euclidean distance, e.g. (0, 0) to (3, 4) gives 5. hypot avoids overflow when squaring
        // the differences.
        return (float) Math.hypot(toX - fromX, toY - fromY);
    }

    public static final Float4 toLinearColor(final int color)
    {
        // gamma-expands the RGB channels; alpha stays linear
        final double gamma = 2.2F;
        // ARGB layout: red is bits 16-23, green 8-15, blue 0-7 and alpha 24-31. For example, a red
        // byte of 128 gives (128 / 255)^2.2, about 0.22.
        return new Float4((float) Math.pow((color >> 16 & 0xff) / 255.0F, gamma),
                (float) Math.pow((color >> 8 & 0xff) / 255.0F, gamma),
                (float) Math.pow((color & 0xff) / 255.0F, gamma),
                (color >> 24 & 0xff) / 255.0F);
    }

    public static Animator createRevealAnimator(b.d.a.c.k.c revealable, float x, float y, float endRadius)
    {
        Animator revealInfoAnimator = ObjectAnimator.ofObject(revealable, b.d.a.c.k.c.c_2.a,
                b.d.a.c.k.c.b_2.a_4, new b.d.a.c.k.c.e(x, y, endRadius));

        // revealable must also be a View, or the cast below throws ClassCastException.
        b.d.a.c.k.c.e revealInfo = revealable.getRevealInfo();
        if (revealInfo == null)
            throw new IllegalStateException(
                    "Caller must set a non-null RevealInfo before calling this.");


        Animator revealAnimator =
                ViewAnimationUtils.createCircularReveal(
                        (View) revealable, (int) x, (int) y, revealInfo.c, endRadius);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(revealInfoAnimator, revealAnimator);
        return animatorSet;
    }

    public static final void drawCentered(Canvas $receiver, Drawable drawable, int width, int height)
    {
        // Integer halving rounds toward zero, e.g. canvas 101 and width 50 give an offset of 25. A
        // drawable wider than the canvas gets a negative offset.
        int centerX = ($receiver.getWidth() - width) / 2;
        int centerY = ($receiver.getHeight() - height) / 2;

        drawable.setBounds(centerX, centerY, width + centerX, height + centerY);
        drawable.draw($receiver);
    }

    // The bitmap is always drawn without a paint.
    public static void drawBitmapCentered(final Canvas $receiver, final Bitmap bitmap, final Paint paint,
                                          final int filterFlags)
    {
        // Float halving keeps the half pixel, e.g. (101 - 50) / 2F = 25.5.
        float x = ($receiver.getWidth() - bitmap.getWidth()) / 2F;
        float y = ($receiver.getHeight() - bitmap.getHeight()) / 2F;

        $receiver.drawBitmap(bitmap, x, y, null);
    }

    @NonNull
    public static ExecutorService createShutdownExecutor(@NonNull final String name)
    {
        AtomicLong tNumber = new AtomicLong(1L);
        n0 tFactory = new n0(name, tNumber);
        // Tasks submitted after shutdown are dropped without an exception.
        ThreadPoolExecutor.DiscardPolicy rejectedHandler = new ThreadPoolExecutor.DiscardPolicy();


        // One thread and an unbounded queue, so tasks run one at a time in submission order. The
        // unconfigurable wrapper stops callers from resizing the pool.
        ExecutorService executor = Executors.unconfigurableExecutorService(
                new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS,
                        new LinkedBlockingQueue<Runnable>(), tFactory, rejectedHandler));


        long terminationTimeout = 2;
        TimeUnit terminationDelayUnit = TimeUnit.SECONDS;
        o0 shutdownHook =
                new o0(name, executor, terminationTimeout, terminationDelayUnit);
        Thread thread = new Thread(shutdownHook, "Crashlytics Shutdown Hook for " + name);
        // Registered as a JVM shutdown hook, so it runs only when the runtime shuts down, with the
        // 2-second timeout given above.
        Runtime.getRuntime().addShutdownHook(thread);


        return executor;
    }

    public static <T> void checkIsSet(T value, Class<T> type)
    {
        // Throws IllegalStateException naming the type when value is null. Otherwise it does
        // nothing.
        if (value == null)
            throw new IllegalStateException(type.getCanonicalName() + " must be set");
    }

    public static <T> T getComponent(Object holder, Class<T> type)
    {
        // type.cast throws ClassCastException if the holder is not a T.
        if (holder instanceof h.a.b.a)
            return type.cast(holder);

        if (!(holder instanceof h.a.b.b_2))
            throw new IllegalStateException(String.format("Given component holder %s does not implement %s or %s",
                    holder.getClass(), h.a.b.a.class, h.a.b.b_2.class));

        // unwrap the holder and look again
        return getComponent(((h.a.b.b_2) holder).e(), type);
    }

    public static a0.b_2 getActivityViewModelFactory(ComponentActivity activity)
    {
        h.a.a.c.b.b_2 factories = getComponent(activity, h.a.a.c.b.a.class).e();
        Objects.requireNonNull(factories);
        // extras are null when the activity has no intent.
        Bundle extras = (activity.getIntent() != null) ? activity.getIntent().getExtras() : null;
        a0.b_2 delegate = factories.d;
        a0.b_2 factory = (delegate == null) ? new x(factories.a, activity, extras) : delegate;
        return new h.a.a.c.b.c(activity, extras, factories.b, factory, factories.c);
    }

    public static final String getClassName(Object value)
    {
        String simpleName = value.getClass().getSimpleName();
        // Anonymous classes have an empty simple name, so they get this placeholder.
        return l.w.d.g(simpleName) ? "{AnonClass}" : simpleName;
    }

    public static final <T extends ViewDataBinding> T inflateDialogBinding(final Context context, final int layoutId)
    {
        ViewDataBinding binding = g.k.f_2.c(LayoutInflater.from(context), layoutId, null, false);
        // the root takes at least 60% of the screen width
        binding.q.setMinimumWidth((int) (context.getResources().getDisplayMetrics().widthPixels * 0.6));
        // Unchecked cast: a wrong T shows up as ClassCastException at the caller.
        return (T) binding;
    }

    public static boolean isLayoutRtl(View view)
    {
        return view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }


    public static int classifyHttpStatus(int code)
    {
        // 2xx and 4xx give 0. 3xx, 5xx and anything below 200 or above 499 give 1.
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
