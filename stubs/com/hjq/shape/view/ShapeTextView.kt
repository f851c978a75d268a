// Replacement for ShapeView's ShapeTextView (com.hjq.shape.view), which no registry serves: a
// TextView; the shape attributes the app sets in layouts are not read.
package com.hjq.shape.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class ShapeTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs)
