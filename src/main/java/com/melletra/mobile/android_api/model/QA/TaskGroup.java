package com.melletra.mobile.android_api.model.QA;

/** A group of SCM tasks, as `api/v2/scm/task-groups/` returns it; the app reads none of its fields. */
public class TaskGroup {
}
