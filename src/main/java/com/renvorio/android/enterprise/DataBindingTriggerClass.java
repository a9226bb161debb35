package com.renvorio.android.enterprise;

public class DataBindingTriggerClass {
}
