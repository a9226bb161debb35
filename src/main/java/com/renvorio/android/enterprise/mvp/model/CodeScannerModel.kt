package com.renvorio.android.enterprise.mvp.model

import android.content.Context

class CodeScannerModel(context: Context) : TasksModel(context)
