/*
 * Draws a bar graph with one column per value, each column a stack of short thick segments rising
 * from the bottom edge. Assigning values triggers a redraw; with null or an empty list, onDraw
 * draws 32 freshly random bars on every redraw.
 */
package com.welvovo.rallelor.presentation.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import kotlin.random.Random

class AudioVisualizerView(context: Context, attrs: AttributeSet) : View(context, attrs, 0) {
    /**
     * Each value is multiplied by the view height to get its bar height.
     */
    var values: List<Double>? = null
        set(value) {
            field = value
            invalidate()
        }

    private val paint = Paint().apply {
        color = Color.BLACK
        style = Paint.Style.FILL
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val values = this.values
        if (values == null || values.isEmpty()) {
            // No values set: draw random bars
            val buffer = 32
            // Seeded from the clock, so the placeholder bars change on each redraw.
            val rand = Random(System.nanoTime())
            drawBars(canvas, List(buffer) { rand.nextDouble() })
        } else {
            drawBars(canvas, values)
        }
    }

    fun drawBars(canvas: Canvas, values: List<Double>) {
        // Integer division, e.g. 320 px / 32 values = 10 px per bar slot, and at least 1 px, since
        // the segments below step by it.
        val barWidth = (width / values.size).coerceAtLeast(1)
        // Two pixels narrower than the slot, which leaves a gap between neighbouring bars.
        paint.strokeWidth = (barWidth - 2).toFloat()

        // Bar i is centred at barWidth/2 + i*barWidth; it gets barHeight/barWidth + 1 segments,
        // each barWidth-1 px long and spaced barWidth+1 px apart, so barWidth 10, height 200 and
        // value 0.5 give barHeight 100 and 11 segments.
        values.forEachIndexed { i, value ->
            val barHeight = (height * value).toInt()
            (0..barHeight step barWidth).forEachIndexed { j, _ ->
                canvas.drawLine(
                        barWidth / 2f + i * barWidth,
                        height - (barWidth + 1).toFloat() * j,
                        barWidth / 2f + i * barWidth,
                        height - ((barWidth - 1).toFloat() + (barWidth + 1).toFloat() * j),
                        paint)

            }
        }
    }

    companion object
}
