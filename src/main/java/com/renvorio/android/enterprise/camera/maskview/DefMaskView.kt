package com.renvorio.android.enterprise.camera.maskview

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** The mask over the camera preview in the hybrid scanning UI's layout. */
class DefMaskView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs)
