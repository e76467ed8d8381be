/*
 * Converts Visualizer captures into the levels list, which is replaced on each callback. Waveform
 * bytes become about 32 chunk averages shifted into roughly 0 to 1. FFT bytes become 32 band
 * magnitudes divided by the largest magnitude seen so far.
 */
package app.data.remote

import android.media.audiofx.Visualizer
import kotlin.math.hypot

internal class VisualizerCapture : Visualizer.OnDataCaptureListener {

    var levels = listOf<Double>()

    /**
     * Only grows from 1.0, so early quiet captures are not stretched to full scale and the divisor
     * is never zero.
     */
    private var maxMagnitude = 1.0

    override fun onWaveFormDataCapture(visualizer: Visualizer?, bytes: ByteArray, samplingRate: Int) {

        levels = bytes

            .toList().chunked(bytes.size / 32) { b ->

                (b.sum().toDouble() / b.size + 128) / 256

        }
    }


    override fun onFftDataCapture(visualizer: Visualizer?, bytes: ByteArray, samplingRate: Int) {

        val magnitudes = bytes.toList().subList(2, bytes.size / 6).chunked(2).filter { it.size == 2 }

            .map { hypot(it[0].toDouble(), it[1].toDouble()) }

        magnitudes.maxOrNull()?.let {

            maxMagnitude = maxOf(maxMagnitude, it)

        }

        // Average the magnitudes into 32 bands, scaled by the largest magnitude seen so far.
        val step = magnitudes.size.toFloat() / 32

        val rangedMagnitudes = mutableListOf<Double>()

        var position = 0.0

        while (position < magnitudes.size) {

            val from = position.toInt()

            position += step

            rangedMagnitudes.add(magnitudes.subList(from, position.toInt()).average() / maxMagnitude)

        }

        levels = rangedMagnitudes

    }
}
