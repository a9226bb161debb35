package com.melletra.mobile.android_sdk.core.metrics

/** The camera's pose towards a code when it was read (CodeData2D.angleInfo); no reading fills it in here. */
class PoseInfo
