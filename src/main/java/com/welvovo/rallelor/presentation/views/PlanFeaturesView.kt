/*
 * Builds a vertical list at construction time with one inflated row per entry of a required
 * text-array attribute, setting each row's text view to that entry.
 */
package com.welvovo.rallelor.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import app.di.StyleableIds
import app.rallelor.player.R

class PlanFeaturesView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs, 0) {
    init {
        orientation = VERTICAL

        context.theme.obtainStyledAttributes(attrs, StyleableIds.styleableIds, 0, 0).apply {
            try {
                // Throws IllegalArgumentException when the attribute is absent, and the finally
                // block still recycles the array.
                require(hasValue(0)) { "Attribute not defined in set." }
                setFeatures(getTextArray(0))
            } finally {
                recycle()
            }
        }
    }

    private fun setFeatures(features: Array<CharSequence>) {
        val inflater = LayoutInflater.from(context)
        // Rows are inflated unattached, then added in array order; an empty array adds no rows.
        features.forEach { text ->
            val view = inflater.inflate(R.layout.activity_suscription_feature, this, false)
            view.findViewById<TextView>(R.id.text).text = text
            addView(view)
        }
    }
}
